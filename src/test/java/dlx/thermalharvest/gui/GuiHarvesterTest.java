/*
 * Checks the harvester's container and screen. machine() builds a server-side harvester at MACHINE
 * with a given level, 9000 RF and augments chosen by metadata. draw() can open the GUI for a tile
 * through the network registry, then updates and renders the current screen with the mouse offset
 * from 125,37. Tests read the screen's tooltip, info strings, elements and drawn rectangles. The
 * opened screen stays current on the shared MC, so draw(null, ...) re-renders the last screen at a
 * new mouse position.
 */
package dlx.thermalharvest.gui;

import static dlx.thermalharvest.Farm.MACHINE;
import static org.junit.Assert.*;

import cofh.core.gui.element.ElementBase;
import cofh.core.gui.slot.SlotRemoveOnly;
import cofh.thermalexpansion.gui.element.ElementSlotOverlay;
import dlx.thermalharvest.*;
import dlx.thermalharvest.block.*;
import dlx.thermalharvest.init.THContent;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.*;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import org.junit.Test;

public class GuiHarvesterTest {
	static final Minecraft MC = Minecraft.func_71410_x();
	/**
	 * Metadata 15 of this item. The nutrient tooltip below names it Bone Meal.
	 */
	static final ItemStack MEAL = new ItemStack(Items.field_151100_aR, 1, 15);

	static {
		Farm.start();
	}

	static FontRenderer.Drawn text() {
		// Returns the most recent string the font renderer drew.
		return MC.field_71466_p.drawn.get(MC.field_71466_p.drawn.size() - 1);
	}

	static void use(World w, EntityPlayer p) {
		THContent.blockHarvester.func_180639_a(w, MACHINE, null, p, null, null, 0, 0, 0);
	}

	static TileHarvester machine(int level, int... augments) {
		WorldServer w = new WorldServer(0);
		w.func_175656_a(MACHINE.func_177977_b(), Blocks.field_150346_d.func_176223_P());
		TileHarvester t = Farm.place(w, MACHINE, BlockHarvester.itemBlock.setDefaultTag(new ItemStack(BlockHarvester.itemBlock), level));
		// A known starting store lets the energy check later count down from 9000.
		t.getEnergyStorage().setEnergyStored(9000);
		for (int i = 0; i < augments.length; i++) {
			t.getAugmentSlots()[i] = new ItemStack(THContent.itemAugment, 1, augments[i]);
		}
		// Augment stacks are written straight into the slots, so the status update is needed for
		// them to take effect.
		t.updateAugmentStatus();
		return t;
	}

	static GuiHarvester draw(TileHarvester t, int x, int y) {
		if (t != null) {
			World w = t.func_145831_w();
			MC.func_147108_a((GuiHarvester) NetworkRegistry.INSTANCE.getClientGuiElement(ThermalHarvest.instance, 0, Farm.player(w), w, 0, 64, 0));
		}
		GuiHarvester gui = (GuiHarvester) MC.field_71462_r;
		gui.func_73876_c();
		// The mouse sits at 125+x, 37+y, so callers give positions relative to that point.
		gui.func_73863_a(125 + x, 37 + y, 0);
		return gui;
	}

	@Test
	public void useOpensContainerAndScreen() {
		TileHarvester t = machine(0);
		World server = t.func_145831_w();
		EntityPlayer p = Farm.player(server);
		use(server, p);
		List<Slot> s = p.field_71070_bA.field_75151_b;
		int n = s.size();
		// Slots are counted from the end of the player's container: two are remove-only, and the
		// last accepts MEAL but, as the next line shows, not field_151015_O.
		assertTrue(s.get(n - 17) instanceof SlotRemoveOnly && s.get(n - 3) instanceof SlotRemoveOnly && s.get(n - 1).func_75214_a(MEAL));
		assertFalse(s.get(n - 1).func_75214_a(new ItemStack(Items.field_151015_O)));

		World world = new net.minecraft.client.multiplayer.WorldClient(0);
		Farm.place(world, MACHINE, BlockHarvester.harvester.func_77946_l());
		use(world, Farm.player(world));
		GuiHarvester gui = draw(null, 34, 45);
		// A client-side machine with nothing running reports 0 of 1 RF/t, and the area text is
		// drawn at x 33 in colour 404040.
		assertEquals("[Area: 3x3x3, Scan rate: 1 columns/s] 3x3 33 404040 0 / 1 RF/t", gui.tooltip + " " + text().text
				+ " " + text().x + " " + Integer.toHexString(text().color) + " " + gui.energyInfo);
		assertTrue(gui.myInfo.startsWith("Harvests mature") && gui.myInfo.contains(".\n\nFertilizer in"));
		Farm.wheat(server, MACHINE.func_177982_a(-1, 0, -1), 7);
		Farm.tick(server, 21);
		// Twenty-one ticks with one ripe wheat cost 205 RF, and the screen then reports 11 RF/t.
		assertEquals(9000 - 205, t.getEnergyStorage().getEnergyStored());
		assertEquals("11 / 1 RF/t", draw(t, 0, 0).energyInfo);
	}

