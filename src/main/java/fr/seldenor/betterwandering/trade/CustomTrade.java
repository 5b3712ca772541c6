/*
 * Immutable result of one generated offer. It holds a concrete material, a fixed amount, the
 * emerald cost after the price multiplier, its tier, and whether it filled a guaranteed universal
 * slot.
 */
package fr.seldenor.betterwandering.trade;

import org.bukkit.Material;

public class CustomTrade {

    private final Material material;
    private final int amount;
    private final int cost;
    private final TradeCategory category;
    private final boolean guaranteed;

    /**
     * Shorthand for a trade that did not come from a guaranteed slot.
     */
    public CustomTrade(Material material, int amount, int cost, TradeCategory category) {
        this(material, amount, cost, category, false);
    }

    public CustomTrade(Material material, int amount, int cost, TradeCategory category, boolean guaranteed) {
        this.material = material;
        this.amount = amount;
        this.cost = cost;
        this.category = category;
        this.guaranteed = guaranteed;
    }

    public Material getMaterial() { return material; }
    public int getAmount() { return amount; }
    public int getCost() { return cost; }
    public TradeCategory getCategory() { return category; }
    public boolean isGuaranteed() { return guaranteed; }
}
