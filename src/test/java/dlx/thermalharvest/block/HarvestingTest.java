/*
 * Drives a placed, fully charged tier 0 harvester in a WorldServer through whole sweeps. It covers
 * which plants the machine harvests, replants or leaves, and the energy each check and harvest
 * draws. It also covers how config reloads, Forge break and drop events, full outputs, idling and
 * waking, auto-output and output order change that. JUnit makes a new instance per test, so each
 * test gets its own world and machine from the field initializers. The event handlers and the
 * config file outlive a test, so the tests guard or restore them.
 */
package dlx.thermalharvest.block;

import static org.junit.Assert.*;

import cofh.api.tileentity.IRedstoneControl;
import cofh.thermalfoundation.item.ItemUpgrade;
import dlx.thermalharvest.Farm;
import dlx.thermalharvest.ThermalHarvest;
import dlx.thermalharvest.init.THConfig;
import java.nio.file.*;
import net.minecraft.block.*;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.*;
import net.minecraft.item.*;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.items.*;
import org.junit.Test;

/** Job 3: a placed, powered harvester in a ticked world. */
public class HarvestingTest {

    private static final Item WHEAT = Items.field_151015_O, SEEDS = Items.field_151014_N;
    private final WorldServer w = new WorldServer(0);
    /**
     * Farm.machine starts the mod once per JVM and fills the energy store, so rf() starts at the
     * maximum, 20000 in the energy checks below.
     */
    private final TileHarvester t = Farm.machine(w);

    private static BlockPos at(int x, int z) {
        return Farm.MACHINE.func_177982_a(x, 0, z);
    }

    private void plant(int x, int z, Block soil, IBlockState plant) {
        w.func_175656_a(at(x, z).func_177977_b(), soil.func_176223_P());
        w.func_175656_a(at(x, z), plant);
    }

    private IBlockState state(int x, int z) {
        return w.func_180495_p(at(x, z));
    }

    private int age(int x, int z) {
        return state(x, z).func_177229_b(BlockCrops.field_176488_a);
    }

    private int rf() {
        return t.getEnergyStorage().getEnergyStored();
    }

    /**
     * Sums one item over the output slots only, 0 up to OUTPUT_SLOTS − 1.
     */
    private int count(Item item) {
        int n = 0;
        for (int i = 0; i < TileHarvester.OUTPUT_SLOTS; i++) {
            n += t.inventory[i].func_77973_b() == item ? t.inventory[i].func_190916_E() : 0;
        }
        return n;
    }

    /**
     * Every output gets the same block, 64 each except the first; harvested items differ from it,
     * so they cannot merge there.
     */
    private void fillOutputs(int first) {
        for (int i = 0; i < TileHarvester.OUTPUT_SLOTS; i++) {
            t.inventory[i] = new ItemStack(Blocks.field_150346_d, i == 0 ? first : 64, 0);
        }
    }

    @Test
    public void harvestsRipeCropsAndFruitOfTheZoneInOneSweep() {
        Farm.wheat(w, at(-1, -1), 7);
        Farm.wheat(w, at(0, -1), 3);
        plant(-1, 1, Blocks.field_150458_ak, Blocks.field_150459_bM.func_185528_e(7));
        plant(1, 0, Blocks.field_150458_ak, Blocks.field_150393_bb.func_176223_P().func_177226_a(BlockStem.field_176484_a, 7));
        w.func_175656_a(at(1, 1), Blocks.field_150423_aK.func_176223_P());
        w.func_175656_a(at(1, -1), Blocks.field_150440_ba.func_176223_P());
        // At level 0, 180 ticks make one full sweep of the 9 columns.
        Farm.tick(w, 180);
        assertEquals(0, age(-1, -1));
        assertEquals(3, age(0, -1));
        assertEquals(0, age(-1, 1));
        assertEquals(Blocks.field_150350_a, state(1, 1).func_177230_c());
        assertEquals(Blocks.field_150393_bb, state(1, 0).func_177230_c());
        assertEquals(Blocks.field_150440_ba, state(1, -1).func_177230_c());
        assertEquals(1, count(WHEAT));
        assertTrue(count(Items.field_151172_bF) >= 1);
        assertEquals(1, count(Item.func_150898_a(Blocks.field_150423_aK)));
        // The sweep makes 9 checks at 5 RF and 3 harvests at 200 RF (the ripe wheat, the ripe crop
        // at (-1,1) and the block at (1,1)): 20000 − 45 − 600 = 19355.
        assertEquals(20000 - 9 * 5 - 3 * 200, rf());
    }

