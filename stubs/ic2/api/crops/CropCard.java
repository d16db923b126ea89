/* Stand-in for IC2's CropCard: one kind of crop, its sizes, growth rules and drops. */
package ic2.api.crops;

import net.minecraft.item.ItemStack;

public abstract class CropCard {
    public abstract String getId();

    public abstract CropProperties getProperties();

    public abstract int getMaxSize();

    // One drop of a harvest.
    public abstract ItemStack getGain(ICropTile crop);

    public int getOptimalHarvestSize(ICropTile crop) {
        return getMaxSize();
    }

    public boolean canBeHarvested(ICropTile crop) {
        return crop.getCurrentSize() >= getOptimalHarvestSize(crop);
    }

    public boolean canGrow(ICropTile crop) {
        return crop.getCurrentSize() < getMaxSize();
    }

    // Terrain weight 0..10: the mean of the three terrain values.
    public int getWeightInfluences(ICropTile crop, int humidity, int nutrients, int air) {
        return (humidity + nutrients + air) / 3;
    }

    // Growth points needed for the next size.
    public int getGrowthDuration(ICropTile crop) {
        return Math.max(1, getProperties().getTier()) * 200;
    }

    public int getSizeAfterHarvest(ICropTile crop) {
        return 1;
    }
}
