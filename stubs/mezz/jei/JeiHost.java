/* Stand-in for JEI's host side: runs a plugin and records its categories, recipes, catalysts and hidden recipes. */
package mezz.jei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.IJeiHelpers;
import mezz.jei.api.IJeiRuntime;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.IRecipeRegistry;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IDrawableStatic;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.api.recipe.IIngredientType;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeCategoryRegistration;
import mezz.jei.api.recipe.IRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

public class JeiHost implements IRecipeCategoryRegistration, IJeiHelpers, IGuiHelper, IModRegistry, IJeiRuntime, IRecipeRegistry {
    public final Map<String, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<String, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<String, List<Object>> catalysts = new LinkedHashMap<>();
    public final Set<Object> hidden = new HashSet<>();
    // What was drawn, in order
    public final List<String> drawn = new ArrayList<>();

    // Runs the plugin's hooks in JEI's order.
    public void run(IModPlugin plugin) {
        plugin.registerCategories(this);
        plugin.register(this);
        plugin.onRuntimeAvailable(this);
    }

    // The category lays out the recipe from the ingredients the recipe declares.
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Layout layout(String uid, IRecipeWrapper recipe) {
        Map<IIngredientType<?>, List<?>> inputs = new HashMap<>();
        IIngredients ingredients = new IIngredients() {
            @Override public <T> void setInput(IIngredientType<T> type, T input) { inputs.put(type, Collections.singletonList(Collections.singletonList(input))); }
            @Override public <T> List<List<T>> getInputs(IIngredientType<T> type) { return (List) inputs.getOrDefault(type, Collections.emptyList()); }
        };
        recipe.getIngredients(ingredients);
        Layout layout = new Layout();
        ((IRecipeCategory) category(uid)).setRecipe(layout, recipe, ingredients);
        return layout;
    }

    // Draws the recipe as JEI does: background, slot items, category extras, recipe info.
    public Layout draw(String uid, IRecipeWrapper recipe, Minecraft minecraft) {
        IDrawable background = category(uid).getBackground();
        Layout layout = layout(uid, recipe);
        background.draw(minecraft, 0, 0);
        layout.stacks.forEach((slot, stacks) -> drawn.add("item " + stacks.get(0) + " at " + layout.slots.get(slot)[1] + "," + layout.slots.get(slot)[2]));
        category(uid).drawExtras(minecraft);
        recipe.drawInfo(minecraft, background.getWidth(), background.getHeight(), 0, 0);
        return layout;
    }

    private IRecipeCategory<?> category(String uid) {
        if (!categories.containsKey(uid)) {
            throw new IllegalArgumentException("No recipe category " + uid);
        }
        return categories.get(uid);
    }

    private List<Object> list(Map<String, List<Object>> map, String uid) {
        category(uid);
        return map.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        for (IRecipeCategory<?> category : recipeCategories) {
            // A repeated uid replaces the earlier category here, whereas JEI throws on a duplicate
            // uid.
            categories.put(category.getUid(), category);
        }
    }

    @Override
    public void addRecipeCatalyst(Object catalystIngredient, String... recipeCategoryUids) {
        for (String uid : recipeCategoryUids) {
            list(catalysts, uid).add(catalystIngredient);
        }
    }

    @Override public void addRecipes(Collection<?> recipes, String uid) { list(this.recipes, uid).addAll(recipes); }
    @Override public void addRecipe(IRecipeWrapper recipe, String uid) { list(recipes, uid).add(recipe); }
    @Override public void hideRecipe(IRecipeWrapper recipe, String uid) { category(uid); hidden.add(recipe); }
    @Override public void unhideRecipe(IRecipeWrapper recipe, String uid) { category(uid); hidden.remove(recipe); }
    @Override public IJeiHelpers getJeiHelpers() { return this; }
    @Override public IGuiHelper getGuiHelper() { return this; }
    @Override public IRecipeRegistry getRecipeRegistry() { return this; }
    @Override public IDrawableStatic createBlankDrawable(int width, int height) { return new Drawable("blank", width, height); }
    @Override public IDrawable createDrawableIngredient(Object ingredient) { return new Drawable(ingredient, 16, 16); }
    @Override public IDrawableStatic getSlotDrawable() { return new Drawable("slot", 18, 18); }

    // Records where it was drawn; what is "blank", "slot" or the ingredient shown.
    public class Drawable implements IDrawableStatic {
        public final Object what;
        private final int width;
        private final int height;

        Drawable(Object what, int width, int height) {
            this.what = what;
            this.width = width;
            this.height = height;
        }

        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public void draw(Minecraft minecraft, int x, int y) { drawn.add(what + " " + width + "x" + height + " at " + x + "," + y); }
    }

    // Records the item slots: index -> {input 1/0, x, y}, and the stacks each shows.
    public static class Layout implements IRecipeLayout, IGuiItemStackGroup {
        public final Map<Integer, int[]> slots = new TreeMap<>();
        public final Map<Integer, List<ItemStack>> stacks = new TreeMap<>();

        @Override public IGuiItemStackGroup getItemStacks() { return this; }
        @Override public void init(int slot, boolean input, int x, int y) { slots.put(slot, new int[] { input ? 1 : 0, x, y }); }

        @Override
        public void set(IIngredients ingredients) {
            // Only input slots are filled here, whereas JEI's set(IIngredients) also fills output
            // slots from the recipe's outputs.
            List<List<ItemStack>> inputs = ingredients.getInputs(VanillaTypes.ITEM);
            int i = 0;
            for (Map.Entry<Integer, int[]> e : slots.entrySet()) {
                if (e.getValue()[0] == 1 && i < inputs.size()) {
                    stacks.put(e.getKey(), inputs.get(i++));
                }
            }
        }
    }
}
