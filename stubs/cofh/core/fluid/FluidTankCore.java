/* Stand-in for CoFH Core's FluidTankCore: a fluid tank with a capacity and an optional fluid lock. */
package cofh.core.fluid;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.IFluidTank;

/**
 * A fill takes only a positive amount that matches the lock, if any, and the stored fluid, capped
 * by free space, and setFluid stores null rather than an empty stack.
 */
public class FluidTankCore implements IFluidTank {

    protected FluidStack fluid;
    protected int capacity;
    /** When set, only this fluid is accepted. */
    protected Fluid lock;

    public FluidTankCore(int capacity) {
        this.capacity = capacity;
    }

    public void setLock(Fluid fluid) {
        lock = fluid;
    }

    public void setFluid(FluidStack fluid) {
        this.fluid = fluid == null || fluid.amount <= 0 ? null : fluid;
    }

    @Override
    public FluidStack getFluid() {
        return fluid;
    }

    @Override
    public int getFluidAmount() {
        return fluid == null ? 0 : fluid.amount;
    }

    @Override
    public int getCapacity() {
        return capacity;
    }

    public int getSpace() {
        return capacity - getFluidAmount();
    }

    @Override
    public FluidTankInfo getInfo() {
        return new FluidTankInfo(fluid == null ? null : fluid.copy(), capacity);
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        if (resource == null || resource.amount <= 0 || lock != null && resource.getFluid() != lock
                || fluid != null && !fluid.isFluidEqual(resource)) {
            return 0;
        }
        int n = Math.min(getSpace(), resource.amount);
        if (doFill && n > 0) {
            setFluid(new FluidStack(resource.getFluid(), getFluidAmount() + n));
        }
        return n;
    }

    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        int n = Math.min(maxDrain, getFluidAmount());
        if (n <= 0) {
            return null;
        }
        FluidStack out = new FluidStack(fluid, n);
        if (doDrain) {
            setFluid(new FluidStack(fluid, fluid.amount - n));
        }
        return out;
    }

    /** Reads the FluidName/Amount keys of the given tag (none: empty). */
    public FluidTankCore readFromNBT(NBTTagCompound nbt) {
        setFluid(nbt.func_74764_b("FluidName") ? FluidStack.loadFluidStackFromNBT(nbt) : null);
        return this;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        if (fluid != null) {
            fluid.writeToNBT(nbt);
        }
        return nbt;
    }
}
