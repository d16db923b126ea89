/* Stand-in for IC2's built-in crop cards: the weed and wheat. */
package ic2.core.crop;

import ic2.api.crops.CropCard;
import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class IC2Crops extends CropCard {
    // Overgrows sticks; gives nothing and is never harvested.
    public static final CropCard weed = new IC2Crops("weed", 0, 5, null, 1);
    // Ripe at size 7, gives wheat and falls back to size 2.
    public static final CropCard wheat = new IC2Crops("wheat", 1, 7, Items.field_151015_O, 2);

    private final String id;
    private final CropProperties properties;
    private final int maxSize;
    private final Item gain;
    private final int sizeAfterHarvest;

    private IC2Crops(String id, int tier, int maxSize, Item gain, int sizeAfterHarvest) {
        this.id = id;
        this.properties = new CropProperties(tier);
        this.maxSize = maxSize;
        this.gain = gain;
        this.sizeAfterHarvest = sizeAfterHarvest;
    }

    @Override public String getId() { return id; }
    @Override public CropProperties getProperties() { return properties; }
    @Override public int getMaxSize() { return maxSize; }
    @Override public ItemStack getGain(ICropTile crop) { return new ItemStack(gain); }
    @Override public int getSizeAfterHarvest(ICropTile crop) { return sizeAfterHarvest; }
    @Override public boolean canBeHarvested(ICropTile crop) { return gain != null && super.canBeHarvested(crop); }
}
