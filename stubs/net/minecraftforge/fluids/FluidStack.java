/* Stand-in for Forge's FluidStack: a fluid and an amount in mB. */
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;

public class FluidStack {
    private final Fluid fluid;
    public int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(FluidStack stack, int amount) {
        this(stack.fluid, amount);
    }

    public Fluid getFluid() { return fluid; }

    /**
     * Compares the fluid only, unlike Forge, which also requires the stacks' NBT tags to match.
     */
    public boolean isFluidEqual(FluidStack other) { return other != null && other.fluid == fluid; }

    public FluidStack copy() { return new FluidStack(fluid, amount); }

    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        tag.func_74778_a("FluidName", fluid.getName());
        tag.func_74768_a("Amount", amount);
        return tag;
    }

    public static FluidStack loadFluidStackFromNBT(NBTTagCompound tag) {
        Fluid fluid = tag == null ? null : FluidRegistry.getFluid(tag.func_74779_i("FluidName"));
        return fluid == null ? null : new FluidStack(fluid, tag.func_74762_e("Amount"));
    }
}
