/* Stand-in for Minecraft's BlockNetherWart: age 0..3 on soul sand; ripe drops 2..4 warts. */
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.*;
import net.minecraft.init.*;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;

public class BlockNetherWart extends BlockBush {
    public static final PropertyInteger field_176486_a = PropertyInteger.func_177719_a("age", 0, 3);

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176486_a); }
    @Override protected boolean func_185514_i(IBlockState soil) { return soil.func_177230_c() == Blocks.field_150425_aM; }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        int age = state.func_177229_b(field_176486_a);
        if (age < 3 && rand.nextInt(10) == 0) {
            world.func_180501_a(pos, state.func_177226_a(field_176486_a, age + 1), 2);
        }
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        // Fortune is ignored here; Minecraft adds up to fortune more warts to a ripe crop.
        int n = state.func_177229_b(field_176486_a) >= 3 ? 2 + random(world).nextInt(3) : 1;
        drops.add(new ItemStack(Items.field_151075_bm, n, 0));
    }

    @Override public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) { return new ItemStack(Items.field_151075_bm); }
}
