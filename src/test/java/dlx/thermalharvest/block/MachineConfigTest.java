/*
 * Checks the harvester's configuration rules in a test world. It covers how upgrades and augments
 * change level, radius, energy cap, energyMod and augment slot count, and how side settings and
 * facing step. It also checks how redstone control gates harvesting. augment() places stacks
 * through the machine's own container, so the slot's acceptance check applies as it would for a
 * player. Each test makes its own world and machine.
 */
package dlx.thermalharvest.block;

import static org.junit.Assert.*;

import cofh.api.item.IAugmentItem.AugmentType;
import cofh.api.tileentity.IRedstoneControl.ControlMode;
import cofh.thermalexpansion.block.machine.BlockMachine;
import cofh.thermalfoundation.item.ItemUpgrade;
import dlx.thermalharvest.Farm;
import dlx.thermalharvest.gui.ContainerHarvester;
import dlx.thermalharvest.init.THContent;
import dlx.thermalharvest.item.ItemHarvesterAugment;
import net.minecraft.block.BlockCrops;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.Test;

public class MachineConfigTest {

    /** Puts the stack into an augment slot through the machine's container; false if the slot refuses it. */
    static boolean augment(TileHarvester t, int slot, ItemStack stack) {
        // The index 36 + slot relies on the container listing 36 slots ahead of the augment slots.
        // An empty stack skips the acceptance check, which is how tests clear a slot.
        Slot s = new ContainerHarvester(Farm.player(t.func_145831_w()).field_71071_by, t).field_75151_b.get(36 + slot);
        if (!stack.func_190926_b() && !s.func_75214_a(stack)) {
            return false;
        }
        s.func_75215_d(stack.func_77946_l());
        return true;
    }

    @Test
    public void upgradedAndAugmentedMachineReachesFurther() {
        WorldServer world = new WorldServer(0);
        TileHarvester t = Farm.machine(world);
        BlockPos far = Farm.MACHINE.func_177982_a(-3, 0, -3);
        Farm.wheat(world, far, 7);
        EntityPlayerMP p = Farm.player(world);
        // Using the incremental kit on the machine raises it to level 1. Activating the block then
        // gives the player a container of 36 + 2 + 17 slots, whose index 36 is the first augment
        // slot.
        p.field_71071_by.func_70299_a(0, ItemUpgrade.upgradeIncremental[0].func_77946_l());
        ItemUpgrade kit = (ItemUpgrade) ItemUpgrade.upgradeIncremental[0].func_77973_b();
        assertEquals(EnumActionResult.SUCCESS, kit.onItemUseFirst(p, world, Farm.MACHINE, EnumFacing.UP, 0, 0, 0, EnumHand.MAIN_HAND));
        assertEquals(1, t.getLevel());
        THContent.blockHarvester.func_180639_a(world, Farm.MACHINE, world.func_180495_p(Farm.MACHINE), p, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0);
        Container c = p.field_71070_bA;
        assertEquals(36 + 2 + 17, c.field_75151_b.size());
        // Level 1's radius of 2 plus one range augment reaches 3, enough for the crop at (-3, 0,
        // -3). A full energy buffer lets 40 ticks harvest it, resetting its age to 0 and leaving
        // wheat in slot 0.
        c.field_75151_b.get(36).func_75215_d(ItemHarvesterAugment.augmentRange.func_77946_l());
        t.getEnergyStorage().setEnergyStored(t.getEnergyStorage().getMaxEnergyStored());
        Farm.tick(world, 40);
        assertEquals(0, world.func_180495_p(far).func_177229_b(BlockCrops.field_176488_a).intValue());
        assertEquals(Items.field_151015_O, t.inventory[0].func_77973_b());
    }

    @Test
    public void augmentRules() {
        WorldServer world = new WorldServer(0);
        TileHarvester t = Farm.machine(world);
        // Level 0 has one augment slot, and upgradeFull[2] brings the count to five.
        assertEquals(1, t.getAugmentSlots().length);
        t.installUpgrade(ItemUpgrade.upgradeFull[2]);
        assertEquals(5, t.getAugmentSlots().length);
        augment(t, 0, ItemHarvesterAugment.augmentRange);
        augment(t, 1, ItemHarvesterAugment.augmentRange);
        // Two range augments give radius 7 and an energyMod of 150 * 120 / 100 = 180. With one
        // left later, the radius is 6 and energyMod is 125 * 120 / 100 = 150.
        assertEquals(7, t.getRadius());
        assertEquals(150 * 120 / 100, t.energyMod);
        // Irrigation and catalyst are each accepted once, so second copies in slot 4 are refused.
        // A range item with metadata 9 and plain wheat are refused as well.
        assertTrue(augment(t, 2, ItemHarvesterAugment.augmentIrrigation));
        assertTrue(augment(t, 3, ItemHarvesterAugment.augmentCatalyst));
        assertFalse(augment(t, 4, ItemHarvesterAugment.augmentIrrigation));
        assertFalse(augment(t, 4, ItemHarvesterAugment.augmentCatalyst));
        assertFalse(augment(t, 4, new ItemStack(ItemHarvesterAugment.augmentRange.func_77973_b(), 1, 9)));
        assertFalse(augment(t, 4, new ItemStack(Items.field_151015_O)));
        // Clearing both slots through the container resets both augment flags.
        augment(t, 2, ItemStack.field_190927_a);
        augment(t, 3, ItemStack.field_190927_a);
        assertFalse(t.augmentIrrigation || t.augmentCatalyst);
        // A creative-type range augment is invalid, and a creative machine refuses the basic
        // "machineSpeed" augment.
        assertFalse(t.isValidAugment(AugmentType.CREATIVE, TileHarvester.AUG_RANGE));
        t.isCreative = true;
        assertFalse(t.isValidAugment(AugmentType.BASIC, "machineSpeed"));
        augment(t, 0, ItemStack.field_190927_a);
        assertEquals(6, t.getRadius());
        assertEquals(125 * 120 / 100, t.energyMod);
    }

