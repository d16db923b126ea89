/* Stand-in for JEI's IIngredients: the inputs a recipe wrapper declares, per ingredient type. */
package mezz.jei.api.ingredients;

import java.util.List;

import mezz.jei.api.recipe.IIngredientType;

public interface IIngredients {
    <T> void setInput(IIngredientType<T> ingredientType, T input);

    // One list of alternatives per input slot.
    <T> List<List<T>> getInputs(IIngredientType<T> ingredientType);
}
