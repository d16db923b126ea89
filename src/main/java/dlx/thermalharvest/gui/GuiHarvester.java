/*
 * Client screen for the harvester, built on the Thermal Expansion powered-machine GUI.
 * func_73866_w_ creates every element once. updateElementInformation then toggles their visibility
 * on each update from the side configuration and the irrigation state. The zone button cycles an
 * overlay mode through ZoneRenderer and re-skins itself to match. The foreground draws the area
 * size centred on AREA_X, in blue while irrigating, and addTooltips hit-tests that same centred
 * text to show area, scan rate and irrigation details.
 */
package dlx.thermalharvest.gui;

import cofh.core.gui.element.ElementButton;
import cofh.core.gui.element.ElementEnergyStored;
import cofh.core.gui.element.ElementFluidTank;
import cofh.core.gui.element.ElementSimple;
import cofh.core.util.helpers.StringHelper;
import cofh.thermalexpansion.gui.client.GuiPoweredBase;
import cofh.thermalexpansion.gui.element.ElementSlotOverlay;

import dlx.thermalharvest.block.TileHarvester;
import dlx.thermalharvest.render.ZoneRenderer;

import java.util.List;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

/**
 * Thermal Harvester GUI: output grid, fertilizer slot, irrigation tank, nutrient bar,
 * area readout and zone overlay button. Slot overlays are shown or hidden every update
 * to match the side configuration and the irrigation augment.
 */
public class GuiHarvester extends GuiPoweredBase
{

    public static final String TEX_PATH = "thermalharvest:textures/gui/harvester.png";
    /**
     * Also passed to the superclass in the constructor as the panel texture.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation(TEX_PATH);

    /**
     * AREA_X is the horizontal centre of the area text, not its left edge.
     */
    private static final int AREA_X = 42;
    private static final int AREA_Y = 44;

    // Irrigation tank on the right edge.
    private static final int TANK_X = 152;
    private static final int TANK_Y = 9;

    private final TileHarvester myTile;

    // Harvest output grid.
    private final ElementSlotOverlay[] outputOverlays = new ElementSlotOverlay[TileHarvester.OUTPUT_SLOTS];
    // Side-config overlays for the fertilizer slot and the tank.
    private ElementSlotOverlay fertilizerOverlay;
    private ElementSlotOverlay fertilizerOverlayPrimary;
    private ElementSlotOverlay tankOverlay;
    private ElementSlotOverlay tankOverlaySecondary;
    // Backdrop behind the tank.
    private ElementSimple tankBackground;
    // The tank itself - visible only with irrigation.
    private ElementFluidTank tankElement;

    // Cycles the zone overlay.
    private ElementButton zoneButton;


    public GuiHarvester(InventoryPlayer inventory, TileEntity tile)
    {

        // The container is built here, so slot positions come from the same ContainerHarvester
        // constants the overlays use below.
        super(new ContainerHarvester(inventory, tile), tile, inventory.field_70458_d, TEXTURE);
        generateInfo("tab.thermalharvest.harvester");
        // generateInfo runs before myTile is assigned, so it can't rely on this field.
        myTile = (TileHarvester) tile;
    }

