/* Stand-in for CodeChickenLib's IItemBakery: bakes an item's quads per face. */
package codechicken.lib.model.bakery.generation;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public interface IItemBakery extends IBakery {
    List<BakedQuad> bakeItemQuads(EnumFacing face, ItemStack stack);
}
