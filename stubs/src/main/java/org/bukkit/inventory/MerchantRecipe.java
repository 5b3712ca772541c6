// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

/** One offer of a merchant: the result and what it costs. */
public class MerchantRecipe {

    private final ItemStack result;
    private final List<ItemStack> ingredients = new ArrayList<>();

    /** Uses, their limit and the rewards play no part in this stand-in, which trades nothing. */
    public MerchantRecipe(ItemStack result, int uses, int maxUses, boolean experienceReward,
                          int villagerExperience, float priceMultiplier) {
        this.result = result;
    }

    public void addIngredient(ItemStack item) {
        ingredients.add(item);
    }

    public ItemStack getResult() { return result; }
    public List<ItemStack> getIngredients() { return ingredients; }
}
