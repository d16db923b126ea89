/* Stand-in for CodeChickenLib's CCBakeryModel: a model whose quads come from the bakery of the block or item drawn. */
package codechicken.lib.model.bakery;

import codechicken.lib.model.bakery.generation.IItemBakery;
import codechicken.lib.model.bakery.generation.ILayeredBlockBakery;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.property.IExtendedBlockState;

public class CCBakeryModel {

    /** A face of a block in a render layer; the state is the one the block's getExtendedState gives. */
    public List<BakedQuad> getQuads(IBlockState state, EnumFacing side, BlockRenderLayer layer) {
        ILayeredBlockBakery bakery = (ILayeredBlockBakery) ((IBakeryProvider) state.func_177230_c()).getBakery();
        return bakery.bakeLayerFace(side, layer, (IExtendedBlockState) state);
    }

    public List<BakedQuad> getItemQuads(ItemStack stack, EnumFacing side) {
        IItemBakery bakery = (IItemBakery) ((IBakeryProvider) Block.func_149634_a(stack.func_77973_b())).getBakery();
        return bakery.bakeItemQuads(side, stack);
    }
}
