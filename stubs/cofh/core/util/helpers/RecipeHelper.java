/* Stand-in for CoFH Core's RecipeHelper: builds shaped and upgrade-kit recipes and registers them. */
package cofh.core.util.helpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class RecipeHelper {

    private static int count;

    private RecipeHelper() {
    }

    /** Pattern rows first, then pairs of key char and ingredient. */
    public static void addShapedRecipe(ItemStack out, Object... recipe) {
        int rows = 0;
        while (rows < recipe.length && recipe[rows] instanceof String) {
            rows++;
        }
        Map<Character, Object> key = new HashMap<>();
        for (int i = rows; i + 1 < recipe.length; i += 2) {
            key.put((Character) recipe[i], check(recipe[i + 1]));
        }
        List<Object> grid = new ArrayList<>();
        for (int r = 0; r < rows; r++) {
            for (char c : ((String) recipe[r]).toCharArray()) {
                if (c != ' ' && !key.containsKey(c)) {
                    throw new IllegalArgumentException("No ingredient for '" + c + "' in recipe for " + out);
                }
                grid.add(key.get(c)); // null for a blank cell
            }
        }
        register(new Recipe(out, Arrays.copyOf(recipe, rows, String[].class), grid));
    }

    /** Shapeless: the machine stack and the kit, in any order. */
    public static void addShapelessUpgradeKitRecipe(ItemStack out, Object... inputs) {
        List<Object> list = new ArrayList<>();
        for (Object o : inputs) {
            list.add(check(o));
        }
        register(new Recipe(out, null, list));
    }

    private static Object check(Object o) {
        if (o instanceof String || o instanceof Item || o instanceof Block || o instanceof ItemStack && !((ItemStack) o).func_190926_b()) {
            return o;
        }
        throw new IllegalArgumentException("Invalid recipe ingredient: " + o);
    }

    private static void register(Recipe recipe) {
        if (recipe.output.func_190926_b()) {
            return; // a recipe for nothing is refused
        }
        ResourceLocation item = recipe.output.func_77973_b().getRegistryName();
        recipe.name = new ResourceLocation(item.func_110624_b(), item.func_110623_a() + "_" + ++count);
        ForgeRegistries.RECIPES.register(recipe);
    }

    /** A registered recipe: ingredients are Item, Block, ItemStack or ore-dictionary name. */
    public static final class Recipe implements IRecipe {

        public final ItemStack output;
        public final String[] pattern; // null for shapeless
        public final List<Object> inputs; // shaped: grid cells row by row, null where blank
        private ResourceLocation name;

        Recipe(ItemStack output, String[] pattern, List<Object> inputs) {
            this.output = output;
            this.pattern = pattern;
            this.inputs = inputs;
        }

        @Override
        public ItemStack func_77571_b() {
            return output;
        }

        @Override
        public ResourceLocation getRegistryName() {
            return name;
        }
    }
}
