/*
 * Holds the harvester's block rules and its harvest actions as static methods. The predicates
 * decide what counts as a farm plant, a stem that can still grow, a stem's fruit, or any block the
 * machine handles; the overlay renderer also uses isFarmFruit. harvestPlant takes a mature plant
 * only after a trial drop roll shows a seed it can hold back, then fires a break event for the
 * given player. It collects drops through the harvest event and sets the plant back to its
 * youngest age in place. harvestFruit breaks the fruit outright; both return null and leave the
 * block unchanged when they give up.
 */
package dlx.thermalharvest.util;

import dlx.thermalharvest.init.THConfig;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockFarmland;
import net.minecraft.block.BlockNetherWart;
import net.minecraft.block.BlockStem;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.world.BlockEvent;

public final class HarvestHelper {

    private HarvestHelper() {
    }

    /**
     * A crop or ageable plant (not a stem) growing on farmland, or nether wart on
     * soul sand when the config allows it.
     */
    public static boolean isFarmPlant(IBlockAccess world, BlockPos pos, IBlockState state) {
        Block block = state.func_177230_c();
        // Stems are rejected first; they are handled apart by isGrowableStem and isProcessedBlock.
        if (block instanceof BlockStem) {
            return false;
        }
        if (!(block instanceof IPlantable) && !(block instanceof BlockCrops)) {
            return false;
        }
        // Plants other than BlockCrops need an integer age property.
        if (findAgeProperty(state) == null && !(block instanceof BlockCrops)) {
            return false;
        }
        // The soil is the block directly below the plant.
        Block soil = world.func_180495_p(pos.func_177977_b()).func_177230_c();
        if (soil instanceof BlockFarmland) {
            return true;
        }
        // Off farmland, only nether wart on soul sand passes, and only while the config flag is
        // set.
        return block instanceof BlockNetherWart
                && soil == Blocks.field_150425_aM
                && THConfig.harvestNetherWartOnSoulSand;
    }

    public static boolean isMature(IBlockState state) {
        Block block = state.func_177230_c();
        if (block instanceof BlockCrops) {
            return ((BlockCrops) block).func_185525_y(state);
        }
        PropertyInteger age = findAgeProperty(state);
        if (age == null) {
            return false;
        }
        // Needs at least two allowed values and a current age at or above the highest; e.g. ages
        // 0..3 are mature only at 3, and a one-value property never is.
        int max = Collections.max(age.func_177700_c());
        return max > Collections.min(age.func_177700_c())
                && state.func_177229_b(age) >= max;
    }

