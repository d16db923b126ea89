/* Stand-in for IC2's crop stick tile: card, size, growth points, stats, water and nutrients. */
package ic2.core.crop;

import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

public class TileEntityCrop extends TileEntity implements ICropTile {
    // World ticks per growth cycle
    public static int tickrate = 256;
    // Set when the crop changed and clients need an update
    public boolean dirty;
    private CropCard crop;
    private int size, growthPoints, statGrowth, statGain, statResistance, storageWater, storageNutrients;

    // Host call: plants the card at size 1 (null clears the stick).
    public void setCrop(CropCard card) {
        crop = card;
        size = card == null ? 0 : 1;
        growthPoints = 0;
        dirty = true;
    }

    // Host call: the seed's stats, each 0..31.
    public void setStats(int growth, int gain, int resistance) {
        statGrowth = growth;
        statGain = gain;
        statResistance = resistance;
    }

    // Empties the stick: no crop, size, points or stats (water and nutrients stay).
    public void reset() {
        setCrop(null);
        setStats(0, 0, 0);
    }

    // One growth cycle: points from the growth stat and the card's terrain weight; uses 1 water and 1 nutrient.
    public void performGrowthTick() {
        if (crop == null) {
            return;
        }
        growthPoints += 3 + statGrowth + crop.getWeightInfluences(this, getTerrainHumidity(), getTerrainNutrients(), getTerrainAirQuality());
        storageWater = Math.max(0, storageWater - 1);
        storageNutrients = Math.max(0, storageNutrients - 1);
        dirty = true;
    }

    // One gain per 8 points of the gain stat, plus one; the size falls back as the card says.
    @Override
    public List<ItemStack> performHarvest() {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        if (crop == null || !crop.canBeHarvested(this)) {
            return drops;
        }
        for (int i = 0; i <= statGain / 8; i++) {
            drops.add(crop.getGain(this));
        }
        size = crop.getSizeAfterHarvest(this);
        growthPoints = 0;
        dirty = true;
        return drops;
    }
    @Override public int getTerrainHumidity() { return Math.min(10, storageWater / 20); }
    @Override public int getTerrainNutrients() { return Math.min(10, storageNutrients / 10); }

    // 2 per air block beside or above the crop, 0..10.
    @Override
    public int getTerrainAirQuality() {
        int air = 0;
        for (EnumFacing side : EnumFacing.values()) {
            if (side != EnumFacing.DOWN && field_145850_b != null && field_145850_b.func_175623_d(field_174879_c.func_177972_a(side))) {
                air += 2;
            }
        }
        return air;
    }

    @Override public CropCard getCrop() { return crop; }
    @Override public int getCurrentSize() { return size; }
    @Override public void setCurrentSize(int size) { this.size = size; }
    @Override public int getGrowthPoints() { return growthPoints; }
    @Override public void setGrowthPoints(int points) { growthPoints = points; }
    @Override public int getStatGrowth() { return statGrowth; }
    @Override public int getStatGain() { return statGain; }
    @Override public int getStatResistance() { return statResistance; }
    @Override public int getStorageWater() { return storageWater; }
    @Override public void setStorageWater(int water) { storageWater = water; }
    @Override public int getStorageNutrients() { return storageNutrients; }
    @Override public void setStorageNutrients(int nutrients) { storageNutrients = nutrients; }
}
