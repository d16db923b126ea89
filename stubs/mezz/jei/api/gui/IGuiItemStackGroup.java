/* Stand-in for JEI's IGuiItemStackGroup: item slots of a layout and what they show. */
package mezz.jei.api.gui;

import mezz.jei.api.ingredients.IIngredients;

public interface IGuiItemStackGroup {
    void init(int slotIndex, boolean input, int xPosition, int yPosition);

    // Fills the input slots, in slot order, from the recipe's item inputs.
    void set(IIngredients ingredients);
}
