/*
 * Runs a harvester in a test world to check irrigation: farmland moisture, water billing, which
 * faces and fluids the tank accepts, auto-input from neighbours, and the farmland water tickets
 * the machine holds. Most tests start from irrigated(), which lays a 5x5 farmland bed, fits the
 * irrigation augment and fills the tank. They then advance time with Farm.tick and read the
 * results through moisture(), ticket() and the tank. Source supplies fluid from a neighbouring
 * position for the auto-input test. JUnit builds a fresh instance, and so a fresh world, for each
 * test method.
 */
package dlx.thermalharvest.block;

import static org.junit.Assert.*;

import cofh.api.tileentity.IRedstoneControl.ControlMode;
import cofh.thermalfoundation.item.ItemUpgrade;
import dlx.thermalharvest.Farm;
import dlx.thermalharvest.item.ItemHarvesterAugment;
import net.minecraft.block.BlockFarmland;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.FarmlandWaterManager;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import org.junit.Test;

public class IrrigationTest {

    static final Capability<IFluidHandler> FLUID = net.minecraftforge.fluids.capability.CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY;
    /**
     * FIELD is the farmland position that every moisture and ticket assertion reads. OUT lies one
     * step further out, and the zone is expected to reach it only after the incremental upgrade in
     * ticketFollowsZoneAndIsReleased.
     */
    static final BlockPos FIELD = Farm.MACHINE.func_177982_a(1, -1, 1), OUT = Farm.MACHINE.func_177982_a(2, -1, 2);
    WorldServer world = new WorldServer(0);

