/*
 * The three trade tiers, whose keys match the rarity strings used in the config weights.
 */
package fr.seldenor.betterwandering.trade;

public enum TradeCategory {

    BASIC("basic"),
    ADVANCED("advanced"),
    RARE("rare");

    private final String key;

    TradeCategory(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
