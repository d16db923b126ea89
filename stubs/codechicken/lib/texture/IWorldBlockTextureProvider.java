/* Stand-in for CodeChickenLib's IWorldBlockTextureProvider: a block's textures in the world and as an item. */
package codechicken.lib.texture;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IWorldBlockTextureProvider {
    TextureAtlasSprite getTexture(EnumFacing side, ItemStack stack);

    TextureAtlasSprite getTexture(EnumFacing side, IBlockState state, BlockRenderLayer layer, IBlockAccess world, BlockPos pos);
}
