/*
 * Builds, once per instance, a fixed catalogue of wandering-trader trade entries and hands out
 * read-only views of it. The constructor runs every register step. Those steps fill one guaranteed
 * list, three universal lists split into basic, advanced and rare tiers, and three maps that hold
 * a per-biome list for each tier under an upper-case biome string. After construction nothing in
 * this class changes the lists, and callers reach them only through the three getters, which pick
 * a tier by the exact strings "basic", "advanced" or "rare" and return an empty list for anything
 * else.
 */
package fr.seldenor.betterwandering.trade;

import fr.seldenor.betterwandering.BetterWandering;
import fr.seldenor.betterwandering.config.TradeConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

/**
 * All trade entries are created on the constructor path, so each new registry gets its own
 * entries, while the three static material arrays are shared by every registry.
 */
public class TradeRegistry {

    private final BetterWandering plugin;

    // Guaranted Universal trades
    private final List<TradeConfig> guaranteedUniversal = new ArrayList<>();

    // Universal trades (par tier)
    private final List<TradeConfig> universalBasic = new ArrayList<>();
    /**
     * Tier lists keep entries in the order their add calls run, so the index order of the returned
     * views follows the source order below; nothing removes duplicates.
     */
    private final List<TradeConfig> universalAdvanced = new ArrayList<>();
    private final List<TradeConfig> universalRare = new ArrayList<>();

    // Biome trades (par tier, indexés par clé de biome)
    private final Map<String, List<TradeConfig>> biomeBasic = new HashMap<>();
    /**
     * Each map holds one list per biome key, and a biome offers every tier only if its key is put
     * into all three maps; a key missing from a map makes the getter return an empty list rather
     * than null.
     */
    private final Map<String, List<TradeConfig>> biomeAdvanced = new HashMap<>();
    private final Map<String, List<TradeConfig>> biomeRare = new HashMap<>();

    /**
     * Four seed types; being static, the array is shared by all registries, and randomFrom passes
     * this same array reference on to the trade it builds.
     */
    private static final Material[] SEED_MATERIALS = {
        Material.WHEAT_SEEDS, Material.MELON_SEEDS, Material.PUMPKIN_SEEDS, Material.BEETROOT_SEEDS
    };

    /**
     * Six log types, handed as the same array reference to the random wood entry of the universal
     * advanced tier.
     */
    private static final Material[] WOOD_LOG_MATERIALS = {
    Material.OAK_LOG, Material.BIRCH_LOG, Material.ACACIA_LOG,
    Material.DARK_OAK_LOG, Material.JUNGLE_LOG, Material.SPRUCE_LOG
    };

    /**
     * All sixteen wool colours, used only by the random wool entry of the universal advanced tier.
     */
    private static final Material[] WOOL_MATERIALS = {
    Material.WHITE_WOOL, Material.ORANGE_WOOL, Material.MAGENTA_WOOL,
    Material.LIGHT_BLUE_WOOL, Material.YELLOW_WOOL, Material.LIME_WOOL,
    Material.PINK_WOOL, Material.GRAY_WOOL, Material.LIGHT_GRAY_WOOL,
    Material.CYAN_WOOL, Material.PURPLE_WOOL, Material.BLUE_WOOL,
    Material.BROWN_WOOL, Material.GREEN_WOOL, Material.RED_WOOL,
    Material.BLACK_WOOL
    };

    /**
     * Filling every list happens here, so an instance is complete as soon as new returns and needs
     * no separate init call.
     */
    public TradeRegistry(BetterWandering plugin) {
        this.plugin = plugin;
        // Field initializers have already run when this body executes, so the lists and maps exist
        // before the register steps add to them.
        registerAllTrades();
    }

    /**
     * Each step writes only to its own fields or to its own biome key, so reordering the steps
     * changes no result; running this a second time would append a second copy of every universal
     * and guaranteed entry and replace every biome list.
     */
    private void registerAllTrades() {
        registerGuaranteedUniversal();
        registerUniversalTrades();
        // The biome steps share no state with the universal ones; each builds three fresh local
        // lists and stores them under one key.
        registerPlainsForestTrades();
        registerDesertBadlandsTrades();
        registerJungleTrades();
        registerTaigaTrades();
        registerSwampTrades();
        registerOceanBeachTrades();
        registerMountainTrades();
        registerNetherTrades();
        registerEndTrades();
    }

