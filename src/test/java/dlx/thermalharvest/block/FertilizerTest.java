/*
 * Exercises the nutrient store of a powered tier 0 machine from Farm: loading fertilizer through
 * the machine's screen, through its item faces and by auto-input from a neighbour, spending
 * nutrients on crops and stems, the extra-tick rolls behind that, and the recycler augment's
 * refunds. Each test builds its own WorldServer and fixes the random seed where growth or refunds
 * are random. Fields such as nutrients and nutrientMultiplier are set directly to pin exact
 * numbers.
 */
package dlx.thermalharvest.block;

import static org.junit.Assert.*;

import cofh.thermalfoundation.item.ItemFertilizer;
import cofh.thermalfoundation.item.ItemUpgrade;
import dlx.thermalharvest.Farm;
import dlx.thermalharvest.init.THContent;
import dlx.thermalharvest.item.ItemHarvesterAugment;
import dlx.thermalharvest.util.HarvestHelper;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockStem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.Test;

public class FertilizerTest {

    static final BlockPos CROP = Farm.MACHINE.func_177982_a(-1, 0, -1);

    /**
     * Copies before setting the count, so shared constant stacks such as
     * ItemFertilizer.fertilizerBasic keep their own count.
     */
    static ItemStack stack(ItemStack s, int n) {
        ItemStack c = s.func_77946_l();
        c.func_190920_e(n);
        return c;
    }

    static int age(WorldServer w, BlockPos p) {
        return w.func_180495_p(p).func_177229_b(BlockCrops.field_176488_a);
    }

    @Test
    public void fertilizerFromScreenGrowsWheat() {
        WorldServer world = new WorldServer(0);
        TileHarvester t = Farm.machine(world);
        Farm.wheat(world, CROP, 0);
        // A random-tick speed of 4096 with seed 1 makes growth within the next 20 ticks
        // repeatable.
        world.func_82736_K().func_82764_b("randomTickSpeed", "4096");
        world.field_73012_v.setSeed(1);
        EntityPlayerMP p = Farm.player(world);
        // Activating the block opens the machine's container for the player; the lookup below
        // expects the fertilizer slot to be the container's last slot.
        THContent.blockHarvester.func_180639_a(world, Farm.MACHINE, world.func_180495_p(Farm.MACHINE), p, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0);
        Slot slot = p.field_71070_bA.field_75151_b.get(p.field_71070_bA.field_75151_b.size() - 1);
        assertFalse(slot.func_75214_a(new ItemStack(Items.field_151015_O)));
        assertTrue(slot.func_75214_a(ItemFertilizer.fertilizerBasic));
        slot.func_75215_d(stack(ItemFertilizer.fertilizerBasic, 2));
        // Two ticks load both items: 2 × 64 = 128 nutrients, and the slot is left empty.
        Farm.tick(world, 2);
        assertEquals(128, t.getNutrients());
        assertTrue(t.inventory[TileHarvester.SLOT_FERTILIZER].func_190926_b());
        Farm.tick(world, 20);
        assertTrue(age(world, CROP) > 0);
        assertTrue(t.getNutrients() < 128);
    }

