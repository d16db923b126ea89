/* Stand-in for Minecraft's BlockStem: age 0..7; when ripe it grows its fruit beside it and faces it. */
package net.minecraft.block;

import java.util.*;
import net.minecraft.block.properties.*;
import net.minecraft.block.state.*;
import net.minecraft.init.*;
import net.minecraft.item.*;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;

public class BlockStem extends BlockBush {
    public static final PropertyInteger field_176484_a = PropertyInteger.func_177719_a("age", 0, 7);
    public static final PropertyDirection field_176483_b = PropertyDirection.func_177713_a("facing",
            Arrays.asList(EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST));
    private final Block field_149877_a;

    public BlockStem(Block crop) {
        this.field_149877_a = crop; // default state: age 0, facing UP (first values)
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176484_a, field_176483_b); }
    @Override protected boolean func_185514_i(IBlockState soil) { return soil.func_177230_c() == Blocks.field_150458_ak; }

    /** At age 7, faces the first neighbouring fruit; else UP. */
    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        for (EnumFacing face : EnumFacing.field_176754_o) {
            if (world.func_180495_p(pos.func_177972_a(face)).func_177230_c() == field_149877_a && state.func_177229_b(field_176484_a) == 7) {
                return state.func_177226_a(field_176483_b, face);
            }
        }
        return state.func_177226_a(field_176483_b, EnumFacing.UP);
    }

    /** Ages by one; at age 7 grows a fruit on a random free side over farmland, dirt or grass. */
    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // As with BlockCrops, Minecraft's stem also needs light 9 or more and takes its chance
        // from the soil and nearby crops, not from fixed odds.
        if (rand.nextInt(BlockCrops.growthOdds(world, pos)) != 0) {
            return;
        }
        int age = state.func_177229_b(field_176484_a);
        if (age < 7) {
            world.func_180501_a(pos, state.func_177226_a(field_176484_a, age + 1), 2);
            return;
        }
        for (EnumFacing face : EnumFacing.field_176754_o) {
            if (world.func_180495_p(pos.func_177972_a(face)).func_177230_c() == field_149877_a) {
                return;
            }
        }
        BlockPos spot = pos.func_177972_a(EnumFacing.field_176754_o[rand.nextInt(4)]);
        Block soil = world.func_180495_p(spot.func_177977_b()).func_177230_c();
        if (world.func_175623_d(spot) && (soil == Blocks.field_150458_ak || soil == Blocks.field_150346_d || soil == Blocks.field_150349_c)) {
            world.func_175656_a(spot, field_149877_a.func_176223_P());
        }
    }

    /**
     * Any other crop gives the second seed here, where Minecraft gives no item; with no getDrops
     * override, a stem drops only what Block's default gives, not seeds by age.
     */
    protected Item seed() { return field_149877_a == Blocks.field_150440_ba ? Items.field_151081_bc : Items.field_151080_bb; }

    @Override public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) { return new ItemStack(seed()); }
}
