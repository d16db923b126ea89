/*
 * Wraps IC2 crop tiles for the harvester. It checks for and performs harvests, clears weeds, runs
 * guarded growth ticks, and tops up water and nutrients. Every entry point checks the tile's type
 * and crop card first, and returns false, 0 or null for other tiles instead of failing. Water and
 * nutrient limits come from THConfig, and feedNutrients returns the cost it spent.
 */
package dlx.thermalharvest.compat;

import dlx.thermalharvest.init.THConfig;

import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;
import ic2.core.crop.TileEntityCrop;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/**
 * Direct access to Industrial Craft crop tiles.
 */
public final class IC2CropCompat {

    // Card id of IC2's weed crop
    private static final String WEED_ID = "weed";

    private IC2CropCompat() {

    }

    /**
     * Whether the tile is any IC2 crop tile at all.
     */
    public static boolean isCrop(TileEntity tile) {

        return tile instanceof ICropTile;
    }

    /**
     * Whether the crop holds a real, harvestable crop of the chosen type.
     */
    public static boolean canHarvest(TileEntity tile) {

        if (!(tile instanceof ICropTile)) {
            return false;
        }
        ICropTile crop = (ICropTile) tile;
        CropCard card = crop.getCrop();

        if (card == null || isWeed(tile)) {
            return false;
        }
        int size = crop.getCurrentSize();

        // A crop is ready at exactly its optimal harvest size or at its maximum size, and the card
        // must then also allow harvesting.
        boolean ready = size == card.getOptimalHarvestSize(crop) || size == card.getMaxSize();
        return ready && card.canBeHarvested(crop);
    }

    /**
     * Harvests one ready IC2 crop tile and returns its non-empty drops,
     * or null if the crop can't be harvested.
     */
    public static List<ItemStack> harvest(TileEntity tile) {

        if (!canHarvest(tile)) {
            // Null means nothing was harvested. An empty list means the harvest ran but every drop
            // was null or empty.
            return null;
        }
        List<ItemStack> drops = ((ICropTile) tile).performHarvest();
        List<ItemStack> ret = new ArrayList<ItemStack>();

        if (drops != null) {
            for (ItemStack stack : drops) {
                if (stack != null && !stack.func_190926_b()) {
                    ret.add(stack);
                }
            }
        }
        return ret;
    }

    /**
     * Whether the tile's crop is weed.
     */
    public static boolean isWeed(TileEntity tile) {

        if (!(tile instanceof ICropTile)) {
            return false;
        }
        CropCard card = ((ICropTile) tile).getCrop();
        return card != null && WEED_ID.equals(card.getId());
    }

    /**
     * Clears a weed by resetting the crop tile.
     */
    public static void removeWeed(TileEntity tile) {

        if (tile instanceof TileEntityCrop && isWeed(tile)) {
            TileEntityCrop crop = (TileEntityCrop) tile;
            // Only TileEntityCrop is reset here, so weeds on other ICropTile implementations are
            // left in place.
            crop.reset();
            crop.dirty = true;
        }
    }

    /**
     * IC2's crop tick rate in world ticks per growth cycle, at least 1.
     */
    public static double ticksPerGrowthCycle() {

        // A zero or negative tickrate is reported as 1.
        return Math.max(1, TileEntityCrop.tickrate);
    }

    /**
     * Runs one growth tick on a growing, non-weed crop below its maximum size, but only
     * if the quality provided by the terrain meets the crop's minimum quality. The size
     * never grows past the crop's maximum. Returns whether the tick was run.
     */
    public static boolean safeGrowthTick(TileEntity tile) {

        if (!(tile instanceof TileEntityCrop)) {
            return false;
        }
        TileEntityCrop crop = (TileEntityCrop) tile;
        CropCard card = crop.getCrop();

        // Empty, weed, non-growing and fully grown crops are skipped.
        if (card == null || isWeed(tile) || !card.canGrow(crop) || crop.getCurrentSize() >= card.getMaxSize()) {
            return false;
        }
        // Minimum quality from the crop's tier and stats, compared with what the terrain provides
        int minimumQuality = (card.getProperties().getTier() - 1) * 4 + crop.getStatGrowth() + crop.getStatGain() + crop.getStatResistance();
        // A tier 0 crop with stat total below 4 would come out negative, so the value is floored
        // at 0.
        minimumQuality = Math.max(0, minimumQuality);

        // The terrain weight is scaled by 5, so a weight of 5 gives 25 and just meets the example
        // above.
        int providedQuality = card.getWeightInfluences(crop, crop.getTerrainHumidity(), crop.getTerrainNutrients(), crop.getTerrainAirQuality()) * 5;

        if (providedQuality < minimumQuality) {
            return false;
        }
        crop.performGrowthTick();

        // Once enough growth points are collected, grow by one size, capped at the maximum
        card = crop.getCrop();

        if (card != null && crop.getGrowthPoints() >= card.getGrowthDuration(crop)) {
            crop.setGrowthPoints(0);
            // Points reset to 0 and the size rises by one, never beyond the card's maximum.
            crop.setCurrentSize(Math.min(crop.getCurrentSize() + 1, card.getMaxSize()));
            crop.dirty = true;
        }
        return true;
    }

    /**
     * Tops up IC2 crop water to the configured target. Returns whether water was added.
     */
    public static boolean hydrate(TileEntity tile) {

        // A target of 0 or less turns hydration off.
        if (tile instanceof ICropTile && THConfig.ic2HydrationTarget > 0) {
            ICropTile crop = (ICropTile) tile;

            // Water is only ever raised to the target, never lowered.
            if (crop.getStorageWater() < THConfig.ic2HydrationTarget) {
                crop.setStorageWater(THConfig.ic2HydrationTarget);
                return true;
            }
        }
        return false;
    }

    /**
     * Feeds IC2 crop nutrients in steps of 10, as long as at least 10 are missing
     * and the whole cost is available.
     *
     * @return the cost spent, 1 per step (0 if nothing was applied)
     */
    public static int feedNutrients(TileEntity tile, int available) {

        if (!(tile instanceof ICropTile) || ((ICropTile) tile).getCrop() == null) {
            return 0;
        }
        ICropTile crop = (ICropTile) tile;

        // Nutrient storage is treated as full at 100.
        int missing = 100 - crop.getStorageNutrients();

        if (missing < 10) {
            return 0;
        }
        // For example, 73 stored leaves 27 missing, which costs 2 and adds 20 for a total of 93.
        // With 91 stored, only 9 are missing and nothing happens.
        int cost = (missing / 10) * THConfig.ic2NutrientCostPer10;

        // There is no partial feeding: if the full cost is not available, nothing is added.
        if (cost > available) {
            return 0;
        }
        crop.setStorageNutrients(crop.getStorageNutrients() + (missing / 10) * 10);
        return cost;
    }

}
