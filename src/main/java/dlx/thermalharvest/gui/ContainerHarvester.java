/*
 * Builds the server-side slot layout for the harvester and decides what the fertilizer slot
 * accepts. Tile slots 0-14 become a take-only 5x3 output grid, slot 15 the energy item slot, and
 * slot 16 the fertilizer input. The container passes itself to that slot as its validator, so
 * isItemValid gates insertion. The grid and fertilizer coordinates are public because GuiHarvester
 * places its overlays at the same positions.
 */
package dlx.thermalharvest.gui;

import cofh.core.gui.container.ContainerTileAugmentable;
import cofh.core.gui.slot.ISlotValidator;
import cofh.core.gui.slot.SlotEnergy;
import cofh.core.gui.slot.SlotRemoveOnly;
import cofh.core.gui.slot.SlotValidated;

import dlx.thermalharvest.block.TileHarvester;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/**
 * Server side of the Thermal Harvester GUI: a 5x3 output grid, an energy item slot and
 * a fertilizer input slot.
 */
public class ContainerHarvester extends ContainerTileAugmentable implements ISlotValidator
{

    // GUI coordinates (shared by the screen).
    public static final int GRID_X = 58;
    public static final int GRID_Y = 17;
    /** Fertilizer slot, left of the output grid. */
    public static final int FERT_X = 34;
    public static final int FERT_Y = 17;

    protected final TileHarvester myTile;

    public ContainerHarvester(InventoryPlayer inventory, TileEntity tile)
    {

        super(inventory, tile);
        myTile = (TileHarvester) tile;

        // Harvest output: read-only 5x3 grid.
        for (int row = 0; row < 3; ++row)
        {
            for (int col = 0; col < 5; ++col)
            {
                // The tile index is col + row * 5, so row 1, column 2 is slot 7 at pixel (58 + 36,
                // 17 + 18) = (94, 35).
                func_75146_a(new SlotRemoveOnly(myTile, col + row * 5, GRID_X + col * 18, GRID_Y + row * 18));
            }
        }

        // Energy item slot.
        func_75146_a(new SlotEnergy(myTile, TileHarvester.SLOT_CHARGE, 8, 53));

        // Fertilizer input.
        func_75146_a(new SlotValidated(this, myTile, TileHarvester.SLOT_FERTILIZER, FERT_X, FERT_Y));
    }

    // ISlotValidator - slot 16 accepts only fertilizers.
    @Override
    public boolean isItemValid(ItemStack stack)
    {

        // Uses the tile's static fertilizer check.
        return TileHarvester.isFertilizer(stack);
    }
}
