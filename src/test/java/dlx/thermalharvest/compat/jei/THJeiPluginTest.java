/*
 * Checks the JEI plugin's fertilizer category against a JEI test host. jei() starts the test farm,
 * runs the plugin, and records each hide or unhide call in the calls list by recipe key. draw()
 * renders one recipe and joins the host's drawn items with each font string and its position into
 * one string. The tests cover the category's title, catalysts and recipe drawing, and then how
 * config reloads add, hide and unhide recipes.
 */
package dlx.thermalharvest.compat.jei;

import static org.junit.Assert.assertEquals;

import cofh.thermalfoundation.item.ItemFertilizer;
import dlx.thermalharvest.Farm;
import dlx.thermalharvest.ThermalHarvest;
import dlx.thermalharvest.init.THConfig;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mezz.jei.JeiHost;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeWrapper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.common.config.Configuration;
import org.junit.Test;

public class THJeiPluginTest {
    static final String UID = FertilizerCategory.UID;
    /**
     * Filled by the overriding host in jei() with entries such as "hide minecraft:dye:15". JUnit
     * makes a new instance for each test, so each test starts with an empty list.
     */
    final List<String> calls = new ArrayList<>();

    JeiHost jei() {
        Farm.start();
        ItemFertilizer.fertilizerBasic.func_77946_l();
        JeiHost jei = new JeiHost() {
            // The super call comes first, so the host still records the hidden state. The cast
            // assumes every wrapper in this category is a FertilizerRecipe.
            @Override public void hideRecipe(IRecipeWrapper r, String uid) { super.hideRecipe(r, uid); calls.add("hide " + ((FertilizerRecipe) r).key); }
            @Override public void unhideRecipe(IRecipeWrapper r, String uid) { super.unhideRecipe(r, uid); calls.add("unhide " + ((FertilizerRecipe) r).key); }
        };
        jei.run(new THJeiPlugin());
        return jei;
    }

    static String draw(JeiHost jei, int i) {
        Minecraft mc = Minecraft.func_71410_x();
        // Both buffers are cleared so the result holds only this recipe's drawing and text, not
        // leftovers from earlier draws.
        mc.field_71466_p.drawn.clear();
        jei.drawn.clear();
        jei.draw(UID, (IRecipeWrapper) jei.recipes.get(UID).get(i), mc);
        String s = String.join("|", jei.drawn);
        for (FontRenderer.Drawn d : mc.field_71466_p.drawn) {
            s += "|" + d.text + "@" + d.x + "," + d.y;
        }
        return s;
    }

    @Test
    public void pluginShowsFertilizerRecipes() {
        JeiHost jei = jei();
        IRecipeCategory<?> cat = jei.categories.get(UID);
        assertEquals("Harvester Fertilizer 1xtile.thermalharvest.harvester@0", cat.getTitle() + " " + ((JeiHost.Drawable) cat.getIcon()).what);
        assertEquals("[1xtile.thermalharvest.harvester@0, 1xitem.thermalharvest.augment.harvesterRange@0, 1xitem.thermalharvest.augment.harvesterIrrigation@1,"
                + " 1xitem.thermalharvest.augment.harvesterRecycler@2, 1xitem.thermalharvest.augment.harvesterCatalyst@3]", jei.catalysts.get(UID).toString());
        assertEquals(4, jei.recipes.get(UID).size());
        // Recipe 2 is rich fertilizer: x3 growth, 128 cycles per item, and x4 with a catalyst, one
        // above the plain multiplier.
        assertEquals("blank 150x28 at 0,0|item 1xitem.thermalfoundation.fertilizer.rich@1 at 0,5|slot 18x18 at 0,5"
                + "|Growth speed: x3@22,0|128 cycles per item@22,10|With catalyst: x4@22,20", draw(jei, 2));
        assertEquals("thermalfoundation:fertilizer:2", ((FertilizerRecipe) jei.recipes.get(UID).get(3)).key);
    }

    @Test
    public void configReloadAddsHidesAndUnhidesOnce() throws Exception {
        JeiHost jei = jei();
        File f = new File(Farm.start(), "edited.cfg");
        Files.write(f.toPath(), Arrays.asList("Fertilizer {", "S:Fertilizers <", "thermalfoundation:fertilizer:0=2,64",
                "minecraft:wheat_seeds=5,8", "thermalfoundation:fertilizer:1=5,16", ">", "}"));
        THConfig.load(new Configuration(f));
        // Firing twice still gives one hide per key below, so a repeated change with the same
        // table adds no calls.
        THConfig.fireChanged();
        THConfig.fireChanged();
        // The edited file drops the bone-meal and fertilizer:2 entries, so both are hidden.
        // wheat_seeds is new, so it is added as a recipe (4 to 5) instead of being unhidden.
        assertEquals("[hide minecraft:dye:15, hide thermalfoundation:fertilizer:2]", calls.toString());
        assertEquals(5, jei.recipes.get(UID).size());
        // The split limit of 4 keeps the three font strings together after the blank, item and
        // slot parts. Edited values 5,16 give x5, 16 cycles, and x6 with a catalyst.
        assertEquals("Growth speed: x5@22,0|16 cycles per item@22,10|With catalyst: x6@22,20", draw(jei, 2).split("\\|", 4)[3]);
        // A recipe that is no longer in the table draws a single message in place of its stats.
        assertEquals("No longer in the config@22,6", draw(jei, 3).split("\\|")[3]);
        calls.clear();
        THConfig.load(ThermalHarvest.CONFIG);
        THConfig.fireChanged();
        // Going back to the start-up table unhides the two dropped keys and hides the seeds entry,
        // whose key has gained ":0".
        assertEquals("[unhide minecraft:dye:15, unhide thermalfoundation:fertilizer:2, hide minecraft:wheat_seeds:0]", calls.toString());
        // a fresh register sorts by multiplier, then units
        THConfig.load(new Configuration(f));
        List<String> keys = new ArrayList<>();
        // A fresh host registers from the edited table. Multipliers 2 < 5 put fertilizer:0 first,
        // then units 8 < 16 order the two x5 entries.
        jei().recipes.get(UID).forEach(r -> keys.add(((FertilizerRecipe) r).key));
        assertEquals("[thermalfoundation:fertilizer:0, minecraft:wheat_seeds:0, thermalfoundation:fertilizer:1]", keys.toString());
        // Restores the start-up table so later tests see the default fertilizers.
        THConfig.load(ThermalHarvest.CONFIG);
    }
}