    /**
     * Fills the list returned by getGuaranteedUniversal with three entries; unlike the tier lists
     * it mixes "advanced" and "basic" rarity strings, and the getter returns it whole without
     * reading them.
     */
    private void registerGuaranteedUniversal() {
        // SADDLE - Selle
        guaranteedUniversal.add(new TradeConfig(Material.SADDLE, 1, 6, "advanced"));

        // NAME_TAG - etiquettes
        guaranteedUniversal.add(new TradeConfig(Material.NAME_TAG, 1, 5, "advanced"));

        // LEAD - Laisse
        guaranteedUniversal.add(new TradeConfig(Material.LEAD, 2, 3, "basic"));
    }

    /**
     * Fills the three universal tiers with ten basic, twelve advanced and eight rare entries.
     * Three of them come from randomFrom, so their item is left to RandomMaterialTradeConfig
     * instead of a fixed Material. Each entry's rarity string matches the list it joins, but the
     * getters choose a list by field, never by that string, so an entry with a mismatched string
     * would still be returned from the list it was added to.
     */
    private void registerUniversalTrades()  {
        // ====== BASIC ======
        // WHEAT - Blé
        universalBasic.add(new TradeConfig(Material.WHEAT, 6, 10, 1, "basic"));

        // CARROT - Carottes
        universalBasic.add(new TradeConfig(Material.CARROT, 4, 8, 1, "basic"));

        // POTATO - Pommes de terre
        universalBasic.add(new TradeConfig(Material.POTATO, 4, 8, 1, "basic"));

        // BONE - Os
        universalBasic.add(new TradeConfig(Material.BONE, 6, 12, 2, "basic"));

        // FEATHER - Plume
        universalBasic.add(new TradeConfig(Material.FEATHER, 6, 12, 2, "basic"));

        // STRING - Fil
        universalBasic.add(new TradeConfig(Material.STRING, 4, 8, 2, "basic"));

        // LEATHER - Cuir
        universalBasic.add(new TradeConfig(Material.LEATHER, 3, 6, 2, "basic"));

        // Graines aléatoires
        universalBasic.add(randomFrom(SEED_MATERIALS, 8, 16, 1, "basic"));

        // Oeufs - EGG
        universalBasic.add(new TradeConfig(Material.EGG, 4, 8, 2, "basic"));

        // Potion
        universalBasic.add(new TradeConfig(Material.POTION, 3, 6, 2, "basic"));


        // ====== advenced ======
        // livres BOOK
        universalAdvanced.add(new TradeConfig(Material.BOOK, 2, 3, 5, "advanced"));

        // SUCRE - SUGAR
        universalAdvanced.add(new TradeConfig(Material.SUGAR, 4, 8, 5, "advanced"));

        // Bloc de foin - HAY_BLOCK
        universalAdvanced.add(new TradeConfig(Material.HAY_BLOCK, 2, 4, 5, "advanced"));

        // Miel
        universalAdvanced.add(new TradeConfig(Material.HONEY_BOTTLE, 2, 4, 6, "advanced"));

        // Lait - MILK_BUCKET
        universalAdvanced.add(new TradeConfig(Material.MILK_BUCKET, 1, 5, "advanced"));

        // Laine aléatoire
        universalAdvanced.add(randomFrom(WOOL_MATERIALS, 4, 8, 5, "advanced"));

        // Encre
        universalAdvanced.add(new TradeConfig(Material.INK_SAC, 3, 6, 5, "advanced"));

        // Poudre d'os
        universalAdvanced.add(new TradeConfig(Material.BONE_MEAL, 4, 8, 5, "advanced"));

        // Bois aléatoire
        universalAdvanced.add(randomFrom(WOOD_LOG_MATERIALS, 8, 16, 4, "advanced"));

        // Échelle - LADDER
        universalAdvanced.add(new TradeConfig(Material.LADDER, 8, 16, 4, "advanced"));

        // panneau - oak_sign
        universalAdvanced.add(new TradeConfig(Material.OAK_SIGN, 4, 8, 4, "advanced"));

        // verre
        universalAdvanced.add(new TradeConfig(Material.GLASS, 6, 12, 5, "advanced"));


        // ====== RARE ======
        // Diamant - DIAMOND
        universalRare.add(new TradeConfig(Material.DIAMOND, 1, 14, "rare"));

        // Lingot de fer - IRON_INGOT
        universalRare.add(new TradeConfig(Material.IRON_INGOT, 3, 5, 9, "rare"));

        // Lingot d'or - GOLD_INGOT
        universalRare.add(new TradeConfig(Material.GOLD_INGOT, 2, 3, 10, "rare"));

        // Bloc de fer - IRON_BLOCK
        universalRare.add(new TradeConfig(Material.IRON_BLOCK, 1, 12, "rare"));

        // bloc d'or
        universalRare.add(new TradeConfig(Material.GOLD_BLOCK, 1, 14, "rare"));

        // bloc d'emeraude
        universalRare.add(new TradeConfig(Material.EMERALD_BLOCK, 1, 12, "rare"));

        // livre enchanté
        universalRare.add(new TradeConfig(Material.ENCHANTED_BOOK, 1, 10, "rare"));

        // oeil araignée fermentee
        universalRare.add(new TradeConfig(Material.FERMENTED_SPIDER_EYE, 2, 4, 10, "rare"));
    }