	static void sides(TileHarvester t, String expected, int a, int b) {
		t.sideCache = new byte[]{(byte) a, (byte) b, 0, 0, 0, 0};
		List<ElementBase> e = draw(t, 0, 0).elements;
		String r = "";
		// Elements are read in this fixed order. The result is the visibility bits followed by the
		// slotRender of overlays 17 and 19.
		for (int i : new int[]{1, 15, 16, 17, 0, 20, 18, 19}) {
			r += e.get(i).isVisible() ? 1 : 0;
		}
		assertEquals(expected, r + ((ElementSlotOverlay) e.get(17)).slotRender + ((ElementSlotOverlay) e.get(19)).slotRender);
	}

	@Test
	public void overlaysFollowSidesAndIrrigation() {
		TileHarvester t = machine(0);
		sides(t, "11100000BOTTOMBOTTOM", 1, 2);
		sides(t, "11110000BOTTOMBOTTOM", 3, 6);
		t = machine(0, 1);
		// With the irrigation augment (meta 1), side values 4 and 0 show different overlays, and
		// both are drawn FULL.
		sides(t, "00001101FULLFULL", 4, 0);
		sides(t, "00101111BOTTOMBOTTOM", 4, 1);
	}

	@Test
	public void areaTextAndTooltipFollowIrrigation() {
		TileHarvester t = machine(1, 1);
		t.getTank().fill(new FluidStack(FluidRegistry.WATER, 1000), true);
		// The tick after filling 1000 mB of water lets the machine update its irrigation state
		// before drawing.
		Farm.tick(t.func_145831_w(), 1);
		// Level 1 with irrigation gives a 5x5x3 area at 2 columns/s, where level 0 gave 3x3x3 at
		// 1, and the text turns 1f6fbf.
		assertEquals("[Area: 5x5x3, Scan rate: 2 columns/s, Irrigation: on] 1f6fbf", draw(t, 33, 43).tooltip + " " + Integer.toHexString(text().color));
		assertEquals("[][]", draw(null, 51, 44).tooltip + "" + draw(null, 40, 53).tooltip);
		t.setControl(cofh.api.tileentity.IRedstoneControl.ControlMode.HIGH);
		Farm.tick(t.func_145831_w(), 1);
		// After switching to HIGH control and ticking once, irrigation reads off and the text
		// returns to 404040.
		assertEquals("Irrigation: off 404040", draw(null, 50, 51).tooltip.get(2) + " " + Integer.toHexString(text().color));
	}

	@Test
	public void nutrientBarAndTooltip() {
		// Augments 3 and 2 add the catalyst and the recycler, which show up in the tooltip below.
		TileHarvester t = machine(1, 3, 2);
		assertEquals("[Nutrients: 0 / 1000 cycles of growth, \u00a77No nutrients stored\u00a7r]", draw(t, 34, 37).tooltip.toString());
		// Slot 16 takes fertilizer. Each tick moves its stack into the nutrient store.
		t.func_70299_a(16, MEAL.func_77946_l());
		Farm.tick(t.func_145831_w(), 1);
		assertEquals("\u00a7eBone Meal\u00a7r: x2, 64 cycles per item", draw(null, 50, 39).tooltip.get(1));
		t.func_70299_a(16, cofh.thermalfoundation.item.ItemFertilizer.fertilizerRich.func_77946_l());
		Farm.tick(t.func_145831_w(), 1);
		t.func_70299_a(16, MEAL.func_77946_l());
		GuiHarvester g = draw(null, 33, 36);
		// The mix of bone meal and rich fertilizer reads x2.7. The catalyst adds 1 for x3.7, the
		// recycler gives 20%, and the refilled slot shows as Next.
		assertEquals("[Nutrients: 192 / 1000 cycles of growth, \u00a7eFertilizer Mix\u00a7r: x2.7, Growth Speed: \u00a7fx3.7\u00a7r\u00a77 (x2.7 +1 Catalyst)\u00a7r,"
				+ " Recycle Chance: \u00a7f20%\u00a7r\u00a77 (Recycler)\u00a7r, \u00a77Next: Bone Meal (x2)\u00a7r]", g.tooltip.toString());
		// The last-but-one rectangle is the nutrient bar, drawn at 34,37 from texture position
		// 176,100.
		assertArrayEquals(new int[]{34, 37, 176, 100, 3, 2}, g.drawnRects.get(g.drawnRects.size() - 2));
	}
}
