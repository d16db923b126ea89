/* Stand-in for JEI's IRecipeRegistry: adds, hides and unhides recipes at runtime. */
package mezz.jei.api;

import mezz.jei.api.recipe.IRecipeWrapper;

public interface IRecipeRegistry {
    void addRecipe(IRecipeWrapper recipe, String recipeCategoryUid);

    void hideRecipe(IRecipeWrapper recipe, String recipeCategoryUid);

    void unhideRecipe(IRecipeWrapper recipe, String recipeCategoryUid);
}
