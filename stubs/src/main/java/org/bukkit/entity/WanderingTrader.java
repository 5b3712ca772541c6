// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.MerchantRecipe;

public interface WanderingTrader extends Entity {

    Location getLocation();

    /** Replaces every offer of this trader. */
    void setRecipes(List<MerchantRecipe> recipes);
}