    @Override
    public void func_73866_w_()
    {

        super.func_73866_w_();

        // Irrigation tank background strip.
        tankBackground = new ElementSimple(this, TANK_X - 1, TANK_Y - 1);
        // The backdrop starts one pixel up and left of the tank and is 18x62, so it frames the
        // tank at (152, 9).
        tankBackground.setTextureOffsets(176, 0);
        tankBackground.setSize(18, 62);
        tankBackground.setTexture(TEX_PATH, 256, 256);
        addElement(tankBackground);

        // Harvest output: orange overlays over the 5x3 grid (index = col + row * 5).
        for (int row = 0; row < 3; ++row)
        {
            for (int col = 0; col < 5; ++col)
            {
                ElementSlotOverlay overlay = new ElementSlotOverlay(this,
                    ContainerHarvester.GRID_X + col * 18, ContainerHarvester.GRID_Y + row * 18);
                overlay.setSlotInfo(ElementSlotOverlay.SlotColor.ORANGE, ElementSlotOverlay.SlotType.STANDARD,
                    ElementSlotOverlay.SlotRender.FULL);
                outputOverlays[col + row * 5] = overlay;
                addElement(overlay);
            }
        }

        // Fertilizer slot: blue for input, green for the primary input.
        fertilizerOverlay = new ElementSlotOverlay(this, ContainerHarvester.FERT_X, ContainerHarvester.FERT_Y);
        fertilizerOverlay.setSlotInfo(ElementSlotOverlay.SlotColor.BLUE, ElementSlotOverlay.SlotType.STANDARD,
            ElementSlotOverlay.SlotRender.FULL);
        addElement(fertilizerOverlay);
        // Shares the slot position with the general overlay; updateElementInformation switches it
        // between a bottom band and a full fill.
        fertilizerOverlayPrimary = new ElementSlotOverlay(this, ContainerHarvester.FERT_X, ContainerHarvester.FERT_Y);
        fertilizerOverlayPrimary.setSlotInfo(ElementSlotOverlay.SlotColor.GREEN, ElementSlotOverlay.SlotType.STANDARD,
            ElementSlotOverlay.SlotRender.BOTTOM);
        addElement(fertilizerOverlayPrimary);

        // Irrigation tank: blue for input, purple for the secondary input.
        tankOverlay = new ElementSlotOverlay(this, TANK_X, TANK_Y);
        tankOverlay.setSlotInfo(ElementSlotOverlay.SlotColor.BLUE, ElementSlotOverlay.SlotType.TANK,
            ElementSlotOverlay.SlotRender.FULL);
        addElement(tankOverlay);
        tankOverlaySecondary = new ElementSlotOverlay(this, TANK_X, TANK_Y);
        tankOverlaySecondary.setSlotInfo(ElementSlotOverlay.SlotColor.PURPLE, ElementSlotOverlay.SlotType.TANK,
            ElementSlotOverlay.SlotRender.BOTTOM);
        addElement(tankOverlaySecondary);

        // Fluid gauge.
        tankElement = new ElementFluidTank(this, TANK_X, TANK_Y, myTile.getTank());
        tankElement.setGauge(0);
        tankElement.setAlwaysShow(true);
        addElement(tankElement);

        // Energy gauge, skipped for small storage.
        if (!myTile.smallStorage())
        {
            addElement(new ElementEnergyStored(this, 8, 8, myTile.getEnergyStorage()));
        }

        // Nutrient bar.
        addElement(new ElementNutrients(this, 33, 36, myTile));

        // Zone overlay button; its icon follows the current mode.
        zoneButton = new ElementButton(this, 34, 54, "zone",
            176, 64, 192, 64, 16, 16, TEX_PATH);
        addElement(zoneButton);
        // Replaces the off-mode sheet positions given to the constructor with those of the tile's
        // current mode, so a reopened GUI shows the right icon.
        updateZoneButton();
    }

    /** Sync the button's icon and tooltip to the current zone mode. */
    private void updateZoneButton()
    {

        // Mode 1 is farmland, 2 is full, and any other value falls through to the off icon. Each
        // hover icon sits 16 pixels to the right of its normal icon.
        int mode = ZoneRenderer.getMode(myTile);
        // Icons in harvester.png: off and farmland on row y=64, full on row y=80.
        switch (mode)
        {
        case ZoneRenderer.MODE_FARMLAND:
            zoneButton.setSheetX(208); zoneButton.setSheetY(64);
            zoneButton.setHoverX(224); zoneButton.setHoverY(64);
            zoneButton.setToolTip("gui.thermalharvest.zone.farmland");
            break;
        case ZoneRenderer.MODE_FULL:
            zoneButton.setSheetX(176); zoneButton.setSheetY(80);
            zoneButton.setHoverX(192); zoneButton.setHoverY(80);
            zoneButton.setToolTip("gui.thermalharvest.zone.full");
            break;
        default: // off
            zoneButton.setSheetX(176); zoneButton.setSheetY(64);
            zoneButton.setHoverX(192); zoneButton.setHoverY(64);
            zoneButton.setToolTip("gui.thermalharvest.zone.off");
            break;
        }
    }

