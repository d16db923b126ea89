/* Stand-in for JEI's IIngredientType: names the class of one kind of ingredient. */
package mezz.jei.api.recipe;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
