/*
 * Handles /bw, where the first argument picks reload, summon or trades. Each subcommand checks its
 * own permission before acting, and every reply text comes from ConfigManager messages. trades
 * previews a freshly generated offer for the biome under the player, using the same
 * BiomeTradeMapper and TradeGenerator path as a natural trader spawn, but it applies nothing to
 * any entity.
 */
package fr.seldenor.betterwandering.command;

import fr.seldenor.betterwandering.BetterWandering;
import fr.seldenor.betterwandering.config.ConfigManager;
import fr.seldenor.betterwandering.trade.BiomeTradeMapper;
import fr.seldenor.betterwandering.trade.CustomTrade;
import fr.seldenor.betterwandering.trade.TradeGenerator;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class BetterWanderingCommand implements CommandExecutor, TabCompleter {

    private final BetterWandering plugin;

    public BetterWanderingCommand(BetterWandering plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        ConfigManager cfg = plugin.getConfigManager();

        if (args.length == 0) {
            sender.sendMessage(cfg.getMessage("unknown-command"));
            return true;
        }

        // The argument is lower-cased, so "Reload" or "TRADES" reach the same case. Every branch
        // returns true, so Bukkit never prints the command's usage line.
        switch (args[0].toLowerCase()) {
            case "reload":
                return handleReload(sender, cfg);
            case "summon":
                return handleSummon(sender, cfg);
            case "trades":
                return handleTrades(sender, cfg);
            default:
                sender.sendMessage(cfg.getMessage("unknown-command"));
                return true;
        }
    }

    private boolean handleReload(CommandSender sender, ConfigManager cfg) {
        if (!sender.hasPermission("betterwandering.reload")) {
            sender.sendMessage(cfg.getMessage("no-permission"));
            return true;
        }

        // cfg is the same ConfigManager object that reload refreshes, so the success or fail
        // message is read from the newly loaded messages.yml.
        try {
            plugin.reload();
            sender.sendMessage(cfg.getMessage("reload-success"));
        } catch (Exception e) {
            plugin.getLogger().severe("Erreur lors du rechargement: " + e.getMessage());
            sender.sendMessage(cfg.getMessage("reload-fail"));
        }
        return true;
    }

    private boolean handleSummon(CommandSender sender, ConfigManager cfg) {
        if (!sender.hasPermission("betterwandering.summon")) {
            sender.sendMessage(cfg.getMessage("no-permission"));
            return true;
        }

        // Permission is checked first, so a console without the permission is told no-permission
        // rather than player-only.
        if (!(sender instanceof Player)) {
            sender.sendMessage(cfg.getMessage("player-only"));
            return true;
        }

        Player player = (Player) sender;

        try {
            Location loc = player.getLocation();
            // Spawns at the player's position. Any exception from the spawn is logged and reported
            // as summon-fail instead of reaching Bukkit.
            player.getWorld().spawnEntity(loc, EntityType.WANDERING_TRADER);
            sender.sendMessage(cfg.getMessage("summon-success"));
        } catch (Exception e) {
            plugin.getLogger().warning("Erreur lors du summon: " + e.getMessage());
            sender.sendMessage(cfg.getMessage("summon-fail"));
        }
        return true;
    }

    private boolean handleTrades(CommandSender sender, ConfigManager cfg) {
        if (!sender.hasPermission("betterwandering.trades")) {
            sender.sendMessage(cfg.getMessage("no-permission"));
            return true;
        }

        if (!(sender instanceof Player)) {
            sender.sendMessage(cfg.getMessage("player-only"));
            return true;
        }

        Player player = (Player) sender;
        Biome biome = player.getLocation().getBlock().getBiome();
        String biomeKey = BiomeTradeMapper.getBiomeKey(biome);

        // Each call creates a new generator with its own Random, so repeated /bw trades show
        // separate rolls that are independent of any trader already spawned.
        TradeGenerator generator = new TradeGenerator(plugin);
        List<CustomTrade> trades = generator.generateTrades(biomeKey);

        if (trades.isEmpty()) {
            sender.sendMessage(cfg.getMessage("trades-empty"));
            return true;
        }

        // The header and the entries use getRawMessage, so unlike the other replies they are
        // printed without the prefix.
        sender.sendMessage(cfg.getRawMessage("trades-header"));

        String entryTemplate = cfg.getRawMessage("trades-entry");
        for (CustomTrade trade : trades) {
            String itemName = formatMaterialName(trade.getMaterial().name());
            // Fills %item%, %amount% and %cost% for each trade; for example, 3 NAME_TAG at cost 5
            // gives item "Name Tag", amount "3" and cost "5".
            String entry = entryTemplate
                    .replace("%item%", itemName)
                    .replace("%amount%", String.valueOf(trade.getAmount()))
                    .replace("%cost%", String.valueOf(trade.getCost()));
            sender.sendMessage(entry);
        }

        return true;
    }

    /**
     * Turns an enum-style name into words: each underscore-separated part keeps its first
     * character and lower-cases the rest, so DIAMOND_SWORD gives "Diamond Sword".
     */
    private String formatMaterialName(String name) {
        String[] parts = name.split("_");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(part.charAt(0)).append(part.substring(1).toLowerCase());
        }
        return sb.toString();
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Offers all three subcommands for the first argument whatever has been typed so far, and
        // returns null for later arguments.
        if (args.length == 1) {
            return Arrays.asList("reload", "summon", "trades");
        }
        return null;
    }
}
