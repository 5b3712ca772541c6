/*
 * Trade template whose item is drawn uniformly from a material pool each time TradeGenerator
 * resolves it, while the amount, cost and rarity stay fixed.
 */
package fr.seldenor.betterwandering.trade;

import fr.seldenor.betterwandering.config.TradeConfig;

import java.util.Random;

import org.bukkit.Material;

public class RandomMaterialTradeConfig extends TradeConfig {

    private final Material[] pool;

    public RandomMaterialTradeConfig(Material[] pool, int minAmount, int maxAmount, int cost, String rarity) {
        // pool[0] feeds getMaterial, so the pool must hold at least one material.
        super(pool[0], minAmount, maxAmount, cost, rarity);
        this.pool = pool;
    }

    public Material getRandomMaterial(Random random) {
        return pool[random.nextInt(pool.length)];
    }

    public Material[] getPool() { return pool; }
}
