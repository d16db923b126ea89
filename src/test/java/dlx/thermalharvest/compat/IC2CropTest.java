/*
 * Tests how the harvester handles IC2 crop tiles. It covers which crops count as ripe, harvesting
 * with replanting, weed removal under config and energy, and how irrigation and fertilizer feed
 * crop water and nutrients. crop() plants a card at a given size next to the shared machine. Tests
 * flip static THConfig flags before ticking.
 */
package dlx.thermalharvest.compat;

import static org.junit.Assert.*;

import cofh.thermalfoundation.item.ItemFertilizer;
import dlx.thermalharvest.Farm;
import dlx.thermalharvest.block.TileHarvester;
import dlx.thermalharvest.init.THConfig;
import dlx.thermalharvest.item.ItemHarvesterAugment;
import ic2.api.crops.CropCard;
import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;
import ic2.core.crop.BlockCrop;
import ic2.core.crop.IC2Crops;
import ic2.core.crop.TileEntityCrop;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fml.common.Loader;
import org.junit.Test;

public class IC2CropTest {

    static {
        // The static block runs before the field initializers build the world and machine, so ic2
        // is marked loaded by the time the machine exists.
        Loader.setModLoaded("ic2");
    }

    WorldServer world = new WorldServer(0);
    TileHarvester machine = Farm.machine(world);

    TileEntityCrop crop(int dx, int dz, CropCard card, int size) {
        // Puts farmland under the crop block at the given offset, then sets the crop tile's card
        // and size.
        world.func_175656_a(Farm.MACHINE.func_177982_a(dx, -1, dz), Blocks.field_150458_ak.func_176223_P());
        world.func_175656_a(Farm.MACHINE.func_177982_a(dx, 0, dz), BlockCrop.INSTANCE.func_176223_P());
        TileEntityCrop c = (TileEntityCrop) world.func_175625_s(Farm.MACHINE.func_177982_a(dx, 0, dz));
        c.setCrop(card);
        c.setCurrentSize(size);
        return c;
    }

    /** A crop ripe at size 4 that grows on to 7; the card refuses crops with a gain stat. */
    static final CropCard EARLY = new CropCard() {
        @Override public String getId() { return "early"; }
        @Override public CropProperties getProperties() { return new CropProperties(1); }
        @Override public int getMaxSize() { return 7; }
        @Override public ItemStack getGain(ICropTile crop) { return new ItemStack(Items.field_151015_O); }
        @Override public int getOptimalHarvestSize(ICropTile crop) { return 4; }
        @Override public boolean canBeHarvested(ICropTile crop) { return crop.getStatGain() == 0; }
    };

    @Test
    public void ripeCropIsHarvested() {
        TileEntityCrop c = crop(1, 0, IC2Crops.wheat, 7);
        // A size-7 wheat crop is harvested within 200 ticks, leaving wheat in slot 0 and the crop
        // at size 2.
        Farm.tick(world, 200);
        assertEquals(Items.field_151015_O, machine.func_70301_a(0).func_77973_b());
        assertEquals(2, c.getCurrentSize());
    }

    @Test
    public void ripenessFollowsSizeAndCard() {
        // EARLY counts as ripe at its optimal size 4 and at its max size 7, but not at 5. A gain
        // stat of 1 makes the card refuse. Wheat at size 6 and a weed at size 5 are not ripe.
        assertTrue(IC2CropCompat.canHarvest(crop(1, 0, EARLY, 4)));
        assertFalse(IC2CropCompat.canHarvest(crop(1, 1, EARLY, 5)));
        TileEntityCrop max = crop(0, 1, EARLY, 7);
        assertTrue(IC2CropCompat.canHarvest(max));
        max.setStats(0, 1, 0);
        assertFalse(IC2CropCompat.canHarvest(max));
        assertFalse(IC2CropCompat.canHarvest(crop(-1, 0, IC2Crops.wheat, 6)));
        assertFalse(IC2CropCompat.canHarvest(crop(-1, 1, IC2Crops.weed, 5)));
    }

    @Test
    public void weedsGoOnlyWhenAllowedAndPaid() {
        TileEntityCrop w = crop(1, 0, IC2Crops.weed, 3);
        // With removal off the weed stays. With it on, 150 stored energy is not enough to remove
        // it, while 10000 is.
        THConfig.removeIC2Weeds = false;
        Farm.tick(world, 200);
        assertNotNull(w.getCrop());
        THConfig.removeIC2Weeds = true;
        machine.getEnergyStorage().setEnergyStored(150);
        Farm.tick(world, 200);
        assertNotNull(w.getCrop());
        machine.getEnergyStorage().setEnergyStored(10000);
        Farm.tick(world, 200);
        assertNull(w.getCrop());
    }

    @Test
    public void irrigationHydratesAndNutrientsFeedAndGrow() {
        TileEntityCrop strong = crop(0, -1, IC2Crops.wheat, 2);
        strong.setStorageNutrients(73);
        strong.setStats(31, 31, 31);
        // Without the augment the crop receives no water.
        Farm.tick(world, 200);
        assertEquals(0, strong.getStorageWater());
        machine.getAugmentSlots()[0] = ItemHarvesterAugment.augmentIrrigation.func_77946_l();
        machine.updateAugmentStatus();
        machine.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, null).fill(new FluidStack(FluidRegistry.WATER, 1000), true);
        machine.func_70299_a(TileHarvester.SLOT_FERTILIZER, ItemFertilizer.fertilizerRich.func_77946_l());
        // With irrigation, water and rich fertilizer, the crop is watered up to the configured
        // target. Its nutrients change only once ic2Nutrients is on, from 73 to 93, leaving the
        // machine at 126 cycles.
        THConfig.ic2Nutrients = false;
        Farm.tick(world, 200);
        assertEquals(THConfig.ic2HydrationTarget, strong.getStorageWater());
        assertEquals(73, strong.getStorageNutrients());
        THConfig.ic2Nutrients = true;
        Farm.tick(world, 200);
        assertEquals(93, strong.getStorageNutrients());
        assertEquals(126, machine.getNutrients());
        // The crop with stats of 31 gains no growth points, while the weak crop planted next to it
        // with default stats does.
        assertEquals(0, strong.getGrowthPoints());
        TileEntityCrop weak = crop(0, 1, IC2Crops.wheat, 2);
        Farm.tick(world, 200);
        assertTrue(weak.getGrowthPoints() > 0);
    }
}
