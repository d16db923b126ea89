/* Stand-in for CodeChickenLib's ILayeredBlockBakery: bakes a block's quads per face and render layer. */
package codechicken.lib.model.bakery.generation;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.property.IExtendedBlockState;

public interface ILayeredBlockBakery extends IBakery {
    List<BakedQuad> bakeLayerFace(EnumFacing face, BlockRenderLayer layer, IExtendedBlockState state);
}