    /**
     * Registers the plains tier lists under the single key "PLAINS"; no other key is stored by
     * this step.
     */
    private void registerPlainsForestTrades() {
        // Keys are matched exactly by HashMap.get, so callers must pass this upper-case form; a
        // lookup with "plains" returns an empty list.
        String biome = "PLAINS";

        // Fresh lists on each call, so every biome owns its lists and none is shared with the
        // universal tiers or with another biome.
        List<TradeConfig> basicList = new ArrayList<>();
        List<TradeConfig> advancedList = new ArrayList<>();
        List<TradeConfig> rareList = new ArrayList<>();

        // ====== BASIC ======
        // Blé
        basicList.add(new TradeConfig(Material.WHEAT, 4, 8, 1, "basic"));

        // Carottes
        basicList.add(new TradeConfig(Material.CARROT, 3, 6, 1, "basic"));

        // Pommes de terre
        basicList.add(new TradeConfig(Material.POTATO, 3, 6, 1, "basic"));

        // Graines de blé
        basicList.add(new TradeConfig(Material.WHEAT_SEEDS, 6, 12, 1, "basic"));

        // Os
        basicList.add(new TradeConfig(Material.BONE, 4, 8, 2, "basic"));

        // Plume
        basicList.add(new TradeConfig(Material.FEATHER, 4, 8, 2, "basic"));

        // Pommes
        basicList.add(new TradeConfig(Material.APPLE, 2, 4, 2, "basic"));

        // oeufs
        basicList.add(new TradeConfig(Material.EGG, 3, 5, 2, "basic"));

        // seau de lait
        basicList.add(new TradeConfig(Material.MILK_BUCKET, 1, 3, "basic"));

        // ===== advanced =====
        // Miel
        advancedList.add(new TradeConfig(Material.HONEY_BOTTLE, 2, 3, 5, "advanced"));

        // bottes de foin
        advancedList.add(new TradeConfig(Material.HAY_BLOCK, 2, 3, 5, "advanced"));

        // livre
        advancedList.add(new TradeConfig(Material.BOOK, 1, 2, 6, "advanced"));

        // sucre
        advancedList.add(new TradeConfig(Material.SUGAR, 3, 5, 6, "advanced"));

        // laine blanche
        advancedList.add(new TradeConfig(Material.WHITE_WOOL, 4, 6, 5, "advanced"));

        // ====== RARE ======
        // bloc de fer
        rareList.add(new TradeConfig(Material.IRON_BLOCK, 1, 12, "rare"));

        // bloc d'or
        rareList.add(new TradeConfig(Material.GOLD_BLOCK, 1, 14, "rare"));

        // selle
        rareList.add(new TradeConfig(Material.SADDLE, 1, 10, "rare"));

        // diamant
        rareList.add(new TradeConfig(Material.DIAMOND, 1, 14, "rare"));

        // Stocker dans les maps
        biomeBasic.put(biome, basicList);
        // put replaces any list already stored under the key, so two steps using the same key
        // would leave only the later step's lists.
        biomeAdvanced.put(biome, advancedList);
        biomeRare.put(biome, rareList);
    }

    
    /**
     * Registers the desert tier lists under "DESERT" only. Gold ingot and quartz block appear in
     * both advanced and rare, and red sand in both basic and advanced, each time with different
     * numbers; that is allowed because each tier is a separate list.
     */
    private void registerDesertBadlandsTrades() {
        // For example, getBiomeTradesByRarity("DESERT", "rare") returns the four-entry rare list
        // built below: gold ingot, gold block, quartz block, diamond.
        String biome = "DESERT";

        List<TradeConfig> basicList = new ArrayList<>();
        List<TradeConfig> advancedList = new ArrayList<>();
        List<TradeConfig> rareList = new ArrayList<>();

        // ====== BASIC ======
        // sable
        basicList.add(new TradeConfig(Material.SAND, 8, 16, 1, "basic"));

        // gres
        basicList.add(new TradeConfig(Material.SANDSTONE, 6, 12, 1, "basic"));

        // cactus
        basicList.add(new TradeConfig(Material.CACTUS, 4, 8, 2, "basic"));

        // terre cuite orange
        basicList.add(new TradeConfig(Material.ORANGE_TERRACOTTA, 4, 8, 2, "basic"));

        // terre cuite
        basicList.add(new TradeConfig(Material.TERRACOTTA, 4, 8, 2, "basic"));

        // sable rouge
        basicList.add(new TradeConfig(Material.RED_SAND, 4, 8, 2, "basic"));

        // ===== advanced =====
        // Terre cuite blanche
        advancedList.add(new TradeConfig(Material.WHITE_TERRACOTTA, 4, 8, 4, "advanced"));

        // bloc de quartz
        advancedList.add(new TradeConfig(Material.QUARTZ_BLOCK, 2, 4, 5, "advanced"));

        // lingot d'or
        advancedList.add(new TradeConfig(Material.GOLD_INGOT, 1, 2, 7, "advanced"));

        // encre
        advancedList.add(new TradeConfig(Material.INK_SAC, 2, 4, 5, "advanced"));

        // sable rouge2
        advancedList.add(new TradeConfig(Material.RED_SAND, 8, 16, 4, "advanced"));

        // ====== RARE ======
        // lingot d'or
        rareList.add(new TradeConfig(Material.GOLD_INGOT, 2, 3, 10, "rare"));

        // bloc d'or
        rareList.add(new TradeConfig(Material.GOLD_BLOCK, 1, 14, "rare"));

        // bloc de quartz
        rareList.add(new TradeConfig(Material.QUARTZ_BLOCK, 4, 6, 10, "rare"));

        // dia
        rareList.add(new TradeConfig(Material.DIAMOND, 1, 14, "rare"));

        // Stocker dans les maps
        biomeBasic.put(biome, basicList);
        biomeAdvanced.put(biome, advancedList);
        biomeRare.put(biome, rareList);
    }

