/* Stand-in for CoFH's ContainerTileAugmentable: a tile container with the player's inventory and the tile's augment slots. */
package cofh.core.gui.container;

import cofh.core.block.TilePowered;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class ContainerTileAugmentable extends Container {
    protected final TileEntity baseTile;

    /** Slots 0-26 the main inventory, 27-35 the hotbar, then one per augment slot of the tile. */
    public ContainerTileAugmentable(InventoryPlayer inventory, TileEntity tile) {
        baseTile = tile;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(inventory, 9 + col + row * 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(inventory, col, 8 + col * 18, 142));
        }
        if (tile instanceof TilePowered) {
            AugmentInventory augments = new AugmentInventory((TilePowered) tile);
            for (int i = 0; i < augments.func_70302_i_(); i++) {
                func_75146_a(new Slot(augments, i, 200, 8 + i * 18)); // in the augment tab, right of the panel
            }
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return baseTile.func_174877_v().func_177957_d(player.field_70165_t, player.field_70163_u, player.field_70161_v) <= 64;
    }

    /** The tile's augment array as an inventory; a change reruns the tile's augment pass. */
    private static class AugmentInventory implements IInventory {
        private final TilePowered tile;

        AugmentInventory(TilePowered tile) {
            this.tile = tile;
        }

        @Override public int func_70302_i_() { return tile.getAugmentSlots().length; }
        @Override public ItemStack func_70301_a(int slot) { return tile.getAugmentSlots()[slot]; }
        @Override public int func_70297_j_() { return 1; }

        @Override
        public void func_70299_a(int slot, ItemStack stack) {
            tile.getAugmentSlots()[slot] = stack;
            tile.updateAugmentStatus();
        }

        @Override
        public boolean func_94041_b(int slot, ItemStack stack) {
            return tile.isValidAugment(stack);
        }
    }
}
