/* Stand-in for Minecraft's IBlockState: a block with one value per property. */
package net.minecraft.block.state;

import java.util.Collection;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.*;
import net.minecraft.world.IBlockAccess;

/**
 * Minecraft's IBlockState declares many more methods; only these exist in this stub.
 */
public interface IBlockState {
    Block func_177230_c();

    Collection<IProperty<?>> func_177227_a();

    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    IBlockState func_185899_b(IBlockAccess world, BlockPos pos);

    Material func_185904_a();

    AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos);

    boolean func_185914_p();
}