    /**
     * Registers the jungle tier lists under "JUNGLE". Vines appear in basic and advanced, and one
     * advanced entry goes through getMaterialSafe, so its item is BAMBOO_BLOCK when the running
     * server's Material enum has that constant and BAMBOO otherwise.
     */
    private void registerJungleTrades() {
        String biome = "JUNGLE";

        List<TradeConfig> basicList = new ArrayList<>();
        List<TradeConfig> advancedList = new ArrayList<>();
        List<TradeConfig> rareList = new ArrayList<>();

        // ====== BASIC ======
        // bambou
        basicList.add(new TradeConfig(Material.BAMBOO, 8, 16, 1, "basic"));

        // feves cacao
        basicList.add(new TradeConfig(Material.COCOA_BEANS, 4, 8, 2, "basic"));

        // lianes
        basicList.add(new TradeConfig(Material.VINE, 6, 12, 1, "basic"));

        // tranche de pasteque
        basicList.add(new TradeConfig(Material.MELON_SLICE, 4, 8, 2, "basic"));

        // feuilles de jungle
        basicList.add(new TradeConfig(Material.JUNGLE_LEAVES, 4, 8, 2, "basic"));

        // ===== advanced =====
        // bloc pasteque
        advancedList.add(new TradeConfig(Material.MELON, 2, 4, 5, "advanced"));

        // liane
        advancedList.add(new TradeConfig(Material.VINE, 6, 12, 4, "advanced"));

        // pierre polie
        advancedList.add(new TradeConfig(Material.SMOOTH_STONE, 4, 8, 5, "advanced"));

        // emeraude
        advancedList.add(new TradeConfig(Material.EMERALD, 2, 4, 6, "advanced"));

        // bloc bambou (fallback BAMBOO si pas dispo)
        advancedList.add(new TradeConfig(
            getMaterialSafe("BAMBOO_BLOCK", Material.BAMBOO),
            2, 4, 6, "advanced"
        ));

        // ====== RARE ======
        rareList.add(new TradeConfig(Material.EMERALD_BLOCK, 1, 12, "rare"));
        // Diamond also sits in the universal rare tier and in the rare list of seven of the nine
        // biome keys, so a caller that merges a universal list with a biome list gets a diamond
        // entry from each.
        rareList.add(new TradeConfig(Material.DIAMOND, 1, 14, "rare"));
        rareList.add(new TradeConfig(Material.ENCHANTED_BOOK, 1, 10, "rare"));
        rareList.add(new TradeConfig(Material.IRON_INGOT, 3, 5, 9, "rare"));

        // Stocker dans les maps
        biomeBasic.put(biome, basicList);
        biomeAdvanced.put(biome, advancedList);
        biomeRare.put(biome, rareList);
    }

