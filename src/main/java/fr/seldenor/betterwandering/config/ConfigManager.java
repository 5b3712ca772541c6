/*
 * Wraps the plugin's config.yml and a separate messages.yml. Numeric settings are read from the
 * live plugin config on each call and clamped into fixed ranges. Messages are held in a
 * YamlConfiguration that is loaded at construction and again on reload, so callers such as
 * TradeGenerator see config changes as soon as it is reloaded.
 */
package fr.seldenor.betterwandering.config;

import fr.seldenor.betterwandering.BetterWandering;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private final BetterWandering plugin;
    private FileConfiguration messagesConfig;
    private File messagesFile;

    public ConfigManager(BetterWandering plugin) {
        this.plugin = plugin;
        loadMessages();
    }

    public void reload() {
        // Re-reads config.yml itself, so calling this alone also refreshes the settings, not just
        // the messages.
        plugin.reloadConfig();
        loadMessages();
    }

    private void loadMessages() {
        messagesFile = new File(plugin.getDataFolder(), "messages.yml");
        // Restores messages.yml from the jar if it was deleted after enable, so loading never
        // starts from a missing file.
        if (!messagesFile.exists()) {
            plugin.saveResource("messages.yml", false);
        }
        messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
    }

    public double getPriceMultiplier() {
        double multiplier = plugin.getConfig().getDouble("price-multiplier", 1.0);
        // Zero or negative values fall back to 1.0; for example, -2 gives 1.0 while 0.5 is kept.
        return multiplier <= 0 ? 1.0 : multiplier;
    }

    public int getTradesPerEncounter() {
        int trades = plugin.getConfig().getInt("trades-per-encounter", 8);
        // Clamped to 4..20, so 25 becomes 20 and 2 becomes 4.
        return Math.max(4, Math.min(20, trades));
    }

    public boolean isBiomeSpecificTradesEnabled() {
        return plugin.getConfig().getBoolean("biome-specific-trades", true);
    }

    public boolean isUniversalTradesEnabled() {
        return plugin.getConfig().getBoolean("universal-trades-enabled", true);
    }

    public int getGuaranteedUniversalTrades() {
        int count = plugin.getConfig().getInt("guaranteed-universal-trades", 3);
        // Clamped to 0..3, so 5 gives 3.
        return Math.max(0, Math.min(3, count));
    }

    public int getRarityWeight(String rarity) {
        // Reads rarity-weights.<rarity>, with defaults of 50, 35 and 15 for basic, advanced and
        // rare, and 0 for any other name.
        return plugin.getConfig().getInt("rarity-weights." + rarity, this.getDefaultWeight(rarity));
    }

    private int getDefaultWeight(String rarity) {
        switch (rarity) {
            case "basic": return 50;
            case "advanced": return 35;
            case "rare": return 15;
            default: return 0;
        }
    }

    public String getMessage(String key) {
        // Missing keys do not fail: the prefix falls back to a built-in tag, and the message falls
        // back to a red "not found" text naming the key.
        String prefix = messagesConfig.getString("prefix", "\u00a77[\u00a76BetterWandering\u00a77] \u00a7r");
        String message = messagesConfig.getString(key, "\u00a7cMessage introuvable: " + key);
        return prefix + message;
    }

    public String getRawMessage(String key) {
        return messagesConfig.getString(key, "\u00a7cMessage introuvable: " + key);
    }
}
