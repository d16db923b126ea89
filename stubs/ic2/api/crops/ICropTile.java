/* Stand-in for IC2's ICropTile: a crop stick holding a crop card, its size, stats, water and nutrients. */
package ic2.api.crops;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface ICropTile {
    CropCard getCrop();

    int getCurrentSize();

    void setCurrentSize(int size);

    int getGrowthPoints();

    void setGrowthPoints(int points);

    int getStatGrowth();

    int getStatGain();

    int getStatResistance();

    int getStorageWater();

    void setStorageWater(int water);

    int getStorageNutrients();

    void setStorageNutrients(int nutrients);

    // Terrain values, each 0..10
    int getTerrainHumidity();

    int getTerrainNutrients();

    int getTerrainAirQuality();

    // The card's drops; the size falls back as the card says. Empty if the crop can't be harvested.
    List<ItemStack> performHarvest();
}
