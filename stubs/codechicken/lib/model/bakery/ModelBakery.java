/* Stand-in for CodeChickenLib's ModelBakery: the key generators that the bakery models cache by, and their cache, emptied on a resource reload. */
package codechicken.lib.model.bakery;

import codechicken.lib.model.bakery.key.IBlockStateKeyGenerator;
import codechicken.lib.model.bakery.key.IItemStackKeyGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class ModelBakery {

    /** By default a block's models are keyed by the block and its plain state, an item's by item and metadata. */
    private static final IBlockStateKeyGenerator defaultBlockKeyGenerator =
            state -> state.func_177230_c().getRegistryName() + "|" + Block.func_176210_f(state);
    private static final IItemStackKeyGenerator defaultItemKeyGenerator =
            stack -> stack.func_77973_b().getRegistryName() + "|" + stack.func_77960_j();

    private static final Map<Block, IBlockStateKeyGenerator> BLOCK_KEYS = new HashMap<>();
    private static final Map<Item, IItemStackKeyGenerator> ITEM_KEYS = new HashMap<>();
    static final Map<String, List<BakedQuad>> MODEL_CACHE = new HashMap<>();

    static {
        MinecraftForge.EVENT_BUS.register(ModelBakery.class);
    }

    private ModelBakery() {
    }

    public static void registerBlockKeyGenerator(Block block, IBlockStateKeyGenerator generator) {
        BLOCK_KEYS.put(block, generator);
    }

    public static void registerItemKeyGenerator(Item item, IItemStackKeyGenerator generator) {
        ITEM_KEYS.put(item, generator);
    }

    public static IBlockStateKeyGenerator getKeyGenerator(Block block) {
        return BLOCK_KEYS.getOrDefault(block, defaultBlockKeyGenerator);
    }

    public static IItemStackKeyGenerator getKeyGenerator(Item item) {
        return ITEM_KEYS.getOrDefault(item, defaultItemKeyGenerator);
    }

    /** Textures are stitched again on a resource reload: quads baked from the old sprites are dropped. */
    @SubscribeEvent
    public static void nukeModelCache(TextureStitchEvent.Pre event) {
        MODEL_CACHE.clear();
    }
}