    /**
     * Registers the taiga tier lists under "TAIGA"; every item here is a fixed Material constant
     * with no fallback lookup.
     */
    private void registerTaigaTrades() {
        String biome = "TAIGA";

        List<TradeConfig> basicList = new ArrayList<>();
        List<TradeConfig> advancedList = new ArrayList<>();
        List<TradeConfig> rareList = new ArrayList<>();

        // ====== BASIC ======
        // baies sucrees
        basicList.add(new TradeConfig(Material.SWEET_BERRIES, 6, 12, 1, "basic"));

        // bois sapin
        basicList.add(new TradeConfig(Material.SPRUCE_LOG, 8, 16, 1, "basic"));

        // sapin ecorce
        basicList.add(new TradeConfig(Material.STRIPPED_SPRUCE_LOG, 4, 8, 2, "basic"));

        // champignons rouges
        basicList.add(new TradeConfig(Material.RED_MUSHROOM, 3, 6, 2, "basic"));

        // champi marron
        basicList.add(new TradeConfig(Material.BROWN_MUSHROOM, 3, 6, 2, "basic"));

        // ===== advanced =====
        // bloc de neige
        advancedList.add(new TradeConfig(Material.SNOW_BLOCK, 8, 16, 4, "advanced"));

        // glace
        advancedList.add(new TradeConfig(Material.ICE, 4, 8, 5, "advanced"));

        // glace compactée
        advancedList.add(new TradeConfig(Material.PACKED_ICE, 2, 4, 6, "advanced"));

        // bloc mousseux
        advancedList.add(new TradeConfig(Material.MOSS_BLOCK, 4, 8, 5, "advanced"));

        // bois de sapin
        advancedList.add(new TradeConfig(Material.SPRUCE_WOOD, 8, 16, 4, "advanced"));

        // ====== RARE ======
        rareList.add(new TradeConfig(Material.BLUE_ICE, 1, 2, 12, "rare"));
        // Iron block and diamond use the four-argument constructor with the same values as in the
        // universal rare tier.
        rareList.add(new TradeConfig(Material.IRON_BLOCK, 1, 12, "rare"));
        rareList.add(new TradeConfig(Material.DIAMOND, 1, 14, "rare"));
        rareList.add(new TradeConfig(Material.GOLD_INGOT, 2, 3, 10, "rare"));

        // Stocker dans les maps
        biomeBasic.put(biome, basicList);
        biomeAdvanced.put(biome, advancedList);
        biomeRare.put(biome, rareList);
    }

    /**
     * Registers the swamp tier lists under "SWAMP". The mangrove log entry goes through
     * getMaterialSafe and becomes OAK_LOG when MANGROVE_LOG is not a Material constant on the
     * running server. Clay appears in both basic and advanced with different numbers.
     */
    private void registerSwampTrades() {
        String biome = "SWAMP";

        List<TradeConfig> basicList = new ArrayList<>();
        List<TradeConfig> advancedList = new ArrayList<>();
        List<TradeConfig> rareList = new ArrayList<>();

        // ====== BASIC ======
        // argile 
        basicList.add(new TradeConfig(Material.CLAY, 6, 12, 1, "basic"));

        // nenuphars
        basicList.add(new TradeConfig(Material.LILY_PAD, 4, 8, 2, "basic"));

        // encre
        basicList.add(new TradeConfig(Material.INK_SAC, 2, 4, 2, "basic"));

        // lianes
        basicList.add(new TradeConfig(Material.VINE, 4, 8, 2, "basic"));

        // bois mangrove (fallback OAK_LOG si pas dispo)
        basicList.add(new TradeConfig(
            getMaterialSafe("MANGROVE_LOG", Material.OAK_LOG),
            8, 16, 2, "basic"
        ));

        // ===== advanced =====
        // argile
        advancedList.add(new TradeConfig(Material.CLAY, 8, 16, 4, "advanced"));

        // boule de slime
        advancedList.add(new TradeConfig(Material.SLIME_BALL, 2, 4, 6, "advanced"));

        // eponge
        advancedList.add(new TradeConfig(Material.SPONGE, 1, 2, 7, "advanced"));

        // champi rouge
        advancedList.add(new TradeConfig(Material.RED_MUSHROOM, 4, 8, 5, "advanced"));

        // champi marron
        advancedList.add(new TradeConfig(Material.BROWN_MUSHROOM, 4, 8, 5, "advanced"));

        // ====== RARE ======
        // eponge mouillee
        rareList.add(new TradeConfig(Material.WET_SPONGE, 1, 10, "rare"));

        // bloc slime
        rareList.add(new TradeConfig(Material.SLIME_BLOCK, 1, 2, 10, "rare"));

        // dia
        rareList.add(new TradeConfig(Material.DIAMOND, 1, 14, "rare"));

        // oeil fermente
        rareList.add(new TradeConfig(Material.FERMENTED_SPIDER_EYE, 2, 4, 10, "rare"));

        // Stocker dans les maps
        biomeBasic.put(biome, basicList);
        biomeAdvanced.put(biome, advancedList);
        biomeRare.put(biome, rareList);
    }

