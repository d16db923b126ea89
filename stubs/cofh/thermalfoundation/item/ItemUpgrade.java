/* Stand-in for Thermal Foundation's upgrade kits (thermalfoundation:upgrade), registered on first use. */
package cofh.thermalfoundation.item;

import cofh.api.item.IUpgradeItem;
import cofh.core.block.TilePowered;
import cofh.core.item.ItemMulti;
import cofh.core.util.helpers.ItemHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemUpgrade extends ItemMulti implements IUpgradeItem {

    // Metas: incremental 0..3 (levels 1..4), full 33..35 (levels 2..4), creative 256.
    private static final ItemUpgrade ITEM = new ItemUpgrade();
    public static ItemStack[] upgradeIncremental = new ItemStack[4];
    public static ItemStack[] upgradeFull = new ItemStack[3];
    public static ItemStack upgradeCreative = ITEM.addItem(256, "creative", EnumRarity.EPIC);

    static {
        for (int i = 0; i < 4; i++) {
            upgradeIncremental[i] = ITEM.addItem(i, "incremental" + (i + 1), EnumRarity.values()[i / 2]);
        }
        for (int i = 0; i < 3; i++) {
            upgradeFull[i] = ITEM.addItem(33 + i, "full" + (i + 2), EnumRarity.values()[(i + 1) / 2 + 1]);
        }
    }

    private ItemUpgrade() {
        super("thermalfoundation");
        register("upgrade");
    }

    @Override
    public UpgradeType getUpgradeType(ItemStack stack) {
        int meta = ItemHelper.getItemDamage(stack);
        return meta >= 256 ? UpgradeType.CREATIVE : meta >= 32 ? UpgradeType.FULL : UpgradeType.INCREMENTAL;
    }

    @Override
    public int getUpgradeLevel(ItemStack stack) {
        int meta = ItemHelper.getItemDamage(stack);
        return meta >= 256 ? 4 : meta % 32 + 1;
    }

    /** Forge's use-on-block hook: a CoFH tile installs the kit, which is then used up. */
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        TileEntity tile = world.func_175625_s(pos);
        if (world.field_72995_K || !(tile instanceof TilePowered)) {
            return EnumActionResult.PASS;
        }
        ItemStack stack = player.func_184586_b(hand);
        if (!((TilePowered) tile).installUpgrade(stack)) {
            return EnumActionResult.FAIL;
        }
        stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
