/* Stand-in for CodeChickenLib's IItemStackKeyGenerator: the cache key of an item stack's baked model. */
package codechicken.lib.model.bakery.key;

import net.minecraft.item.ItemStack;

public interface IItemStackKeyGenerator {
    String generateKey(ItemStack stack);
}