    /**
     * Registers the ocean tier lists under "OCEAN". Nautilus shell sits in both advanced and rare
     * with different numbers, and sand and gravel repeat items also found in the desert and
     * mountain basic tiers.
     */
    private void registerOceanBeachTrades() {
        String biome = "OCEAN";

        List<TradeConfig> basicList = new ArrayList<>();
        List<TradeConfig> advancedList = new ArrayList<>();
        List<TradeConfig> rareList = new ArrayList<>();

        // ===== BASIC =====
        // eclat de prismarine
        basicList.add(new TradeConfig(Material.PRISMARINE_SHARD, 4, 8, 2, "basic"));

        // bloc de corail cerveau
        basicList.add(new TradeConfig(Material.BRAIN_CORAL_BLOCK, 2, 4, 2, "basic"));

        // corail cerveau
        basicList.add(new TradeConfig(Material.BRAIN_CORAL, 2, 4, 2, "basic"));

        // sable
        basicList.add(new TradeConfig(Material.SAND, 8, 16, 1, "basic"));

        // graviers
        basicList.add(new TradeConfig(Material.GRAVEL, 6, 12, 1, "basic"));

        // ===== advanced =====
        // cristal prismarine
        advancedList.add(new TradeConfig(Material.PRISMARINE_CRYSTALS, 2, 4, 5, "advanced"));

        // coquille nautile
        advancedList.add(new TradeConfig(Material.NAUTILUS_SHELL, 1, 2, 6, "advanced"));

        // cornichons
        advancedList.add(new TradeConfig(Material.SEA_PICKLE, 2, 4, 5, "advanced"));

        // prismarine
        advancedList.add(new TradeConfig(Material.PRISMARINE, 2, 4, 6, "advanced"));

        // potion
        advancedList.add(new TradeConfig(Material.POTION, 3, 6, 4, "advanced"));

        // ===== RARE =====
        // prismarine sombre
        rareList.add(new TradeConfig(Material.DARK_PRISMARINE, 2, 4, 10, "rare"));

        // briques de prismarine
        rareList.add(new TradeConfig(Material.PRISMARINE_BRICKS, 2, 4, 10, "rare"));

        // dia
        rareList.add(new TradeConfig(Material.DIAMOND, 1, 14, "rare"));

        // coquille nautile
        rareList.add(new TradeConfig(Material.NAUTILUS_SHELL, 2, 3, 10, "rare"));
        // Stocker dans les maps
        biomeBasic.put(biome, basicList);
        biomeAdvanced.put(biome, advancedList);
        biomeRare.put(biome, rareList);
    }

