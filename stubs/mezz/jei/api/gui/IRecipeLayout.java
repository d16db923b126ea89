/* Stand-in for JEI's IRecipeLayout: the slots of one recipe on screen. */
package mezz.jei.api.gui;

public interface IRecipeLayout {
    IGuiItemStackGroup getItemStacks();
}
