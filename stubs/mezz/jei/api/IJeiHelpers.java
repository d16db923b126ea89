/* Stand-in for JEI's IJeiHelpers: hands out the GUI helper. */
package mezz.jei.api;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
