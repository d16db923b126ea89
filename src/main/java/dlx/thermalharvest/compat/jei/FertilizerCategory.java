/*
 * Defines the JEI category that lays out each fertilizer recipe: a blank 150x28 background, the
 * harvester block as the tab icon, and one item slot. JEI calls setRecipe for each recipe, which
 * places slot 0 at (0, 5) and fills it from the ingredients the recipe wrapper declared.
 * drawExtras paints the slot frame at the same offset, so the frame and the item line up.
 */
package dlx.thermalharvest.compat.jei;

import cofh.core.util.helpers.StringHelper;

import dlx.thermalharvest.init.THContent;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IDrawableStatic;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

/**
 * The JEI recipe category for harvester fertilizers: a single item slot beside a
 * text panel describing the fertilizer. Registered by {@link THJeiPlugin}.
 */
public class FertilizerCategory implements IRecipeCategory<FertilizerRecipe>
{
	/**
	 * Must equal the UID passed to addRecipes and addRecipeCatalyst in THJeiPlugin, or the recipes
	 * have no category to appear in.
	 */
	public static final String UID = "thermalharvest.fertilizer";

	private final IDrawable background;
	private final IDrawable icon;
	private final IDrawableStatic slot;

	FertilizerCategory(IGuiHelper guiHelper)
	{

		this.background = guiHelper.createBlankDrawable(150, 28);
		this.icon = guiHelper.createDrawableIngredient(new ItemStack(THContent.blockHarvester));
		this.slot = guiHelper.getSlotDrawable();
	}

	@Override
	public String getUid()
	{

		return UID;
	}

	@Override
	public String getTitle()
	{

		return StringHelper.localize("jei.thermalharvest.fertilizer.title");
	}

	@Override
	public String getModName()
	{

		return "Thermal Harvester";
	}

	@Override
	public IDrawable getBackground()
	{

		return background;
	}

	@Override
	public IDrawable getIcon()
	{

		return icon;
	}

	@Override
	public void drawExtras(Minecraft minecraft)
	{

		slot.draw(minecraft, 0, 5);
	}

	@Override
	public void setRecipe(IRecipeLayout layout, FertilizerRecipe recipe, IIngredients ingredients)
	{

		// Slot 0 is an input at the same (0, 5) offset where drawExtras draws the frame; moving
		// one without the other misaligns them.
		layout.getItemStacks().init(0, true, 0, 5);
		layout.getItemStacks().set(ingredients);
	}
}
