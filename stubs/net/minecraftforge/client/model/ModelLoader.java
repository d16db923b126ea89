/* Stand-in for Forge's ModelLoader: records item+meta -> model location mappings. */
package net.minecraftforge.client.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    private static final Map<List<Object>, ModelResourceLocation> MODELS = new HashMap<>(); // by [item, meta]

    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
        MODELS.put(Arrays.<Object>asList(item, meta), model);
    }

    /** Host call: the model set, or null. */
    public static ModelResourceLocation getModel(Item item, int meta) {
        return MODELS.get(Arrays.<Object>asList(item, meta));
    }
}
