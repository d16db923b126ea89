/* Stand-in for Forge's IFluidTankProperties: one tank of a fluid handler. */
package net.minecraftforge.fluids.capability;

public interface IFluidTankProperties {
    boolean canDrain();
}
