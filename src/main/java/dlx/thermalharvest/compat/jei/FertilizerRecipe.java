/*
 * Wraps one fertilizer config key and its item stack as a JEI recipe, with the stack as the single
 * input. drawInfo looks up the live config entry by key on every draw, so a changed multiplier or
 * unit count shows without rebuilding the recipe. A key that is no longer in the config draws a
 * dimmed notice instead.
 */
package dlx.thermalharvest.compat.jei;

import cofh.core.util.helpers.StringHelper;

import dlx.thermalharvest.init.THConfig;
import dlx.thermalharvest.util.THLang;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.api.recipe.IRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

/**
 * One JEI recipe per configured fertilizer: the fertilizer item on the left, a text panel
 * on the right showing its growth multiplier and cycles per item.
 */
public class FertilizerRecipe implements IRecipeWrapper
{

    /**
     * Text starts to the right of the slot that FertilizerCategory draws at x=0.
     */
    private static final int TEXT_X = 22;
    private static final int COLOR = 0x404040;
    private static final int COLOR_DIM = 0x808080;

    /**
     * Key into THConfig.FERTILIZERS, and also the identity THJeiPlugin uses to track, hide and
     * unhide this recipe.
     */
    final String key;
    final ItemStack stack;

    FertilizerRecipe(String key, ItemStack stack)
    {

        this.key = key;
        this.stack = stack;
    }

    @Override
    public void getIngredients(IIngredients ingredients)
    {

        ingredients.setInput(VanillaTypes.ITEM, stack);
    }

    @Override
    public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY)
    {

        FontRenderer font = minecraft.field_71466_p;
        THConfig.Fertilizer f = THConfig.FERTILIZERS.get(key);
        if (f == null)
        {
            // Fertilizer is no longer in the config.
            font.func_78276_b(StringHelper.localize("jei.thermalharvest.fertilizer.unused"), TEXT_X, 6, COLOR_DIM);
            return;
        }

        // The three lines sit at y 0, 10 and 20, inside the 28-pixel-high background.
        font.func_78276_b(StringHelper.localizeFormat("jei.thermalharvest.fertilizer.growth",
            f.multiplier), TEXT_X, 0, COLOR);
        font.func_78276_b(StringHelper.localizeFormat("gui.thermalharvest.perItem",
            THLang.cycles(f.units)), TEXT_X, 10, COLOR);
        // Prints the multiplier plus one under the catalyst key, so a multiplier of 2 yields 3.
        font.func_78276_b(StringHelper.localizeFormat("jei.thermalharvest.fertilizer.catalyst",
            f.multiplier + 1), TEXT_X, 20, COLOR_DIM);
    }
}