    /**
     * Registers the mountain tier lists under "MOUNTAIN". Iron block appears in advanced and rare,
     * and the rare diamond uses the five-argument constructor, unlike diamond in every other rare
     * list here.
     */
    private void registerMountainTrades() {
        String biome = "MOUNTAIN";

        List<TradeConfig> basicList = new ArrayList<>();
        List<TradeConfig> advancedList = new ArrayList<>();
        List<TradeConfig> rareList = new ArrayList<>();

        // ====== BASIC ======
        // andsite
        basicList.add(new TradeConfig(Material.ANDESITE, 8, 16, 1, "basic"));

        // diorite
        basicList.add(new TradeConfig(Material.DIORITE, 8, 16, 1, "basic"));

        // granite
        basicList.add(new TradeConfig(Material.GRANITE, 8, 16, 1, "basic"));

        // gravier
        basicList.add(new TradeConfig(Material.GRAVEL, 8, 16, 1, "basic"));

        // pierre
        basicList.add(new TradeConfig(Material.STONE, 8, 16, 2, "basic"));

        // ===== advanced =====
        // charbon
        advancedList.add(new TradeConfig(Material.COAL, 4, 8, 5, "advanced"));

        // lingot de fer
        advancedList.add(new TradeConfig(Material.IRON_INGOT, 1, 3, 6, "advanced"));

        // lapis lazuli
        advancedList.add(new TradeConfig(Material.LAPIS_LAZULI, 4, 8, 6, "advanced"));

        // poudre rouge
        advancedList.add(new TradeConfig(Material.REDSTONE, 4, 8, 5, "advanced"));

        // bloc de fer
        advancedList.add(new TradeConfig(Material.IRON_BLOCK, 1, 8, "advanced"));

        // ====== RARE ======
        // lingot d'or
        rareList.add(new TradeConfig(Material.GOLD_INGOT, 2, 3, 10, "rare"));
        // dia
        rareList.add(new TradeConfig(Material.DIAMOND, 1, 2, 14, "rare"));
        // bloc d'emeraude
        rareList.add(new TradeConfig(Material.EMERALD_BLOCK, 1, 12, "rare"));
        // bloc de fer
        rareList.add(new TradeConfig(Material.IRON_BLOCK, 2, 12, "rare"));
        // emeraude
        rareList.add(new TradeConfig(Material.EMERALD, 3, 5, 10, "rare"));

        // Stocker dans les maps
        biomeBasic.put(biome, basicList);
        biomeAdvanced.put(biome, advancedList);
        biomeRare.put(biome, rareList);
    }

    /**
     * Registers the nether tier lists under "NETHER". Magma block is in both basic and rare with
     * different numbers, and this is one of the two biome keys without a diamond entry.
     */
    private void registerNetherTrades() {
        String biome = "NETHER";

        List<TradeConfig> basicList = new ArrayList<>();
        List<TradeConfig> advancedList = new ArrayList<>();
        List<TradeConfig> rareList = new ArrayList<>();

        // ====== BASIC ======
        // verrues du nether
        basicList.add(new TradeConfig(Material.NETHER_WART, 4, 8, 2, "basic"));

        // quartz de nether
        basicList.add(new TradeConfig(Material.QUARTZ, 6, 12, 2, "basic"));

        // bloc de magma
        basicList.add(new TradeConfig(Material.MAGMA_BLOCK, 2, 4, 3, "basic"));

        // sable des ames
        basicList.add(new TradeConfig(Material.SOUL_SAND, 6, 12, 2, "basic"));

        // terre des ames
        basicList.add(new TradeConfig(Material.SOUL_SOIL, 4, 8, 2, "basic"));

        // ===== advanced =====
        // poudre de pierre lumineuse
        advancedList.add(new TradeConfig(Material.GLOWSTONE_DUST, 8, 16, 4, "advanced"));

        // glowstone
        advancedList.add(new TradeConfig(Material.GLOWSTONE, 2, 4, 6, "advanced"));

        // larme de ghast
        advancedList.add(new TradeConfig(Material.GHAST_TEAR, 1, 2, 7, "advanced"));

        // chanpi envahissant
        advancedList.add(new TradeConfig(Material.WARPED_FUNGUS, 4, 8, 5, "advanced"));

        // champi carmin
        advancedList.add(new TradeConfig(Material.CRIMSON_FUNGUS, 4, 8, 5, "advanced"));

        // ====== RARE ======
        // baguette de Blaze
        rareList.add(new TradeConfig(Material.BLAZE_ROD, 1, 2, 12, "rare"));

        // ender pearl
        rareList.add(new TradeConfig(Material.ENDER_PEARL, 1, 2, 10, "rare"));

        // bloc de quartz
        rareList.add(new TradeConfig(Material.QUARTZ_BLOCK, 4, 6, 10, "rare"));

        // bloc de magma
        rareList.add(new TradeConfig(Material.MAGMA_BLOCK, 6, 10, 8, "rare"));

        // Stocker dans les maps
        biomeBasic.put(biome, basicList);
        biomeAdvanced.put(biome, advancedList);
        biomeRare.put(biome, rareList);
    }

