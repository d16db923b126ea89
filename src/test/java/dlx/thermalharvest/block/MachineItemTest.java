/*
 * Tests the harvester's item form: the NBT a fresh item carries for a tier, the state that
 * survives dismantling and placing again, the tooltip text, and the limits applied to nutrient
 * data read from an item. item() builds the default tagged stack for a tier. tip() renders its
 * tooltip as plain text with or without shift held. Farm.place puts a stack into the world as a
 * machine.
 */
package dlx.thermalharvest.block;

import static org.junit.Assert.*;

import cofh.core.util.helpers.StringHelper;
import cofh.thermalexpansion.init.TEProps;
import dlx.thermalharvest.Farm;
import dlx.thermalharvest.init.THContent;
import dlx.thermalharvest.item.ItemHarvesterAugment;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.Test;

public class MachineItemTest {

    static ItemStack item(int tier) {
        Farm.start();
        return BlockHarvester.itemBlock.setDefaultTag(new ItemStack(THContent.blockHarvester), tier);
    }

    static String tip(ItemStack stack, boolean shift) {
        List<String> lines = new ArrayList<>();
        // The tooltip reads the static shiftKeyDown flag, so each call sets it. The regex strips
        // every section sign together with the character after it, so assertions compare bare
        // text.
        StringHelper.shiftKeyDown = shift;
        BlockHarvester.itemBlock.func_77624_a(stack, null, lines, null);
        return String.join("\n", lines).replaceAll("\u00a7.", "");
    }

    @Test
    public void dismantledMachineKeepsItsStateOnItsItem() {
        WorldServer world = new WorldServer(0);
        assertEquals("{Facing:3b,SideCache:[B;1,1,2,2,2,2],RSControl:0b,Energy:0,Level:2b,THVer:3}", item(2).func_77978_p().toString());
        TileHarvester tile = Farm.place(world, Farm.MACHINE, item(2));
        tile.getAugmentSlots()[1] = ItemHarvesterAugment.augmentRange.func_77946_l();
        tile.updateAugmentStatus();
        tile.incrSide(2);
        tile.getEnergyStorage().setEnergyStored(5000);
        tile.func_70299_a(TileHarvester.SLOT_FERTILIZER, new ItemStack(Items.field_151100_aR, 2, 15));
        Farm.tick(world, 1);
        // The overflow list is filled after the tick. Dismantling drops it as item entities, along
        // with the one bone meal left in the fertilizer slot, while the consumed bone meal shows
        // on the item as 64 nutrient cycles.
        tile.overflow.add(new ItemStack(Items.field_151015_O, 3, 0));
        ItemStack stack = THContent.blockHarvester.dismantleBlock(world, Farm.MACHINE, null, null, true).get(0);
        assertEquals("[EntityItem{3xitem.wheat@0}, EntityItem{1xitem.dyePowder.white@15}]", world.field_72996_f.toString());
        assertTrue(tip(stack, false).contains("Owner: Farmer\nNutrients: 64 cycles (Bone Meal, x2)\nHold Shift for Details."));

        TileHarvester copy = Farm.place(world, new BlockPos(9, 64, 9), stack, 90); // placed looking west
        // The copy keeps its level, augment, side 2's value of 3, its energy and its nutrients.
        // Its facing follows the placement, and the face it points to reads side setting 0.
        assertEquals(2, copy.getLevel());
        assertEquals(EnumFacing.EAST.ordinal(), copy.getFacing());
        assertEquals(0, copy.sideCache[EnumFacing.EAST.ordinal()]);
        assertEquals(3, copy.sideCache[2]);
        assertEquals(ItemHarvesterAugment.augmentRange.func_77973_b(), copy.getAugmentSlots()[1].func_77973_b());
        // Level 2 plus one range augment gives radius 4.
        assertEquals(4, copy.getRadius());
        assertEquals(5000, copy.getEnergyStorage().getEnergyStored());
        assertEquals(64, copy.getNutrients());
        assertEquals(2.0, copy.getBaseMultiplier(), 0);
        assertEquals(15, copy.getNutrientSource().func_77960_j());
    }

    @Test
    public void tooltipDetailsFollowTierCreativeAndNutrientMix() {
        // Tier 0 lists a 3x3x3 area, one augment slot and 1 column/s. Tier 4 lists 11x11x3 and
        // five slots. The Creative byte gives that same area with 16 columns/s.
        assertEquals("Owner: None\nAccess: Public\nHarvests and replants the crops around it.\nArea: 3x3x3\n"
                + "Augment Slots: 1\nScan Speed: 1 columns/s\nRedstone Control: Disabled", tip(item(0), true));
        assertTrue(tip(item(4), true).contains("Area: 11x11x3\nAugment Slots: 5"));
        ItemStack creative = item(0);
        creative.func_77978_p().func_74774_a("Creative", (byte) 1);
        // levelRedstoneControl is static, and with it set to 1 a tier 1 item still lists redstone
        // control.
        TEProps.levelRedstoneControl = 1;
        assertTrue(tip(creative, true).endsWith("Area: 11x11x3\nAugment Slots: 5\nScan Speed: 16 columns/s"));
        assertTrue(tip(item(1), true).contains("Redstone Control"));
        ItemStack mixed = item(0);
        NBTTagCompound tag = mixed.func_77978_p();
        tag.func_74768_a("THNutrients", 300);
        tag.func_74776_a("THNutrientMult", 2.5F);
        tag.func_74782_a("THNutrientSource", new ItemStack(Items.field_151100_aR, 1, 15).func_77955_b(new NBTTagCompound()));
        // A bone-meal source stored with multiplier 2.5 is labelled Fertilizer Mix rather than by
        // the item's own name.
        assertTrue(tip(mixed, false).contains("300 cycles (Fertilizer Mix, x2.5)"));
    }

    @Test
    public void nutrientsOnTheItemAreBoundedAndOnlyWrittenWhenStored() {
        WorldServer world = new WorldServer(0);
        ItemStack stack = item(0);
        stack.func_77978_p().func_74768_a("THNutrients", 5000);
        stack.func_77978_p().func_74776_a("THNutrientMult", 0.5F);
        // A stored 5000 cycles is cut to 1000 and a 0.5 multiplier is raised to 1.0, and with no
        // source tag the source is empty. A machine holding no nutrients writes no THNutrients key
        // to its item tag.
        TileHarvester tile = Farm.place(world, Farm.MACHINE, stack);
        assertEquals(1000, tile.getNutrients());
        assertEquals(1.0, tile.getBaseMultiplier(), 0);
        assertTrue(tile.getNutrientSource().func_190926_b());
        TileHarvester empty = Farm.place(world, new BlockPos(9, 64, 9), item(0));
        assertFalse(THContent.blockHarvester.getItemStackTag(world, empty.func_174877_v()).func_74764_b("THNutrients"));
    }
}
