/*
 * Reduces a Bukkit biome to one of nine trade keys by testing substrings of its enum name in a
 * fixed order. Null and any unmatched name give PLAINS.
 */
package fr.seldenor.betterwandering.trade;

import org.bukkit.block.Biome;

public class BiomeTradeMapper {

    private BiomeTradeMapper() {}

    public static String getBiomeKey(Biome biome) {
        if (biome == null) return "PLAINS";

        String name = biome.name();

        // The first matching test wins, so order matters: OLD_GROWTH_BIRCH_FOREST hits the TAIGA
        // test before the forest one, and FROZEN_OCEAN becomes OCEAN.
        if (name.contains("NETHER") || name.contains("CRIMSON") || name.contains("WARPED")
                || name.contains("SOUL_SAND") || name.contains("BASALT")) return "NETHER";

        if (name.contains("END") || name.contains("VOID")) return "END";

        if (name.contains("DESERT") || name.contains("BADLAND")) return "DESERT";

        if (name.contains("JUNGLE")) return "JUNGLE";

        if (name.contains("TAIGA") || name.contains("SNOWY_SLOPES") || name.contains("OLD_GROWTH") || name.contains("GIANT_TREE"))
            return "TAIGA";

        if (name.contains("SWAMP") || name.contains("MANGROVE")) return "SWAMP";

        if (name.contains("OCEAN") || name.contains("BEACH") || name.contains("RIVER") || name.contains("SHORE"))
            return "OCEAN";

        if (name.contains("WINDSWEPT") || name.contains("PEAK") || name.contains("STONY") || name.contains("MEADOW")
                || name.contains("CHERRY") || name.contains("JAGGED") || name.contains("FROZEN_PEAKS"))
            return "MOUNTAIN";

        // Forest names map to PLAINS, the same key as the final fallback.
        if (name.contains("FOREST") || name.contains("BIRCH") || name.contains("DARK_FOREST")) return "PLAINS";

        return "PLAINS";
    }
}
