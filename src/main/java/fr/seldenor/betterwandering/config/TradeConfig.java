/*
 * Immutable template for one offer. It holds the item, an inclusive amount range, a base emerald
 * cost before the price multiplier, and a rarity string that TradeGenerator maps to a tier.
 */
package fr.seldenor.betterwandering.config;

import org.bukkit.Material;

public class TradeConfig {

    private final Material material;
    private final int minAmount;
    private final int maxAmount;
    private final int cost;
    private final String rarity;

    public TradeConfig(Material material, int minAmount, int maxAmount, int cost, String rarity) {
        this.material = material;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.cost = cost;
        this.rarity = rarity;
    }

    /**
     * Fixed-amount form: min and max are equal, so buildTrade uses the amount without a random
     * draw.
     */
    public TradeConfig(Material material, int amount, int cost, String rarity) {
        this(material, amount, amount, cost, rarity);
    }

    public Material getMaterial() { return material; }
    public int getMinAmount() { return minAmount; }
    public int getMaxAmount() { return maxAmount; }
    public int getCost() { return cost; }
    public String getRarity() { return rarity; }
}
