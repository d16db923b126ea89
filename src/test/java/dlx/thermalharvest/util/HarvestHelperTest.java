/*
 * Checks HarvestHelper's rules for farm plants, farm fruit and maturity, and what harvestPlant
 * returns and leaves in the world. Each test builds its scene with put and then asserts on the
 * returned state or on what the world holds afterwards. A ripe harvest must leave the crop
 * replanted at age 0 and give back one seed, and a crop with no seed among its drops must stay
 * untouched.
 */
package dlx.thermalharvest.util;

import static org.junit.Assert.*;

import dlx.thermalharvest.Farm;
import java.util.List;
import net.minecraft.block.*;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.*;
import net.minecraft.item.*;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;
import org.junit.Test;

/** HarvestHelper's plant and fruit rules and its replanting harvest. */
public class HarvestHelperTest {

    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own world
     * and nothing placed in one test carries over to another.
     */
    private final WorldServer w = new WorldServer(0);
    private final BlockPos p = new BlockPos(0, 64, 0);

    /**
     * Writes the soil block's default state next to pos, then the plant state at pos, and returns
     * that plant state so it can go straight into a HarvestHelper check. Calling it again at the
     * same pos overwrites both blocks, which later assertions rely on when they swap the soil or
     * the plant.
     */
    private IBlockState put(BlockPos pos, Block soil, IBlockState plant) {
        w.func_175656_a(pos.func_177977_b(), soil.func_176223_P());
        w.func_175656_a(pos, plant);
        return plant;
    }

    @Test
    public void plantsNeedFarmlandStemsAreNoPlantsAndAgeRipensAtItsTop() {
        // Age 6 makes this a farm plant that is not yet mature.
        IBlockState wheat = put(p, Blocks.field_150458_ak, Blocks.field_150464_aj.func_185528_e(6));
        assertTrue(HarvestHelper.isFarmPlant(w, p, wheat));
        assertFalse(HarvestHelper.isMature(wheat));
        // The plant state is the same and only the soil changes, and that alone makes isFarmPlant
        // false.
        assertFalse(HarvestHelper.isFarmPlant(w, p, put(p, Blocks.field_150346_d, wheat)));
        // A stem state on the same soil is rejected, as the test name says stems are not plants.
        assertFalse(HarvestHelper.isFarmPlant(w, p, put(p, Blocks.field_150458_ak, Blocks.field_150393_bb.func_176223_P())));
        IBlockState wart = Blocks.field_150388_bm.func_176223_P();
        // Age 3 counts as mature and age 2 does not, so for this block maturity starts at 3.
        assertTrue(HarvestHelper.isMature(wart.func_177226_a(BlockNetherWart.field_176486_a, 3)));
        assertFalse(HarvestHelper.isMature(wart.func_177226_a(BlockNetherWart.field_176486_a, 2)));
    }

    @Test
    public void fruitCountsOnlyWhereARipeStemOnFarmlandPointsAtIt() {
        // The fruit sits one block along x from p, and only the stem at p changes between the
        // three checks.
        BlockPos east = p.func_177982_a(1, 0, 0);
        IBlockState pumpkin = Blocks.field_150423_aK.func_176223_P();
        IBlockState stem = Blocks.field_150393_bb.func_176223_P();
        w.func_175656_a(east, pumpkin);
        // A stem at age 7 on the first soil makes the fruit count.
        put(p, Blocks.field_150458_ak, stem.func_177226_a(BlockStem.field_176484_a, 7));
        assertTrue(HarvestHelper.isFarmFruit(w, east, pumpkin));
        // The same soil with the stem at age 3 makes the fruit stop counting.
        put(p, Blocks.field_150458_ak, stem.func_177226_a(BlockStem.field_176484_a, 3));
        assertFalse(HarvestHelper.isFarmFruit(w, east, pumpkin));
        // A stem at age 7 on the other soil is rejected as well.
        put(p, Blocks.field_150346_d, stem.func_177226_a(BlockStem.field_176484_a, 7));
        assertFalse(HarvestHelper.isFarmFruit(w, east, pumpkin));
    }

    @Test
    public void harvestReplantsWithOneDroppedSeedElseLeavesThePlant() {
        // Crop(true) drops two of its own seeds, so the harvest can spend one of them on
        // replanting.
        Crop seeded = new Crop(true);
        List<ItemStack> drops = HarvestHelper.harvestPlant(w, p, put(p, Blocks.field_150458_ak, seeded.func_185528_e(7)), Farm.player(w));
        // After harvesting, the same block is back at p at age 0.
        assertEquals(seeded.func_185528_e(0), w.func_180495_p(p));
        assertEquals(1, drops.size());
        // Of the two seeds dropped, one went into replanting, so a single stack of size 1 is
        // returned.
        assertEquals(1, drops.get(0).func_190916_E());
        IBlockState seedless = put(p, Blocks.field_150458_ak, new Crop(false).func_185528_e(7));
        // Crop(false) drops only a non-seed item, so harvestPlant returns null and the ripe state
        // stays in place.
        assertNull(HarvestHelper.harvestPlant(w, p, seedless, Farm.player(w)));
        assertEquals(seedless, w.func_180495_p(p));
    }

    /** A crop that drops two seeds of its own, or two wheat, and has no pick-block item. */
    static class Crop extends BlockCrops {
        /**
         * The only item getDrops hands out. The constructor picks it once.
         */
        final Item drop;

        Crop(boolean seeded) {
            // An ItemSeeds built on this block makes the drop plantable as this crop.
            drop = seeded ? new ItemSeeds(this) : Items.field_151015_O;
        }

        @Override
        public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState s, int fortune) {
            // Adds two of the drop with damage 0, whatever the fortune.
            drops.add(new ItemStack(drop, 2, 0));
        }

        @Override
        public ItemStack func_185473_a(World world, BlockPos pos, IBlockState s) {
            return ItemStack.field_190927_a;
        }
    }
}
