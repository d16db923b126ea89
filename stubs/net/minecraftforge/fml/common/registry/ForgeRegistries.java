/* Stand-in for Forge's ForgeRegistries: the block, item and recipe registries. */
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Block.class);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Item.class);
    public static final IForgeRegistry<IRecipe> RECIPES = new ForgeRegistry<>(IRecipe.class);

    static {
        try { // the vanilla blocks and items register themselves
            Class.forName("net.minecraft.init.Blocks");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