    @Override
    public void handleElementButtonClick(String buttonName, int mouseButton)
    {

        if ("zone".equals(buttonName))
        {
            ZoneRenderer.cycle(myTile);
            // The click plays at a lower pitch when the cycle returns to MODE_OFF.
            this.playClickSound(ZoneRenderer.getMode(myTile) == ZoneRenderer.MODE_OFF ? 0.7F : 1.0F);
            // Without this refresh the button would keep showing the previous mode's icon and
            // tooltip.
            updateZoneButton();
        }
    }

    @Override
    protected void updateElementInformation()
    {

        super.updateElementInformation();

        // Side type 8 counts both as output and as general input, so with it both groups of
        // overlays can show.
        boolean output = baseTile.hasSideType(4) || baseTile.hasSideType(8);
        boolean inputAll = baseTile.hasSideType(1) || baseTile.hasSideType(8);
        for (ElementSlotOverlay overlay : outputOverlays)
        {
            overlay.setVisible(output);
        }
        // The primary/secondary overlays render as a half band when the general input overlay is shown.
        ElementSlotOverlay.SlotRender half = inputAll
            ? ElementSlotOverlay.SlotRender.BOTTOM
            : ElementSlotOverlay.SlotRender.FULL;
        fertilizerOverlay.setVisible(inputAll);
        fertilizerOverlayPrimary.setVisible(baseTile.hasSideType(5));
        // Example: with side types 1 and 5, the blue overlay fills the slot and the green one
        // draws only its bottom band over it. With only type 5, the green one fills the slot.
        fertilizerOverlayPrimary.setSlotRender(half);
        // Without irrigation, the tank, its backdrop and both tank overlays are hidden whatever
        // the side configuration.
        boolean tank = myTile.hasIrrigation();
        tankBackground.setVisible(tank);
        tankElement.setVisible(tank);
        tankOverlay.setVisible(tank && inputAll);
        tankOverlaySecondary.setVisible(tank && baseTile.hasSideType(6));
        tankOverlaySecondary.setSlotRender(half);
    }

    @Override
    protected void func_146979_b(int x, int y)
    {

        super.func_146979_b(x, y);

        String area = areaText();
        // The text turns blue while the tile is irrigating.
        int color = myTile.isIrrigating() ? 0x1F6FBF : 0x404040;
        // Subtracting half the string width centres the text on AREA_X. For example, text 18
        // pixels wide starts at 42 - 9 = 33.
        field_146289_q.func_78276_b(area, AREA_X - field_146289_q.func_78256_a(area) / 2, AREA_Y, color);
    }

    private String areaText()
    {

        int side = myTile.getAreaSide();
        // Only the side length is shown here; the tooltip appends a third dimension of 3.
        return side + "x" + side;
    }

    @Override
    public void addTooltips(List<String> tooltip)
    {

        super.addTooltips(tooltip);

        String area = areaText();
        int w = field_146289_q.func_78256_a(area);
        int left = AREA_X - w / 2;
        // The hit box uses the same centred left edge and width as the drawn text, and runs from
        // one pixel above AREA_Y to nine pixels below it.
        if (mouseX >= left && mouseX < left + w && mouseY >= AREA_Y - 1 && mouseY < AREA_Y + 9)
        {
            tooltip.add(StringHelper.localize("gui.thermalharvest.area") + ": " + area + "x3");
            tooltip.add(StringHelper.localizeFormat("gui.thermalharvest.scan", myTile.getScanRate()));
            // The irrigation line appears only with irrigation present, and its on/off state
            // follows isIrrigating, the same test that sets the text colour.
            if (myTile.hasIrrigation())
            {
                tooltip.add(StringHelper.localize(myTile.isIrrigating()
                    ? "gui.thermalharvest.irrigation.on" : "gui.thermalharvest.irrigation.off"));
            }
        }
    }
}
