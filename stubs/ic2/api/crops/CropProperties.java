/* Stand-in for IC2's CropProperties: a card's fixed traits (here only its tier). */
package ic2.api.crops;

public class CropProperties {
    private final int tier;

    public CropProperties(int tier) {
        this.tier = tier;
    }

    public int getTier() {
        return tier;
    }
}
