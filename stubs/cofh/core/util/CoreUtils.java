/* Stand-in for CoFH Core's CoreUtils: spilling an item stack into the world. */
package cofh.core.util;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class CoreUtils {

    /** Spawns the stack as an item entity in the block, with a small random push. */
    public static boolean dropItemStackIntoWorldWithVelocity(ItemStack stack, World world, BlockPos pos) {
        if (stack.func_190926_b()) {
            return false;
        }
        EntityItem item = new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, stack.func_77946_l());
        item.field_70159_w = world.field_73012_v.nextGaussian() * 0.05;
        item.field_70181_x = world.field_73012_v.nextGaussian() * 0.05 + 0.2;
        item.field_70179_y = world.field_73012_v.nextGaussian() * 0.05;
        return world.func_72838_d(item);
    }
}
