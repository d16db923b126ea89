/* Stand-in for CodeChickenLib's ModelBakery: the key generators that the bakery models cache by. */
package codechicken.lib.model.bakery;

import codechicken.lib.model.bakery.key.IBlockStateKeyGenerator;
import codechicken.lib.model.bakery.key.IItemStackKeyGenerator;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public final class ModelBakery {

    /** By default a block's models are keyed by the block and its plain state, an item's by item and metadata. */
    private static final IBlockStateKeyGenerator defaultBlockKeyGenerator =
            state -> state.func_177230_c().getRegistryName() + "|" + Block.func_176210_f(state);
    private static final IItemStackKeyGenerator defaultItemKeyGenerator =
            stack -> stack.func_77973_b().getRegistryName() + "|" + stack.func_77960_j();

    private static final Map<Block, IBlockStateKeyGenerator> BLOCK_KEYS = new HashMap<>();
    private static final Map<Item, IItemStackKeyGenerator> ITEM_KEYS = new HashMap<>();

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
}
