/* Stand-in for CodeChickenLib's IBlockStateKeyGenerator: the cache key of a block state's baked model. */
package codechicken.lib.model.bakery.key;

import net.minecraftforge.common.property.IExtendedBlockState;

public interface IBlockStateKeyGenerator {
    String generateKey(IExtendedBlockState state);
}
