/* Stand-in for JEI's IGuiHelper: makes the drawables a category uses. */
package mezz.jei.api;

import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IDrawableStatic;

public interface IGuiHelper {
    IDrawableStatic createBlankDrawable(int width, int height);

    IDrawable createDrawableIngredient(Object ingredient);

    IDrawableStatic getSlotDrawable();
}