    @Test
    public void netherWartAndBlacklistFollowTheConfigFile() throws Exception {
        IBlockState wart = Blocks.field_150388_bm.func_176223_P().func_177226_a(BlockNetherWart.field_176486_a, 3);
        plant(-1, 0, Blocks.field_150425_aM, wart);
        Farm.tick(w, 180);
        // By default, a wart of age 3 on soul sand is left alone.
        assertEquals(wart, state(-1, 0));
        Path cfg = Farm.start().toPath().resolve("config/cofh/thermalharvest.cfg");
        String text = new String(Files.readAllBytes(cfg), "UTF-8");
        try {
            // Turns OnSoulSand on and adds a blacklist entry in the written file; the finally
            // block restores the text, because the config and mod state carry over to every later
            // test in the JVM.
            reload(cfg, text.replace("OnSoulSand=false", "OnSoulSand=true").replace("Blacklist <", "Blacklist <\n minecraft:carrots"));
            plant(1, 1, Blocks.field_150458_ak, Blocks.field_150459_bM.func_185528_e(7));
            Farm.tick(w, 300);
            assertEquals(0, (int) state(-1, 0).func_177229_b(BlockNetherWart.field_176486_a));
            assertTrue(count(Items.field_151075_bm) >= 1);
            // The crop planted at (1,1) stays ripe under the added blacklist entry, while the wart
            // is harvested back to age 0.
            assertEquals(7, age(1, 1));
        } finally {
            reload(cfg, text);
        }
    }

    /**
     * The file must be written before CONFIG.load re-reads it; THConfig.load then takes the values
     * from CONFIG.
     */
    private static void reload(Path cfg, String text) throws Exception {
        Files.write(cfg, text.getBytes("UTF-8"));
        ThermalHarvest.CONFIG.load();
        THConfig.load(ThermalHarvest.CONFIG);
    }

    @Test
    public void tooLittleEnergyScansOrHarvestsNothingAndCreativeDrawsNone() {
        Farm.wheat(w, at(-1, -1), 7);
        t.getEnergyStorage().setEnergyStored(4);
        // 4 RF is below the 5 RF a check costs, so 40 ticks draw nothing.
        Farm.tick(w, 40);
        assertEquals(4, rf());
        t.getEnergyStorage().setEnergyStored(100);
        Farm.tick(w, 40);
        // With 100 RF, 40 ticks make two checks (10 RF), but 90 RF cannot pay a 200 RF harvest, so
        // the wheat stays ripe.
        assertEquals(90, rf());
        assertEquals(7, age(-1, -1));
        assertTrue(t.installUpgrade(ItemUpgrade.upgradeCreative.func_77946_l()));
        Farm.tick(w, 160);
        // With the creative upgrade, the machine harvests and the store stays at its maximum.
        assertEquals(0, age(-1, -1));
        assertEquals(t.getEnergyStorage().getMaxEnergyStored(), rf());
    }

