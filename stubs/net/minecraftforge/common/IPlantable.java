/* Stand-in for Forge's IPlantable: a seed that knows the plant it places. */
package net.minecraftforge.common;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IPlantable {
    IBlockState getPlant(IBlockAccess world, BlockPos pos);
}
