/* Stand-in for Forge's Fluid: a named fluid type (compared by identity). */
package net.minecraftforge.fluids;

public class Fluid {
    protected final String fluidName;

    public Fluid(String fluidName) {
        this.fluidName = fluidName;
    }

    public String getName() { return fluidName; }
}
