/*
 * Draws the harvester's nutrient level as a 16x2 fill strip inside an 18x4 element and builds its
 * tooltip from tile queries. The tooltip shows the stored nutrients first. If any remain, it goes
 * on to the source fertilizer or a mix with the base multiplier, the total growth speed with any
 * catalyst bonus, the recycler chance, and the fertilizer waiting in slot 16. Every value is read
 * from the tile on each draw or tooltip, so nothing here is cached.
 */
package dlx.thermalharvest.gui;

import cofh.core.gui.GuiContainerCore;
import cofh.core.gui.element.ElementBase;
import cofh.core.util.helpers.RenderHelper;
import cofh.core.util.helpers.StringHelper;

import dlx.thermalharvest.block.TileHarvester;
import dlx.thermalharvest.init.THConfig;
import dlx.thermalharvest.util.THLang;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.ItemStack;

/**
 * The harvester's nutrient store, drawn as a small bar. The tooltip shows the active
 * fertilizer, the growth speed, the recycler chance and the next fertilizer in the slot.
 */
public class ElementNutrients extends ElementBase
{

    /**
     * Source rectangle of the fill graphic within harvester.png.
     */
    private static final int FILL_U = 176;
    private static final int FILL_V = 100;
    private static final int FILL_W = 16;
    private static final int FILL_H = 2;

    private final TileHarvester tile;

    private static final String GRAY = "\u00a77";

    public ElementNutrients(GuiContainerCore gui, int posX, int posY, TileHarvester tile)
    {

        super(gui, posX, posY, 18, 4);
        this.tile = tile;
        setTexture("thermalharvest:textures/gui/harvester.png", 256, 256);
    }

    @Override
    public void drawBackground(int mouseX, int mouseY, float gameTicks)
    {

        // The tile scales the width to 0..16 pixels; at zero nothing is drawn.
        int width = tile.getScaledNutrients(FILL_W);
        if (width <= 0)
        {
            return;
        }
        // Resets the colour to opaque white so earlier GL state doesn't tint the texture.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        RenderHelper.bindTexture(texture);
        // Offset one pixel so the strip sits inside the 18x4 element, growing left to right.
        drawTexturedModalRect(posX + 1, posY + 1, FILL_U, FILL_V, width, FILL_H);
    }

    @Override
    public void drawForeground(int mouseX, int mouseY)
    {

    }

    @Override
    public void addTooltip(List<String> list)
    {

        int nutrients = tile.getNutrients();
        list.add(StringHelper.localize("gui.thermalharvest.nutrients") + ": " + nutrients + " / " + THLang.cycles(THConfig.fertilizerCapacity)
            + " " + StringHelper.localize("gui.thermalharvest.ofGrowth"));
        // With no nutrients, the lines for source, speed, recycler and next fertilizer are all
        // skipped.
        if (nutrients <= 0)
        {
            list.add(GRAY + StringHelper.localize("gui.thermalharvest.nutrients.empty") + "\u00a7r");
            return;
        }

        // Which fertilizer the nutrients came from.
        ItemStack source = tile.getNutrientSource();
        double base = tile.getBaseMultiplier();
        // Config entry of the source fertilizer, for its per-item cycle count.
        THConfig.Fertilizer f = (source != null && !source.func_190926_b()) ? THConfig.getFertilizer(source) : null;
        String line;
        // A mix has no single item, so only the base multiplier is shown, without a per-item
        // count.
        if (tile.isNutrientMixed())
        {
            // Nutrients come from more than one fertilizer.
            line = "\u00a7e" + StringHelper.localize("gui.thermalharvest.fertilizerMix") + "\u00a7r" + ": " + THLang.mult(base);
        }
        else
        {
            String name = (source != null && !source.func_190926_b()) ? source.func_82833_r()
                : StringHelper.localize("gui.thermalharvest.fertilizer");
            line = "\u00a7e" + name + "\u00a7r" + ": " + THLang.mult(base);
            if (f != null)
            {
                line += ", " + StringHelper.localizeFormat("gui.thermalharvest.perItem", THLang.cycles(f.units));
            }
        }
        list.add(line);

        double total = tile.getGrowthMultiplier();
        String speed = StringHelper.localize("gui.thermalharvest.growthSpeed") + ": "
            + "\u00a7f" + THLang.mult(total) + "\u00a7r";
        // The 0.001 margin keeps rounding noise from showing a bonus of zero. For example, a base
        // of 2.0 and a total of 3.0 show "+1" with the catalyst label.
        if (total > base + 0.001)
        {
            // The catalyst augment adds growth beyond the base.
            speed += GRAY + " (" + THLang.mult(base) + " +" + Math.round(total - base) + " " + StringHelper.localize("item.thermalharvest.augment.harvesterCatalyst.short") + ")" + "\u00a7r";
        }
        list.add(speed);

        // Chance from the recycler augment.
        int chance = tile.getRecyclerChance();
        if (chance > 0)
        {
            list.add(StringHelper.localize("gui.thermalharvest.recycle") + ": " + "\u00a7f" + chance + "%" + "\u00a7r"
                + GRAY + " (" + StringHelper.localize("item.thermalharvest.augment.harvesterRecycler.short") + ")" + "\u00a7r");
        }

        // Fertilizer waiting in the input slot.
        ItemStack next = tile.func_70301_a(TileHarvester.SLOT_FERTILIZER);
        // A non-fertilizer or empty stack in slot 16 gives null, so no "next" line is added.
        THConfig.Fertilizer nf = next.func_190926_b() ? null : THConfig.getFertilizer(next);
        if (nf != null)
        {
            list.add(GRAY + StringHelper.localizeFormat("gui.thermalharvest.nextFertilizer", next.func_82833_r(), THLang.mult(nf.multiplier)) + "\u00a7r");
        }
    }
}
