/* Stand-in for Minecraft's BlockCrops (wheat): age 0..7 on farmland; ripe drops crop and seeds. */
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.*;
import net.minecraft.init.*;
import net.minecraft.item.*;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;

public class BlockCrops extends BlockBush {
    public static final PropertyInteger field_176488_a = PropertyInteger.func_177719_a("age", 0, 7);

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176488_a); }
    @Override protected boolean func_185514_i(IBlockState soil) { return soil.func_177230_c() == Blocks.field_150458_ak; }

    protected Item func_149866_i() { return Items.field_151014_N; }
    protected Item func_149865_P() { return Items.field_151015_O; }
    public IBlockState func_185528_e(int age) { return func_176223_P().func_177226_a(field_176488_a, age); }
    public boolean func_185525_y(IBlockState state) { return state.func_177229_b(field_176488_a) >= 7; }

    /** A random tick ages the crop by one with a chance that is higher on wet farmland. */
    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // Minecraft also needs a light level of 9 or more and draws its chance from the soil and
        // neighbouring crops; here only the fixed odds decide.
        if (!func_185525_y(state) && rand.nextInt(growthOdds(world, pos)) == 0) {
            world.func_180501_a(pos, func_185528_e(state.func_177229_b(field_176488_a) + 1), 2);
        }
    }

    /** 1 in 7 on wet farmland, 1 in 13 on dry. */
    static int growthOdds(World world, BlockPos pos) {
        IBlockState soil = world.func_180495_p(pos.func_177977_b());
        boolean wet = soil.func_177230_c() == Blocks.field_150458_ak && soil.func_177229_b(BlockFarmland.field_176531_a) > 0;
        return wet ? 7 : 13;
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        if (func_185525_y(state)) {
            drops.add(new ItemStack(func_149865_P()));
            // Fortune is ignored here, while Minecraft rolls extra seeds per fortune level and by
            // age.
            drops.add(new ItemStack(func_149866_i(), 1 + random(world).nextInt(3), 0));
        } else {
            drops.add(new ItemStack(func_149866_i()));
        }
    }

    @Override public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) { return new ItemStack(func_149866_i()); }
}