    @Test
    public void loadingRules() {
        WorldServer world = new WorldServer(0);
        TileHarvester t = Farm.machine(world);
        IItemHandler top = t.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP);
        IItemHandler side = t.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.NORTH);
        // The top face hands back a non-fertilizer item whole, and a side face refuses even
        // fertilizer; only the top takes fertilizer and returns an empty stack.
        assertEquals(1, top.insertItem(0, new ItemStack(Items.field_151015_O), false).func_190916_E());
        assertEquals(1, side.insertItem(0, stack(ItemFertilizer.fertilizerBasic, 1), false).func_190916_E());
        assertTrue(top.insertItem(0, stack(ItemFertilizer.fertilizerBasic, 1), false).func_190926_b());
        Farm.tick(world, 1);
        top.insertItem(0, stack(ItemFertilizer.fertilizerRich, 1), false);
        Farm.tick(world, 1);
        // 64 nutrients from the basic item plus 128 from the rich one give 192. The expected 8/3
        // equals (2×64 + 3×128)/192, a mean weighted by each load's nutrients.
        assertEquals(192, t.getNutrients());
        assertEquals(8 / 3.0, t.getBaseMultiplier(), 1e-6);
        assertTrue(t.isNutrientMixed());
        top.insertItem(0, stack(ItemFertilizer.fertilizerFlux, 5), false);
        Farm.tick(world, 10);
        // Of five flux items, ten ticks load four (960 − 192 = 768, so 192 each); the fifth stays
        // in the slot.
        assertEquals(960, t.getNutrients());
        assertEquals(1, t.inventory[TileHarvester.SLOT_FERTILIZER].func_190916_E());
    }

    @Test
    public void autoInputPullsOnlyFertilizer() {
        WorldServer world = new WorldServer(0);
        TileHarvester t = Farm.machine(world);
        TileHarvester chest = Farm.place(world, Farm.MACHINE.func_177984_a(), BlockHarvester.harvester.func_77946_l());
        // A second harvester above acts as the source; incrSide steps its bottom face to the next
        // side setting.
        chest.incrSide(EnumFacing.DOWN.ordinal());
        chest.func_70299_a(0, new ItemStack(Items.field_151015_O, 3, 0));
        chest.func_70299_a(1, stack(ItemFertilizer.fertilizerBasic, 20));
        // Without an auto-input upgrade, 21 ticks pull nothing.
        Farm.tick(world, 21);
        assertEquals(20, chest.inventory[1].func_190916_E());
        // After the upgrade, all 20 fertilizers leave the source while the 3 other items stay; the
        // machine holds 19, so one has already gone into the store.
        t.installUpgrade(ItemUpgrade.upgradeFull[0]);
        Farm.tick(world, 20);
        assertTrue(chest.inventory[1].func_190926_b());
        assertEquals(3, chest.inventory[0].func_190916_E());
        assertEquals(19, t.inventory[TileHarvester.SLOT_FERTILIZER].func_190916_E());
    }

    @Test
    public void growthRules() {
        WorldServer world = new WorldServer(0);
        TileHarvester t = Farm.machine(world);
        BlockPos stem = Farm.MACHINE.func_177982_a(1, 0, 1);
        Farm.wheat(world, CROP, 0);
        world.func_175656_a(stem.func_177977_b(), Blocks.field_150458_ak.func_176223_P());
        world.func_175656_a(stem, Blocks.field_150394_bc.func_176223_P());
        world.func_175656_a(Farm.MACHINE.func_177982_a(1, -1, -1), Blocks.field_150346_d.func_176223_P());
        world.func_175656_a(Farm.MACHINE.func_177982_a(1, 0, -1), Blocks.field_150393_bb.func_176223_P());
        world.func_82736_K().func_82764_b("randomTickSpeed", "0");
        world.field_73012_v.setSeed(1);
        t.inventory[TileHarvester.SLOT_FERTILIZER] = stack(ItemFertilizer.fertilizerBasic, 1);
        // With random ticks off, 200 ticks load the basic item (64 nutrients) but spend none, and
        // the crop stays at age 0.
        Farm.tick(world, 200);
        assertEquals(64, t.getNutrients());
        assertEquals(0, age(world, CROP));
        world.func_82736_K().func_82764_b("randomTickSpeed", "4096");
        t.inventory[TileHarvester.SLOT_FERTILIZER] = stack(ItemFertilizer.fertilizerFlux, 1);
        // With fast random ticks and flux loaded, the stem on farmland grows while the stem on
        // dirt stays at 0.
        Farm.tick(world, 200);
        assertTrue(world.func_180495_p(stem).func_177229_b(BlockStem.field_176484_a) > 0);
        assertEquals(0, world.func_180495_p(Farm.MACHINE.func_177982_a(1, 0, -1)).func_177229_b(BlockStem.field_176484_a).intValue());
        // level 0: a sweep of 9 columns takes 180 ticks, so (multiplier - 1) extra ticks per 180-tick cycle
        t.nutrients = 500;
        t.nutrientMultiplier = 2;
        // With 500 nutrients and multiplier 2, a 180-tick cycle rolls 1 extra tick; the catalyst
        // raises that to 2, and multiplier 4 with the catalyst gives 4.
        assertEquals(1, t.rollExtraTicks(180));
        t.getAugmentSlots()[0] = ItemHarvesterAugment.augmentCatalyst.func_77946_l();
        t.updateAugmentStatus();
        assertEquals(2, t.rollExtraTicks(180));
        t.nutrientMultiplier = 4;
        assertEquals(4, t.rollExtraTicks(180));
        // A 1-tick cycle rolls 64 extra ticks, and an empty store rolls none.
        assertEquals(64, t.rollExtraTicks(1));
        t.nutrients = 0;
        assertEquals(0, t.rollExtraTicks(1));
        // a ripe stem takes extra ticks until its fruit grows, and no more
        BlockPos ripe = Farm.MACHINE.func_177982_a(-1, 0, 1);
        world.func_175656_a(ripe.func_177977_b(), Blocks.field_150458_ak.func_176223_P());
        for (EnumFacing f : EnumFacing.field_176754_o) {
            world.func_175656_a(ripe.func_177972_a(f).func_177977_b(), Blocks.field_150458_ak.func_176223_P());
        }
        world.func_175656_a(ripe, Blocks.field_150393_bb.func_176223_P().func_177226_a(BlockStem.field_176484_a, 7));
        t.nutrients = 1000;
        // Boosting a stem of age 7 with farmland around it ends once it is no longer a growable
        // stem, and the store loses fewer than 64 nutrients.
        t.boostVanilla(ripe, world.func_180495_p(ripe), true);
        assertFalse(HarvestHelper.isGrowableStem(world, ripe, world.func_180495_p(ripe)));
        assertTrue(t.getNutrients() > 1000 - 64);
    }

    @Test
    public void recyclersKeepUnits() {
        WorldServer world = new WorldServer(0);
        TileHarvester t = Farm.machine(world);
        world.field_73012_v.setSeed(1);
        t.nutrients = 1000;
        // Without recyclers the cost is taken exactly: 1000 − 300 = 700.
        t.consumeNutrients(300);
        assertEquals(700, t.nutrients);
        t.installUpgrade(ItemUpgrade.upgradeFull[2]);
        t.getAugmentSlots()[0] = ItemHarvesterAugment.augmentRecycler.func_77946_l();
        t.updateAugmentStatus();
        // With one recycler, after a full upgrade, part of the 500 comes back: about 300 remains,
        // within 40, instead of 200.
        t.consumeNutrients(500);
        assertEquals(300, t.nutrients, 40);
        for (int i = 0; i < 5; i++) {
            t.getAugmentSlots()[i] = ItemHarvesterAugment.augmentRecycler.func_77946_l();
        }
        t.updateAugmentStatus();
        t.nutrients = 1000;
        // Five recyclers return most of a 1000 spend: about 800 remains, within 50.
        t.consumeNutrients(1000);
        assertEquals(800, t.nutrients, 50);
    }
}