    /**
     * A stem on farmland that is not yet attached to a fruit and can still grow:
     * either not fully aged, or with a free neighbouring spot on suitable soil.
     */
    public static boolean isGrowableStem(World world, BlockPos pos, IBlockState state) {
        if (!(state.func_177230_c() instanceof BlockStem)) {
            return false;
        }
        // The stem must stand on farmland, and its state as read with the world must point UP.
        if (!(world.func_180495_p(pos.func_177977_b()).func_177230_c() instanceof BlockFarmland)) {
            return false;
        }
        if (state.func_185899_b(world, pos).func_177229_b(BlockStem.field_176483_b) != EnumFacing.UP) {
            return false;
        }
        // Below age 7 the stem still counts as growing, with no neighbour check.
        if (state.func_177229_b(BlockStem.field_176484_a) < 7) {
            return true;
        }
        // At age 7 or more, it can grow only if a neighbour spot in this set of faces passes the
        // empty check and sits on farmland, one of the two listed blocks, or soil that accepts
        // this stem.
        for (EnumFacing face : EnumFacing.field_176754_o) {
            BlockPos spot = pos.func_177972_a(face);
            if (world.func_175623_d(spot)) {
                IBlockState soil = world.func_180495_p(spot.func_177977_b());
                Block b = soil.func_177230_c();
                if (b instanceof BlockFarmland
                        || b == Blocks.field_150346_d || b == Blocks.field_150349_c
                        || b.canSustainPlant(soil, world, spot.func_177977_b(), EnumFacing.UP,
                        (BlockStem) state.func_177230_c())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The fruit end of a farm stem — melons and pumpkins join the loop here. */
    public static boolean isFarmFruit(IBlockAccess world, BlockPos pos, IBlockState state) {
        Block block = state.func_177230_c();
        // Only these two blocks can be fruit.
        if (block != Blocks.field_150423_aK && block != Blocks.field_150440_ba) {
            return false;
        }
        // A fruit counts only if a neighbouring stem on farmland points back at it, i.e. faces the
        // opposite way; e.g. a stem one step east of the fruit must face west.
        for (EnumFacing face : EnumFacing.field_176754_o) {
            BlockPos stemPos = pos.func_177972_a(face);
            IBlockState stem = world.func_180495_p(stemPos);
            if (stem.func_177230_c() instanceof BlockStem
                    && world.func_180495_p(stemPos.func_177977_b()).func_177230_c() instanceof BlockFarmland) {
                IBlockState actual = stem.func_185899_b(world, stemPos);
                if (actual.func_177229_b(BlockStem.field_176483_b) == face.func_176734_d()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Null when the crop cannot be taken; the block is untouched in that case. */
    public static List<ItemStack> harvestPlant(World world, BlockPos pos, IBlockState state,
                                               EntityPlayer player) {
        // Every check runs before the break event, so a missing seed or a cancelled event leaves
        // the crop as it was.
        if (!isMature(state)) {
            return null;
        }
        IBlockState replanted = replantState(state);
        if (replanted == null) {
            return null;
        }
        Block block = state.func_177230_c();
        // Dry run: only harvest if the drops hold a seed to replant with.
        ItemStack preferred = block.func_185473_a(world, pos, state);
        NonNullList<ItemStack> probe = NonNullList.func_191196_a();
        // The trial list is separate from the real drops and is never returned; it only shows
        // whether a seed can be held back.
        block.getDrops(probe, world, pos, state, 0);
        probe.removeIf(ItemStack::func_190926_b);
        if (!removeSeed(world, pos, probe, preferred, block)) {
            return null;
        }
        if (!canBreak(world, pos, state, player)) {
            return null;
        }
        // The real drops are rolled again after the event, and one seed is taken from them to pay
        // for the replant.
        NonNullList<ItemStack> drops = collectDrops(world, pos, state, player);
        removeSeed(world, pos, drops, preferred, block);
        if (THConfig.breakParticles) {
            world.func_175718_b(2001, pos, Block.func_176210_f(state));
        }
        // The plant is replaced by its reset state in one step, with no block break in between.
        world.func_180501_a(pos, replanted, 3);
        return drops;
    }

    public static List<ItemStack> harvestFruit(World world, BlockPos pos, IBlockState state,
                                               EntityPlayer player) {
        if (!canBreak(world, pos, state, player)) {
            return null;
        }
        NonNullList<ItemStack> drops = collectDrops(world, pos, state, player);
        if (THConfig.breakParticles) {
            world.func_175718_b(2001, pos, Block.func_176210_f(state));
        }
        // Only the fruit block is cleared; the stem that grew it stays.
        world.func_175698_g(pos);
        return drops;
    }

    /** The freshly planted state of the crop, or null if it has no age to reset. */
    private static IBlockState replantState(IBlockState state) {
        Block block = state.func_177230_c();
        if (block instanceof BlockCrops) {
            // Age 0 through the crop's own method.
            return ((BlockCrops) block).func_185528_e(0);
        }
        PropertyInteger age = findAgeProperty(state);
        // The lowest allowed age, which need not be 0.
        return age == null ? null
                : state.func_177226_a(age, Collections.min(age.func_177700_c()));
    }

    /** Fires the break event for the harvesting player; false if it was cancelled. */
    private static boolean canBreak(World world, BlockPos pos, IBlockState state,
                                    EntityPlayer player) {
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(world, pos, state, player);
        // post returns true when a listener cancels, so the result is inverted.
        return !MinecraftForge.EVENT_BUS.post(event);
    }

    private static NonNullList<ItemStack> collectDrops(World world, BlockPos pos,
                                                       IBlockState state, EntityPlayer player) {
        NonNullList<ItemStack> drops = NonNullList.func_191196_a();
        state.func_177230_c().getDrops(drops, world, pos, state, 0);
        // The harvest event may change the list and returns a drop chance; each stack is kept with
        // that chance, e.g. at 0.5 about half of them stay.
        float chance = ForgeEventFactory.fireBlockHarvesting(
                drops, world, pos, state, 0, 1.0F, false, player);
        if (chance < 1.0F) {
            for (Iterator<ItemStack> it = drops.iterator(); it.hasNext(); ) {
                it.next();
                if (world.field_73012_v.nextFloat() > chance) {
                    it.remove();
                }
            }
        }
        // Empty stacks are removed so callers only see real items.
        drops.removeIf(ItemStack::func_190926_b);
        return drops;
    }

    /** Removes one replanting seed from the drops; false if none was found. */
    private static boolean removeSeed(World world, BlockPos pos, NonNullList<ItemStack> drops,
                                      ItemStack preferred, Block block) {
        // First pass: a stack matching the preferred item; it is skipped if the preferred stack is
        // empty.
        if (!preferred.func_190926_b()) {
            for (int i = 0; i < drops.size(); i++) {
                ItemStack stack = drops.get(i);
                if (!stack.func_190926_b() && ItemStack.func_179545_c(stack, preferred)) {
                    shrink(drops, i);
                    return true;
                }
            }
        }
        // Fallback: a plantable drop that plants this very block.
        for (int i = 0; i < drops.size(); i++) {
            ItemStack stack = drops.get(i);
            if (!stack.func_190926_b() && stack.func_77973_b() instanceof IPlantable) {
                IBlockState plant = ((IPlantable) stack.func_77973_b()).getPlant(world, pos);
                if (plant != null && plant.func_177230_c() == block) {
                    shrink(drops, i);
                    return true;
                }
            }
        }
        return false;
    }

    /** Takes one item from the stack at the index, removing the entry once it is empty. */
    private static void shrink(NonNullList<ItemStack> drops, int index) {
        ItemStack stack = drops.get(index);
        // Takes one item; the entry is removed only once it is empty, so the indexes of the other
        // stacks hold until then.
        stack.func_190918_g(1);
        if (stack.func_190926_b()) {
            drops.remove(index);
        }
    }

    /** The integer property named "age", or null if the state has none. */
    public static PropertyInteger findAgeProperty(IBlockState state) {
        // Returns the first integer property named age; any other integer property is ignored.
        for (IProperty<?> prop : state.func_177227_a()) {
            if (prop instanceof PropertyInteger && "age".equals(prop.func_177701_a())) {
                return (PropertyInteger) prop;
            }
        }
        return null;
    }

    /** Blocks the harvester works on: farmland, farm plants, stems on farmland and their fruit. */
    public static boolean isProcessedBlock(IBlockAccess world, BlockPos pos, IBlockState state) {
        Block block = state.func_177230_c();
        if (block instanceof BlockFarmland) {
            return true;
        }
        if (isFarmPlant(world, pos, state)) {
            return true;
        }
        // Any stem on farmland counts here, attached or not, unlike isGrowableStem.
        if (block instanceof BlockStem && world.func_180495_p(pos.func_177977_b()).func_177230_c() instanceof BlockFarmland) {
            return true;
        }
        return isFarmFruit(world, pos, state);
    }
}
