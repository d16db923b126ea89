/* Stand-in for CodeChickenLib's CCBakeryModel: a model whose quads come from the bakery of the block or item drawn, cached by ModelBakery's keys in its cache. */
package codechicken.lib.model.bakery;

import codechicken.lib.model.bakery.generation.IItemBakery;
import codechicken.lib.model.bakery.generation.ILayeredBlockBakery;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.property.IExtendedBlockState;

public class CCBakeryModel {

    /**
     * A face of a block in a render layer, as the game asks for it: only in the layers the block renders in. The state
     * is the one the block's getExtendedState gives; an errored one draws nothing.
     */
    public List<BakedQuad> getQuads(IBlockState state, EnumFacing side, BlockRenderLayer layer) {
        Block block = state.func_177230_c();
        IExtendedBlockState extended = (IExtendedBlockState) state;
        if (!block.canRenderInLayer(state, layer) || extended.getValue(ModelErrorStateProperty.ERROR_STATE).isErrored()) {
            return Collections.emptyList();
        }
        ILayeredBlockBakery bakery = (ILayeredBlockBakery) ((IBakeryProvider) block).getBakery();
        String key = ModelBakery.getKeyGenerator(block).generateKey(extended) + "|" + side + "|" + layer;
        return ModelBakery.MODEL_CACHE.computeIfAbsent(key, k -> bakery.bakeLayerFace(side, layer, extended));
    }

    public List<BakedQuad> getItemQuads(ItemStack stack, EnumFacing side) {
        IItemBakery bakery = (IItemBakery) ((IBakeryProvider) Block.func_149634_a(stack.func_77973_b())).getBakery();
        String key = ModelBakery.getKeyGenerator(stack.func_77973_b()).generateKey(stack) + "|" + side;
        return ModelBakery.MODEL_CACHE.computeIfAbsent(key, k -> bakery.bakeItemQuads(side, stack));
    }
}
