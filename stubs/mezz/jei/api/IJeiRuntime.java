/* Stand-in for JEI's IJeiRuntime: the running JEI, handed to plugins once it is up. */
package mezz.jei.api;

public interface IJeiRuntime {
    IRecipeRegistry getRecipeRegistry();
}
