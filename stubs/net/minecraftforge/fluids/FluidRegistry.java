/* Stand-in for Forge's FluidRegistry: fluids by name, with water built in. */
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;

public class FluidRegistry {
    private static final Map<String, Fluid> FLUIDS = new HashMap<>();
    public static final Fluid WATER = registerFluid(new Fluid("water"));

    public static Fluid registerFluid(Fluid fluid) {
        FLUIDS.put(fluid.getName(), fluid);
        return fluid;
    }

    public static Fluid getFluid(String name) { return FLUIDS.get(name); }
}
