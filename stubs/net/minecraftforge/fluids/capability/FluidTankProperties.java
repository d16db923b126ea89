/* Stand-in for Forge's FluidTankProperties: a plain IFluidTankProperties value. */
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public class FluidTankProperties implements IFluidTankProperties {
    private final FluidStack contents;
    private final int capacity;
    private final boolean canFill;
    private final boolean canDrain;

    public FluidTankProperties(FluidStack contents, int capacity, boolean canFill, boolean canDrain) {
        this.contents = contents;
        this.capacity = capacity;
        this.canFill = canFill;
        this.canDrain = canDrain;
    }

    @Override
    public FluidStack getContents() { return contents; }

    @Override
    public int getCapacity() { return capacity; }

    @Override
    public boolean canFill() { return canFill; }

    @Override
    public boolean canDrain() { return canDrain; }
}
