/*
 * Gives JEI one recipe per configured fertilizer and keeps them in step with config changes after
 * JEI has started. register builds the first set, sorted, and records it in RECIPES. A config
 * listener, attached once, and onRuntimeAvailable both call refresh, which does nothing until
 * onRuntimeAvailable has stored the runtime registry. Recipes are never removed from JEI: a
 * fertilizer dropped from the config is hidden and unhidden if it returns, and HIDDEN records
 * which ones are hidden so each hide or unhide is sent only once.
 */
package dlx.thermalharvest.compat.jei;

import dlx.thermalharvest.init.THConfig;
import dlx.thermalharvest.init.THContent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mezz.jei.api.IJeiRuntime;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.IRecipeRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.recipe.IRecipeCategoryRegistration;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * JEI integration: one recipe per harvester fertilizer, kept in sync as the config
 * adds or removes fertilizers at runtime.
 */
@JEIPlugin
public class THJeiPlugin implements IModPlugin
{

    /** Every recipe added so far, keyed by the fertilizer key (modid:item:meta). */
    private static final Map<String, FertilizerRecipe> RECIPES = new LinkedHashMap<>();
    /** Keys whose recipe is hidden because the fertilizer left the config. */
    private static final Set<String> HIDDEN = new HashSet<>();

    /**
     * Runtime registry, null until onRuntimeAvailable; refresh returns early while it is null.
     */
    private static IRecipeRegistry registry;
    /**
     * Static so it survives new plugin instances; it guards the one-time listener registration in
     * register.
     */
    private static boolean listening;

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration)
    {

        registration.addRecipeCategories(new FertilizerCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void register(IModRegistry registry)
    {

        // Both maps are static, so they are cleared here to start from only the recipes added in
        // this pass.
        RECIPES.clear();
        HIDDEN.clear();
        List<FertilizerRecipe> list = new ArrayList<>();
        for (String key : THConfig.FERTILIZERS.keySet())
        {
            FertilizerRecipe recipe = create(key);
            if (recipe != null)
            {
                list.add(recipe);
            }
        }
        // Order by multiplier, then by units per item.
        list.sort(Comparator
            .comparingInt((FertilizerRecipe r) -> THConfig.FERTILIZERS.get(r.key).multiplier)
            .thenComparingInt(r -> THConfig.FERTILIZERS.get(r.key).units));
        // Inserting in sorted order keeps the LinkedHashMap in the same order. The comparator can
        // look each key up again because every listed key came from FERTILIZERS in this pass.
        for (FertilizerRecipe r : list)
        {
            RECIPES.put(r.key, r);
        }
        registry.addRecipes(list, FertilizerCategory.UID);

        registry.addRecipeCatalyst(new ItemStack(THContent.blockHarvester), FertilizerCategory.UID);
        // Augment metas 0-3 are catalysts as well.
        for (int meta = 0; meta < 4; meta++)
        {
            registry.addRecipeCatalyst(new ItemStack(THContent.itemAugment, 1, meta), FertilizerCategory.UID);
        }

        if (!listening)
        {
            listening = true;
            THConfig.addListener(THJeiPlugin::refresh);
        }
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime)
    {

        registry = jeiRuntime.getRecipeRegistry();
        // Adds any fertilizers that entered the config between register and runtime start.
        refresh();
    }

    /**
     * Sync JEI with the current config: add recipes for new fertilizer keys, and hide or
     * unhide existing ones as their keys leave or return to the config.
     */
    private static void refresh()
    {

        if (registry == null)
        {
            return;
        }
        for (String key : THConfig.FERTILIZERS.keySet())
        {
            // Keys whose item can't be built never enter RECIPES, so they are tried again on every
            // later refresh.
            if (!RECIPES.containsKey(key))
            {
                FertilizerRecipe recipe = create(key);
                if (recipe != null)
                {
                    RECIPES.put(key, recipe);
                    registry.addRecipe(recipe, FertilizerCategory.UID);
                }
            }
        }
        for (FertilizerRecipe recipe : RECIPES.values())
        {
            boolean configured = THConfig.FERTILIZERS.containsKey(recipe.key);
            // HIDDEN.add returns false for a key that is already hidden, so hideRecipe runs once
            // per removal, and HIDDEN.remove gates unhideRecipe the same way. For example, a key
            // that is removed and then restored gives one hide and then one unhide.
            if (!configured && HIDDEN.add(recipe.key))
            {
                registry.hideRecipe(recipe, FertilizerCategory.UID);
            }
            else if (configured && HIDDEN.remove(recipe.key))
            {
                registry.unhideRecipe(recipe, FertilizerCategory.UID);
            }
        }
    }

    /** Build a recipe for a fertilizer key, or null if the key is malformed or the item doesn't exist. */
    private static FertilizerRecipe create(String key)
    {

        // Splits on every colon, so "minecraft:dye:15" gives namespace, path and meta, and any
        // segments after the third are ignored.
        String[] id = key.split(":");
        if (id.length < 3)
        {
            return null;
        }
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id[0], id[1]));
        if (item == null)
        {
            return null;
        }
        int meta;
        try
        {
            // A non-numeric meta returns null for the key instead of throwing.
            meta = Integer.parseInt(id[2]);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
        return new FertilizerRecipe(key, new ItemStack(item, 1, meta));
    }
}
