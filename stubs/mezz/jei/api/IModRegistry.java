/* Stand-in for JEI's IModRegistry: recipes and catalysts a plugin registers at load. */
package mezz.jei.api;

import java.util.Collection;

public interface IModRegistry {
    void addRecipes(Collection<?> recipes, String recipeCategoryUid);

    void addRecipeCatalyst(Object catalystIngredient, String... recipeCategoryUids);
}
