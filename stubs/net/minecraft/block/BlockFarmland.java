/* Stand-in for Minecraft's BlockFarmland: moisture 0..7, kept wet by a Forge water ticket, else dries. */
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.*;
import net.minecraft.util.math.*;
import net.minecraft.world.*;
import net.minecraftforge.common.FarmlandWaterManager;

public class BlockFarmland extends Block {
    public static final PropertyInteger field_176531_a = PropertyInteger.func_177719_a("moisture", 0, 7);
    private static final AxisAlignedBB BOX = new AxisAlignedBB(0, 0, 0, 1, 0.9375, 1);

    public BlockFarmland() {
        super(Material.field_151578_c);
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176531_a); }
    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return BOX; }
    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        int moisture = state.func_177229_b(field_176531_a);
        // Only a Forge water ticket counts as water in this stub; Minecraft also checks for nearby
        // water and rain.
        if (FarmlandWaterManager.hasBlockWaterTicket(world, pos)) {
            if (moisture < 7) {
                world.func_180501_a(pos, state.func_177226_a(field_176531_a, 7), 2);
            }
        } else if (moisture > 0) {
            // At moisture 0 this stub leaves the farmland as it is, where Minecraft turns it back
            // to dirt when no crop stands on it.
            world.func_180501_a(pos, state.func_177226_a(field_176531_a, moisture - 1), 2);
        }
    }
}
