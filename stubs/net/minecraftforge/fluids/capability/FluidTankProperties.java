/* Stand-in for Forge's FluidTankProperties: a plain IFluidTankProperties value. */
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public class FluidTankProperties implements IFluidTankProperties {
    private final boolean canDrain;

    /**
     * Keeps only canDrain, unlike Forge, which also stores contents, capacity and canFill for its
     * getters.
     */
    public FluidTankProperties(FluidStack contents, int capacity, boolean canFill, boolean canDrain) {
        this.canDrain = canDrain;
    }

    @Override
    public boolean canDrain() { return canDrain; }
}
