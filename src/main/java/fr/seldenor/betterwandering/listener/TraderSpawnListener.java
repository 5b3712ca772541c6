/*
 * Runs on each non-cancelled creature spawn that is a wandering trader. It looks up the biome at
 * the trader's block, asks the TradeGenerator for a trade list, and replaces the trader's whole
 * recipe list with one emerald-priced recipe per trade. The generator, with its Random, is created
 * once and reused for every spawn.
 */
package fr.seldenor.betterwandering.listener;

import fr.seldenor.betterwandering.BetterWandering;
import fr.seldenor.betterwandering.trade.BiomeTradeMapper;
import fr.seldenor.betterwandering.trade.CustomTrade;
import fr.seldenor.betterwandering.trade.TradeGenerator;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.entity.WanderingTrader;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;

public class TraderSpawnListener implements Listener {

    private final BetterWandering plugin;
    private final TradeGenerator generator;

    public TraderSpawnListener(BetterWandering plugin) {
        this.plugin = plugin;
        this.generator = new TradeGenerator(plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onTraderSpawn(CreatureSpawnEvent event) {
        // Every other creature spawn returns at once.
        if (!(event.getEntity() instanceof WanderingTrader)) return;

        WanderingTrader trader = (WanderingTrader) event.getEntity();
        Biome biome = trader.getLocation().getBlock().getBiome();
        String biomeKey = BiomeTradeMapper.getBiomeKey(biome);

        List<CustomTrade> trades = generator.generateTrades(biomeKey);

        List<MerchantRecipe> recipes = new ArrayList<>();
        for (CustomTrade trade : trades) {
            ItemStack result = new ItemStack(trade.getMaterial(), trade.getAmount());
            // The recipe starts at 0 uses, allows 12, gives the player no experience, grants 1
            // villager experience and uses a price multiplier of 1.0.
            MerchantRecipe recipe = new MerchantRecipe(result, 0, 12, false, 1, 1.0f);
            // The only ingredient is a stack of emeralds whose count is the already multiplied
            // cost.
            recipe.addIngredient(new ItemStack(Material.EMERALD, trade.getCost()));
            recipes.add(recipe);
        }

        // Overwrites any trades the game gave the trader; an empty list leaves it with no offers.
        trader.setRecipes(recipes);
    }
}