    @Test
    public void breakEventKeepsThePlantAndDropsEventChangesTheDrops() {
        // The handlers stay registered after this test, which is why both compare the event's
        // world with w.
        MinecraftForge.EVENT_BUS.register(this);
        Farm.wheat(w, at(-1, -1), 7);
        Farm.wheat(w, at(0, -1), 7);
        Farm.tick(w, 40);
        assertEquals(7, age(-1, -1));
        assertEquals(0, age(0, -1));
        assertEquals(2, count(WHEAT));
        assertEquals(2, count(SEEDS));
        // The cancelled break leaves (-1,-1) ripe and costs no harvest. The replaced drops of 2
        // wheat and 3 seeds end up as 2 and 2 in the outputs. Energy: two checks and one harvest,
        // 20000 − 10 − 200.
        assertEquals(20000 - 2 * 5 - 200, rf());
    }

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent e) {
        e.setCanceled(e.world == w && e.pos.equals(at(-1, -1)));
    }

    @SubscribeEvent
    public void onDrops(BlockEvent.HarvestDropsEvent e) {
        if (e.world == w) {
            e.drops.clear();
            e.drops.add(new ItemStack(WHEAT, 2, 0));
            e.drops.add(new ItemStack(SEEDS, 3, 0));
        }
    }

    @Test
    public void fullOutputsKeepOverflowAndSleepUntilSpaceReturns() {
        // Slot 0 has room for one more, but only of its own block, so harvested wheat finds no
        // space.
        fillOutputs(63);
        Farm.wheat(w, at(-1, -1), 7);
        Farm.wheat(w, at(1, 1), 7);
        Farm.tick(w, 180);
        assertEquals(0, age(-1, -1));
        assertEquals(7, age(1, 1));
        assertFalse(t.overflow.isEmpty());
        // The first harvest goes to overflow and the machine idles before reaching the wheat at
        // (1,1); while idle it draws no energy for 100 ticks.
        assertTrue(t.idle);
        int left = rf();
        Farm.tick(w, 100);
        assertEquals(left, rf());
        // Emptying two outputs lets the overflow flush and the machine wake.
        t.func_70299_a(5, ItemStack.field_190927_a);
        t.func_70299_a(6, ItemStack.field_190927_a);
        Farm.tick(w, 100);
        assertTrue(t.overflow.isEmpty());
        assertEquals(1, count(WHEAT));
        assertFalse(t.idle);
    }

    @Test
    public void idleMachineWakesOnRedstoneReEnableAndZoneChange() {
        Farm.tick(w, 1);
        assertTrue(t.idle);
        Farm.wheat(w, at(1, 1), 7);
        // With the control mode set to HIGH, the machine is expected awake only after power is
        // set.
        t.setControl(IRedstoneControl.ControlMode.HIGH);
        Farm.tick(w, 1);
        t.setPowered(true);
        Farm.tick(w, 1);
        assertFalse(t.idle);
        w.func_175698_g(at(1, 1));
        Farm.tick(w, 200);
        assertTrue(t.idle);
        // Wheat at (2,2) lies beyond the 9 columns of level 0; the machine wakes only after an
        // incremental upgrade is installed.
        Farm.wheat(w, at(2, 2), 7);
        assertTrue(t.installUpgrade(ItemUpgrade.upgradeIncremental[0].func_77946_l()));
        Farm.tick(w, 1);
        assertFalse(t.idle);
    }

    @Test
    public void autoOutputFillsOutputFacesWithinTheLevelBudget() {
        assertTrue(t.installUpgrade(ItemUpgrade.upgradeIncremental[0].func_77946_l()));
        Chest east = new Chest(), west = new Chest(), up = new Chest();
        w.func_175690_a(at(1, 0), east);
        w.func_175690_a(at(-1, 0), west);
        w.func_175690_a(Farm.MACHINE.func_177984_a(), up);
        t.sideCache[EnumFacing.UP.ordinal()] = 5; // open: no output face
        t.inventory[3] = new ItemStack(WHEAT, 40, 0);
        Farm.tick(w, 1);
        // 40 − 24 = 16 items leave in one tick, split over the east and west faces. Chest keeps
        // only the last stack it was given, so the sum is what each side last received.
        assertEquals(16, east.stack.func_190916_E() + west.stack.func_190916_E());
        assertTrue(up.stack.func_190926_b());
        assertEquals(24, t.inventory[3].func_190916_E());
    }

    @Test
    public void outputsFillInOrderAndBlockedOutputSleeps() {
        t.inventory[0] = new ItemStack(WHEAT, 60, 0);
        t.inventory[1] = new ItemStack(SEEDS, 64, 0);
        // For 70 wheat, 4 top up slot 0 to 64, slot 1 holds seeds and is skipped, 64 fill slot 2
        // and 2 go to slot 3.
        assertTrue(t.insertOutput(new ItemStack(WHEAT, 70, 0)).func_190926_b());
        assertEquals(64, t.inventory[0].func_190916_E());
        assertEquals(64, t.inventory[2].func_190916_E());
        assertEquals(2, t.inventory[3].func_190916_E());
        assertFalse(t.shouldSleep(true));
        fillOutputs(64);
        t.overflow.add(new ItemStack(WHEAT, 5, 0));
        assertFalse(t.flushOverflow());
        // With every output full and overflow that cannot flush, shouldSleep(true) reports sleep;
        // setting probeGrow makes it report false again.
        assertTrue(t.shouldSleep(true));
        t.probeGrow = true;
        assertFalse(t.shouldSleep(true));
    }

    /**
     * One-slot item handler offered on every face: an insertion overwrites the slot with a copy
     * and reports nothing left over, and an extraction yields nothing.
     */
    public static class Chest extends TileEntity implements IItemHandler {
        ItemStack stack = ItemStack.field_190927_a;

        public boolean hasCapability(Capability<?> c, EnumFacing f) { return c == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY; }
        public <T> T getCapability(Capability<T> c, EnumFacing f) { return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(this); }
        public int getSlots() { return 1; }
        public ItemStack getStackInSlot(int i) { return stack; }
        public ItemStack extractItem(int i, int n, boolean sim) { return ItemStack.field_190927_a; }
        public int getSlotLimit(int i) { return 64; }

        public ItemStack insertItem(int i, ItemStack s, boolean sim) {
            stack = sim ? stack : s.func_77946_l();
            return ItemStack.field_190927_a;
        }
    }
}