    /**
     * The steps must run in this order: updateAugmentStatus comes after the augment is placed,
     * because a machine without the augment exposes no fluid handler, as
     * fluidCapabilityTakesOnlyWaterFromFluidFaces shows, and the fill would find none. With mB = 0
     * the tank starts empty, but the capability is already present.
     */
    TileHarvester irrigated(int mB) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                world.func_175656_a(Farm.MACHINE.func_177982_a(dx, -1, dz), Blocks.field_150458_ak.func_176223_P());
            }
        }
        TileHarvester t = Farm.machine(world);
        t.getAugmentSlots()[0] = ItemHarvesterAugment.augmentIrrigation.func_77946_l();
        t.updateAugmentStatus();
        t.getCapability(FLUID, null).fill(water(mB), true);
        return t;
    }

    static FluidStack water(int mB) {
        return new FluidStack(FluidRegistry.WATER, mB);
    }

    int moisture() {
        return world.func_180495_p(FIELD).func_177229_b(BlockFarmland.field_176531_a);
    }

    boolean ticket(BlockPos pos) {
        return FarmlandWaterManager.hasBlockWaterTicket(world, pos);
    }

    /** A neighbour that gives its fluid through the fluid capability. */
    static class Source extends TileEntity implements IFluidHandler {
        final FluidStack fluid;
        Source(Fluid f) { fluid = new FluidStack(f, 5000); }
        /**
         * Only the fluid capability is advertised, while getCapability returns this object
         * whatever is asked for.
         */
        @Override public boolean hasCapability(Capability<?> c, EnumFacing f) { return c == FLUID; }
        @SuppressWarnings("unchecked") @Override public <T> T getCapability(Capability<T> c, EnumFacing f) { return (T) this; }
        @Override public IFluidTankProperties[] getTankProperties() { return new IFluidTankProperties[0]; }
        /**
         * Filling, and draining by stack, refuse everything, so the machine can take fluid only
         * through drain(int, boolean).
         */
        @Override public int fill(FluidStack r, boolean d) { return 0; }
        @Override public FluidStack drain(FluidStack r, boolean d) { return null; }
        /**
         * Returns up to max of the held fluid as a new stack and lowers the stored amount only
         * when d is true, so a simulated drain leaves the amount unchanged; draining 2000 mB in
         * total takes 5000 down to 3000.
         */
        @Override public FluidStack drain(int max, boolean d) {
            FluidStack out = new FluidStack(fluid, Math.min(max, fluid.amount));
            fluid.amount -= d ? out.amount : 0;
            return out;
        }
    }

    @Test
    public void irrigationKeepsFarmlandWet() {
        TileHarvester t = irrigated(1000);
        // Over 200 ticks with 1000 mB, moisture reaches the top value 7, some water is spent, and
        // FIELD holds a water ticket.
        Farm.tick(world, 200);
        assertEquals(7, moisture());
        assertTrue(t.getTank().getFluidAmount() < 1000);
        assertTrue(ticket(FIELD));
    }

    @Test
    public void fluidCapabilityTakesOnlyWaterFromFluidFaces() {
        // Without the irrigation augment the machine reports no fluid capability and returns null
        // for it.
        TileHarvester t = Farm.machine(world);
        assertFalse(t.hasCapability(FLUID, null));
        assertNull(t.getCapability(FLUID, null));
        t = irrigated(0);
        assertTrue(t.hasCapability(FLUID, EnumFacing.UP));
        IFluidHandler h = t.getCapability(FLUID, null);
        // Lava is refused by its content and water is refused through NORTH by face, while DOWN
        // and the null side accept water. Both drains return null and the tank reports that it
        // cannot drain, so the two 100 mB fills leave exactly 200.
        assertEquals(0, h.fill(new FluidStack(FluidRegistry.registerFluid(new Fluid("lava")), 100), true));
        assertEquals(0, t.getCapability(FLUID, EnumFacing.NORTH).fill(water(100), true));
        assertEquals(100, t.getCapability(FLUID, EnumFacing.DOWN).fill(water(100), true));
        assertEquals(100, h.fill(water(100), true));
        assertNull(h.drain(50, true));
        assertNull(h.drain(water(50), true));
        assertFalse(h.getTankProperties()[0].canDrain());
        assertEquals(200, t.getTank().getFluidAmount());
    }

    @Test
    public void autoInputPullsWaterFromSecondaryInputFace() {
        TileHarvester t = irrigated(0);
        // Auto-input needs the upgrade installed. During the first 20 ticks neither source is
        // drawn from: UP offers oil, and NORTH is still at its placed side setting.
        assertTrue(t.installUpgrade(ItemUpgrade.upgradeFull[0].func_77946_l()));
        Source north = new Source(FluidRegistry.WATER);
        world.func_175690_a(Farm.MACHINE.func_177972_a(EnumFacing.NORTH), north);
        world.func_175690_a(Farm.MACHINE.func_177972_a(EnumFacing.UP), new Source(new Fluid("oil")));
        Farm.tick(world, 20);
        assertEquals(0, t.getTank().getFluidAmount());
        // Two steps move NORTH to the setting that pulls water, and 2000 mB leave the source. The
        // check allows the tank to hold up to 10 mB less than that.
        t.incrSide(EnumFacing.NORTH.ordinal());
        t.incrSide(EnumFacing.NORTH.ordinal());
        Farm.tick(world, 20);
        assertEquals(3000, north.fluid.amount);
        assertTrue(t.getTank().getFluidAmount() > 1990);
    }

    @Test
    public void waterIsBilledAndIrrigationStops() {
        TileHarvester t = irrigated(1000);
        Farm.tick(world, 120);
        // 8 farmland billed for 5 seconds: 8*20*5 = 800 units = 2 mB, then 160 units carried
        assertEquals(998, t.getTank().getFluidAmount());
        assertEquals(0, t.waterAccumulator);
        // Twenty more ticks add 8*20 = 160 units, below the 400 units one mB costs by the figure
        // above, so the tank stays at 998 and the units wait in waterAccumulator.
        Farm.tick(world, 20);
        assertEquals(998, t.getTank().getFluidAmount());
        assertEquals(160, t.waterAccumulator);
        // With the tank empty, irrigation stops and FIELD's ticket is released; after a refill, 21
        // ticks start irrigation again.
        t.getTank().setFluid(null);
        Farm.tick(world, 20);
        assertFalse(t.isIrrigating());
        assertFalse(ticket(FIELD));
        t.getTank().setFluid(water(1000));
        Farm.tick(world, 21);
        assertTrue(t.isIrrigating());
        // HIGH control with no redstone signal stops irrigation within one tick, DISABLED brings
        // it back, and zero stored energy stops it again.
        t.setControl(ControlMode.HIGH);
        Farm.tick(world, 1);
        assertFalse(t.isIrrigating());
        t.setControl(ControlMode.DISABLED);
        Farm.tick(world, 20);
        assertTrue(t.isIrrigating());
        t.getEnergyStorage().setEnergyStored(0);
        Farm.tick(world, 1);
        assertFalse(t.isIrrigating());
    }

    @Test
    public void ticketFollowsZoneAndIsReleased() {
        TileHarvester t = irrigated(1000);
        // After one tick only FIELD is ticketed, until the incremental upgrade widens the zone to
        // OUT. Unloading the chunk releases FIELD's ticket, ticking takes it again, and removing
        // the machine block releases it.
        Farm.tick(world, 1);
        assertTrue(ticket(FIELD));
        assertFalse(ticket(OUT));
        t.installUpgrade(ItemUpgrade.upgradeIncremental[0].func_77946_l());
        Farm.tick(world, 20);
        assertTrue(ticket(OUT));
        t.onChunkUnload();
        assertFalse(ticket(FIELD));
        Farm.tick(world, 20);
        assertTrue(ticket(FIELD));
        world.func_175698_g(Farm.MACHINE);
        assertFalse(ticket(FIELD));
    }

    @Test
    public void withoutAugmentTankIsEmptiedAndFarmlandLeftDry() {
        TileHarvester t = irrigated(1000);
        // Removing the augment empties the tank at once and drops both the fluid capability and
        // the ticket. Harvesting still fills slot 0, but FIELD gets no water and its moisture ends
        // at 0.
        Farm.tick(world, 1);
        t.getAugmentSlots()[0] = ItemStack.field_190927_a;
        t.updateAugmentStatus();
        assertEquals(0, t.getTank().getFluidAmount());
        assertFalse(t.hasCapability(FLUID, null));
        assertFalse(ticket(FIELD));
        Farm.wheat(world, FIELD.func_177984_a(), 7);
        Farm.tick(world, 200);
        assertFalse(t.func_70301_a(0).func_190926_b());
        assertEquals(0, moisture());
    }
}
