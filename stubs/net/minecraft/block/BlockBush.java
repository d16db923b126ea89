/* Stand-in for Minecraft's BlockBush: a plant that lives on certain soil (Forge: IPlantable). */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.IPlantable;

public abstract class BlockBush extends Block implements IPlantable {
    protected BlockBush() {
        super(Material.field_151585_k);
    }

    /** Whether this plant can stand on the given soil. */
    protected abstract boolean func_185514_i(IBlockState soil);

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public IBlockState getPlant(IBlockAccess world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        return state.func_177230_c() == this ? state : func_176223_P();
    }
}