    @Test
    public void upgradeRules() {
        WorldServer world = new WorldServer(0);
        TileHarvester t = Farm.machine(world);
        // At level 0 the second incremental kit is refused but the full kit is allowed. After the
        // first incremental kit, the energy cap is 30000, the radius is 2 and the second kit
        // becomes usable.
        assertFalse(t.canUpgrade(ItemUpgrade.upgradeIncremental[1]));
        assertTrue(t.canUpgrade(ItemUpgrade.upgradeFull[1]));
        assertTrue(t.installUpgrade(ItemUpgrade.upgradeIncremental[0]));
        assertEquals(30000, t.getEnergyStorage().getMaxEnergyStored());
        assertEquals(2, t.getRadius());
        assertTrue(t.canUpgrade(ItemUpgrade.upgradeIncremental[1]));
        assertFalse(t.canUpgrade(new ItemStack(Items.field_151015_O)));
        // With classic recipes on, both kits are refused. The flag is static, so it is set back
        // before the creative kit.
        BlockMachine.enableClassicRecipes = true;
        assertFalse(t.canUpgrade(ItemUpgrade.upgradeIncremental[1]));
        assertFalse(t.canUpgrade(ItemUpgrade.upgradeFull[2]));
        BlockMachine.enableClassicRecipes = false;
        // The creative kit gives level 4, radius 5 and a 60000 cap, after which neither full[2]
        // nor another creative kit is accepted.
        assertTrue(t.installUpgrade(ItemUpgrade.upgradeCreative));
        assertTrue(t.isCreative);
        assertEquals(4, t.getLevel());
        assertEquals(5, t.getRadius());
        assertEquals(60000, t.getEnergyStorage().getMaxEnergyStored());
        assertFalse(t.canUpgrade(ItemUpgrade.upgradeFull[2]));
        assertFalse(t.canUpgrade(ItemUpgrade.upgradeCreative));
    }

    @Test
    public void sidesAndFacing() {
        WorldServer world = new WorldServer(0);
        TileHarvester t = Farm.machine(world);
        int n = EnumFacing.NORTH.ordinal();
        // Without irrigation, incrSide jumps from 3 to 5 and decrSide returns to 3, skipping 4.
        // With the augment in place, 3 steps to 4, and removing the augment resets a side holding
        // 4 to 0.
        t.sideCache[n] = 3;
        t.incrSide(n);
        assertEquals(5, t.sideCache[n]);
        t.decrSide(n);
        assertEquals(3, t.sideCache[n]);
        augment(t, 0, ItemHarvesterAugment.augmentIrrigation);
        t.incrSide(n);
        assertEquals(4, t.sideCache[n]);
        augment(t, 0, ItemStack.field_190927_a);
        assertEquals(0, t.sideCache[n]);
        // The vertical facings 0 and 1 are refused and the facing stays 3, while 5 is accepted.
        assertFalse(t.setFacing(1, false));
        assertFalse(t.setFacing(0, false));
        assertEquals(3, t.getFacing());
        assertTrue(t.setFacing(5, false));
        assertEquals(5, t.getFacing());
    }

    @Test
    public void redstoneControl() {
        WorldServer world = new WorldServer(0);
        TileHarvester t = Farm.machine(world);
        Farm.wheat(world, Farm.MACHINE.func_177982_a(-1, 0, -1), 7);
        // HIGH with no signal blocks harvesting for 30 ticks, while LOW harvests. Once the machine
        // is powered, LOW blocks harvesting of the second crop, and DISABLED harvests regardless
        // of the signal.
        t.setControl(ControlMode.HIGH);
        Farm.tick(world, 30);
        assertTrue(t.inventory[0].func_190926_b());
        t.setControl(ControlMode.LOW);
        Farm.tick(world, 30);
        assertFalse(t.inventory[0].func_190926_b());
        Farm.wheat(world, Farm.MACHINE.func_177982_a(-1, 0, 1), 7);
        // Slot 0 is emptied so that only a later harvest can fill it again.
        t.inventory[0] = ItemStack.field_190927_a;
        t.setPowered(true);
        Farm.tick(world, 200);
        assertTrue(t.inventory[0].func_190926_b());
        t.setControl(ControlMode.DISABLED);
        Farm.tick(world, 200);
        assertFalse(t.inventory[0].func_190926_b());
    }
}
