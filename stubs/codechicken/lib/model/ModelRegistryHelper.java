/* Stand-in for CodeChickenLib's ModelRegistryHelper: the models registered for model locations. */
package codechicken.lib.model;

import codechicken.lib.model.bakery.CCBakeryModel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public final class ModelRegistryHelper {

    private static final Map<ModelResourceLocation, CCBakeryModel> MODELS = new HashMap<>();

    private ModelRegistryHelper() {
    }

    public static void register(ModelResourceLocation location, CCBakeryModel model) {
        MODELS.put(location, model);
    }

    /** Host call: the model the game draws for a location, or null. */
    public static CCBakeryModel getModel(ModelResourceLocation location) {
        return MODELS.get(location);
    }
}
