/*
 * Plugin entry point. On enable it writes the default config and messages files and builds the
 * shared ConfigManager and TradeRegistry. It then registers the spawn listener and the bw command,
 * and both reach those objects through this class. reload re-reads config.yml and messages.yml
 * through the ConfigManager but keeps the same TradeRegistry instance.
 */
package fr.seldenor.betterwandering;

import fr.seldenor.betterwandering.command.BetterWanderingCommand;
import fr.seldenor.betterwandering.config.ConfigManager;
import fr.seldenor.betterwandering.listener.TraderSpawnListener;
import fr.seldenor.betterwandering.trade.TradeRegistry;

import org.bukkit.plugin.java.JavaPlugin;

public class BetterWandering extends JavaPlugin {

    /**
     * Set in onEnable, so getInstance returns null until the plugin has been enabled.
     */
    private static BetterWandering instance;
    private ConfigManager configManager;
    private TradeRegistry tradeRegistry;

    @Override
    public void onEnable() {
        instance = this;

        saveDefaultConfig();
        saveResource("messages.yml", false);

        configManager = new ConfigManager(this);
        tradeRegistry = new TradeRegistry(this);

        // The listener builds its TradeGenerator at once, and that generator captures
        // getTradeRegistry, so the registry must already exist at this point.
        getServer().getPluginManager().registerEvents(new TraderSpawnListener(this), this);
        BetterWanderingCommand commandExecutor = new BetterWanderingCommand(this);
        getCommand("bw").setExecutor(commandExecutor);
        getCommand("bw").setTabCompleter(commandExecutor);

        getLogger().info("BetterWandering v" + getDescription().getVersion() + " activé !");
    }

    @Override
    public void onDisable() {
        getLogger().info("BetterWandering désactivé.");
    }

    public static BetterWandering getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public TradeRegistry getTradeRegistry() {
        return tradeRegistry;
    }

    public void reload() {
        reloadConfig();
        configManager.reload();
    }
}