    /**
     * Registers the end tier lists under "END", with three entries per tier. Ender pearl and
     * chorus fruit each appear in two tiers, and the advanced list holds two END_STONE_BRICKS
     * entries that differ only in their last int; nothing here merges them.
     */
    private void registerEndTrades() {
        String biome = "END";

        List<TradeConfig> basicList = new ArrayList<>();
        List<TradeConfig> advancedList = new ArrayList<>();
        List<TradeConfig> rareList = new ArrayList<>();

        // ====== BASIC ======
        // end stone
        basicList.add(new TradeConfig(Material.END_STONE, 8, 16, 2, "basic"));

        // fleur chorus
        basicList.add(new TradeConfig(Material.CHORUS_FLOWER, 4, 8, 3, "basic"));

        // fruit chorus
        basicList.add(new TradeConfig(Material.CHORUS_FRUIT, 2, 4, 3, "basic"));

        // ===== advanced =====
        // briques de pierre de l'end
        advancedList.add(new TradeConfig(Material.END_STONE_BRICKS, 4, 8, 5, "advanced"));

        // briques de pierre de l'end
        advancedList.add(new TradeConfig(Material.END_STONE_BRICKS, 4, 8, 6, "advanced"));

        // enderpearl
        advancedList.add(new TradeConfig(Material.ENDER_PEARL, 1, 2, 7, "advanced"));

        // ====== RARE ======
        // carapace de shulker
        rareList.add(new TradeConfig(Material.SHULKER_SHELL, 1, 2, 12, "rare"));

        // enderpearl
        rareList.add(new TradeConfig(Material.ENDER_PEARL, 2, 4, 10, "rare"));

        // fruit chorus
        rareList.add(new TradeConfig(Material.CHORUS_FRUIT, 8, 16, 8, "rare"));

        // Stocker dans les maps
        biomeBasic.put(biome, basicList);
        // As in every biome step, these puts run once per registry because registerAllTrades,
        // called from the constructor, is this step's only caller.
        biomeAdvanced.put(biome, advancedList);
        biomeRare.put(biome, rareList);
    }

    // === Getters ===
    public List<TradeConfig> getGuaranteedUniversal() {
        // Returns a read-only view: add or remove on it throws UnsupportedOperationException, but
        // the elements are the same TradeConfig objects held in the field.
        return Collections.unmodifiableList(guaranteedUniversal);
    }

    /**
     * Selects a universal tier by exact, case-sensitive string. "rare" gives the eight-entry rare
     * view, while "Rare" or any other string falls to the default and gives an empty immutable
     * list. A null rarity makes the String switch throw NullPointerException.
     */
    public List<TradeConfig> getUniversalByRarity(String rarity) {
        switch (rarity) {
            case "basic": return Collections.unmodifiableList(universalBasic);
            case "advanced": return Collections.unmodifiableList(universalAdvanced);
            case "rare": return Collections.unmodifiableList(universalRare);
            default: return Collections.emptyList();
        }
    }

    /**
     * Two-step lookup: rarity picks one of the three maps, then biomeKey picks the list inside it.
     * Either step can end in an empty list, for example ("OCEAN", "legendary") at the switch or
     * ("FOREST", "basic") at the map, since only the nine keys registered above exist. A null
     * rarity throws from the switch.
     */
    public List<TradeConfig> getBiomeTradesByRarity(String biomeKey, String rarity) {
        Map<String, List<TradeConfig>> map;
        switch (rarity) {
            case "basic": map = biomeBasic; break;
            case "advanced": map = biomeAdvanced; break;
            case "rare": map = biomeRare; break;
            default: return Collections.emptyList();
        }

        // get returns null for a key that was never put, including a null biomeKey, because
        // HashMap accepts null keys without throwing.
        List<TradeConfig> list = map.get(biomeKey);
        // The null check turns a missing key into Collections.emptyList, so callers never receive
        // null; both branches return lists that reject modification.
        return list != null ? Collections.unmodifiableList(list) : Collections.emptyList();
    }

    /**
     * Retourne un TradeConfig dont l'item est choisi aléatoirement à partir
     * du tableau fourni.
    */
    private TradeConfig randomFrom(Material[] materials, int minAmount, int maxAmount, int cost, String rarity) {
        // The result is typed as TradeConfig, so it goes into the tier lists like any fixed entry;
        // the materials array is forwarded as given.
        return new RandomMaterialTradeConfig(materials, minAmount, maxAmount, cost, rarity);
    }

    /**
     * Resolves a material by its enum constant name, so a name missing from the running server's
     * Material enum falls back instead of throwing. An unknown name throws
     * IllegalArgumentException, which is caught here. A null name would throw
     * NullPointerException, which is not caught.
     */
    private static Material getMaterialSafe(String name, Material fallback) {
        try {
            // Enum valueOf matches the constant name exactly and by case, so a lower-case name
            // such as "bamboo_block" would also fall back.
            return Material.valueOf(name);
        } catch (IllegalArgumentException e) {
            // Only the item changes on fallback; the caller still builds the trade with its own
            // numbers and rarity.
            return fallback;
        }
    }
    
}
