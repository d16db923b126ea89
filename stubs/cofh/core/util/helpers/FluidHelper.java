/* Stand-in for CoFH Core's FluidHelper: draining the fluid handler of the tile next to a tile. */
package cofh.core.util.helpers;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

public class FluidHelper {

    /** Drains up to maxDrain from the handler the neighbour on that side offers toward the tile; null if none. */
    public static FluidStack extractFluidFromAdjacentFluidHandler(TileEntity tile, EnumFacing side, int maxDrain, boolean doDrain) {
        TileEntity adj = tile.func_145831_w().func_175625_s(tile.func_174877_v().func_177972_a(side));
        EnumFacing from = side.func_176734_d();
        if (adj == null || !adj.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, from)) {
            return null;
        }
        return adj.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, from).drain(maxDrain, doDrain);
    }
}
