/* Stand-in for Forge's IFluidTankProperties: one tank of a fluid handler. */
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidTankProperties {
    FluidStack getContents();

    int getCapacity();

    boolean canFill();

    boolean canDrain();
}
