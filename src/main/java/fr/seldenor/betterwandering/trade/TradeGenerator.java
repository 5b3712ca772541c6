/*
 * Builds a trader's offer list for a biome key. It first adds the configured number of guaranteed
 * universal templates, then fills the remaining slots with weighted random picks from basic,
 * advanced and rare pools that merge universal and biome templates. Each pick avoids materials
 * already in the list when its pool allows, and buildTrade turns the chosen template into a
 * CustomTrade with a random amount and a multiplied, rounded cost. Settings are read from
 * ConfigManager on each call, while the TradeRegistry is captured at construction.
 */
package fr.seldenor.betterwandering.trade;

import fr.seldenor.betterwandering.BetterWandering;
import fr.seldenor.betterwandering.config.ConfigManager;
import fr.seldenor.betterwandering.config.TradeConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;

public class TradeGenerator {

    private final BetterWandering plugin;
    private final TradeRegistry registry;
    private final Random random;

    public TradeGenerator(BetterWandering plugin) {
        this.plugin = plugin;
        // Captured once, so the plugin must already hold its TradeRegistry when a generator is
        // built.
        this.registry = plugin.getTradeRegistry();
        this.random = new Random();
    }

    public List<CustomTrade> generateTrades(String biomeKey) {
        ConfigManager cfg = plugin.getConfigManager();
        double multiplier = cfg.getPriceMultiplier();
        int totalTrades = cfg.getTradesPerEncounter();

        List<CustomTrade> result = new ArrayList<>();

        if (cfg.isUniversalTradesEnabled()) {
            int guaranteedCount = cfg.getGuaranteedUniversalTrades();
            List<TradeConfig> guaranteed = new ArrayList<>(registry.getGuaranteedUniversal());
            // Takes the first entries in the registry's order, up to the clamped count. With
            // universal trades disabled, no guaranteed slot is filled.
            for (int i = 0; i < Math.min(guaranteedCount, guaranteed.size()); i++) {
                result.add(buildTrade(guaranteed.get(i), multiplier, true));
            }
        }

        // For example, 8 trades per encounter with 3 guaranteed trades leaves 5 weighted slots.
        int remaining = totalTrades - result.size();
        if (remaining <= 0) return result;

        List<TradeConfig> basicPool = new ArrayList<>();
        List<TradeConfig> advancedPool = new ArrayList<>();
        List<TradeConfig> rarePool = new ArrayList<>();

        if (cfg.isUniversalTradesEnabled()) {
            basicPool.addAll(registry.getUniversalByRarity("basic"));
            advancedPool.addAll(registry.getUniversalByRarity("advanced"));
            rarePool.addAll(registry.getUniversalByRarity("rare"));
        }

        // A biome key's templates join the universal ones in the same tier pool, so both compete
        // equally in a roll.
        if (cfg.isBiomeSpecificTradesEnabled() && biomeKey != null) {
            basicPool.addAll(registry.getBiomeTradesByRarity(biomeKey, "basic"));
            advancedPool.addAll(registry.getBiomeTradesByRarity(biomeKey, "advanced"));
            rarePool.addAll(registry.getBiomeTradesByRarity(biomeKey, "rare"));
        }

        // Shuffling once per call, with the indices below stepping through the shuffled lists,
        // gives a different pick order on each call.
        Collections.shuffle(basicPool, random);
        Collections.shuffle(advancedPool, random);
        Collections.shuffle(rarePool, random);

        int basicWeight = cfg.getRarityWeight("basic");
        int advancedWeight = cfg.getRarityWeight("advanced");
        int rareWeight = cfg.getRarityWeight("rare");

        int totalWeight = basicWeight + advancedWeight + rareWeight;
        if (totalWeight <= 0) totalWeight = 100;

        List<Material> usedMaterials = new ArrayList<>();
        for (CustomTrade t : result) {
            usedMaterials.add(t.getMaterial());
        }

        int basicIdx = 0, advancedIdx = 0, rareIdx = 0;

        for (int i = 0; i < remaining; i++) {
            // With the default weights 50/35/15, a roll of 0-49 picks basic, 50-84 picks advanced
            // and 85-99 picks rare. If all three weights are 0, the total becomes 100 and every
            // roll falls to rare.
            int roll = random.nextInt(totalWeight);
            TradeConfig picked = null;

            if (roll < basicWeight) {
                picked = pickUnused(basicPool, usedMaterials, basicIdx);
                // The index advances even when nothing was found, so the tier's next roll starts
                // one entry further along.
                basicIdx++;
            } else if (roll < basicWeight + advancedWeight) {
                picked = pickUnused(advancedPool, usedMaterials, advancedIdx);
                advancedIdx++;
            } else {
                picked = pickUnused(rarePool, usedMaterials, rareIdx);
                rareIdx++;
            }

            // An empty tier pool yields null and the slot is skipped, so the list can come out
            // shorter than the configured total.
            if (picked != null) {
                CustomTrade trade = buildTrade(picked, multiplier, false);
                usedMaterials.add(trade.getMaterial());
                result.add(trade);
            }
        }

        return result;
    }

    /**
     * Scans the pool from startIdx, wrapping around, and returns the first template whose resolved
     * material is not yet used. If every material is used, it returns the original template at
     * startIdx, whose material may repeat; a pooled template draws again in buildTrade. An empty
     * pool returns null.
     */
    private TradeConfig pickUnused(List<TradeConfig> pool, List<Material> used, int startIdx) {
        for (int i = 0; i < pool.size(); i++) {
            int idx = (startIdx + i) % pool.size();
            TradeConfig tc = pool.get(idx);
            // A pooled template is returned fixed to the material drawn here, so buildTrade gives it.
            Material mat = resolveMaterial(tc);
            if (!used.contains(mat)) {
                return new TradeConfig(mat, tc.getMinAmount(), tc.getMaxAmount(), tc.getCost(), tc.getRarity());
            }
        }
        if (!pool.isEmpty()) {
            return pool.get(startIdx % pool.size());
        }
        return null;
    }

    private Material resolveMaterial(TradeConfig tc) {
        if (tc instanceof RandomMaterialTradeConfig) {
            return ((RandomMaterialTradeConfig) tc).getRandomMaterial(random);
        }
        return tc.getMaterial();
    }

    private CustomTrade buildTrade(TradeConfig config, double multiplier, boolean guaranteed) {
        Material material = resolveMaterial(config);
        // The range is inclusive: min 2 and max 5 gives 2 + nextInt(4), so 2 to 5.
        int amount = config.getMinAmount() == config.getMaxAmount()
                ? config.getMinAmount()
                : config.getMinAmount() + random.nextInt(config.getMaxAmount() - config.getMinAmount() + 1);
        // The cost is rounded, then floored at 1: cost 5 at 1.5 gives 8, and cost 3 at 0.1 rounds
        // to 0 and becomes 1.
        int cost = (int) Math.round(config.getCost() * multiplier);
        cost = Math.max(1, cost);

        TradeCategory category;
        // Rarity strings other than advanced and rare, including unknown ones, become BASIC.
        switch (config.getRarity()) {
            case "advanced": category = TradeCategory.ADVANCED; break;
            case "rare": category = TradeCategory.RARE; break;
            default: category = TradeCategory.BASIC;
        }

        return new CustomTrade(material, amount, cost, category, guaranteed);
    }
}
