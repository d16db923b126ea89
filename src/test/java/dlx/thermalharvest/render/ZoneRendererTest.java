/*
 * Checks the harvester's zone highlight. farm() builds a client world around M with ripe wheat, a
 * ripe stem and pumpkin and one raised farmland, then places the harvester. render() posts a
 * world-render event and returns the quad count with the sorted first corner of each quad. Tests
 * cover the GUI zone button cycle, the tiles drawn in farmland and full modes, and client ticks
 * rebuilding or dropping a machine. MC and w are shared, and each test uses its own dimension.
 */
package dlx.thermalharvest.render;

import static net.minecraftforge.fml.common.gameevent.TickEvent.Phase.*;
import static org.junit.Assert.*;

import dlx.thermalharvest.Farm;
import dlx.thermalharvest.block.*;
import dlx.thermalharvest.init.THContent;
import dlx.thermalharvest.gui.GuiHarvester;
import java.util.TreeSet;
import net.minecraft.block.BlockStem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.junit.Test;

public class ZoneRendererTest {
	static final Minecraft MC = Minecraft.func_71410_x();
	static final BlockPos M = Farm.MACHINE;
	static WorldClient w;
	/**
	 * The expected corner strings that farmland and full modes share, sorted as TreeSet prints
	 * them.
	 */
	static final String LOW = "-1,63.94,0, -1,63.94,1, ", REST = "0,63.94,-1, 0,63.94,1, 1,63.94,-1, 1,63.94,0, 1,65.00,1]";

	/** Wheat around M, a pumpkin on its ripe stem at +1,+1, raised farmland at -1,-1. */
	static TileHarvester farm(int dim) {
		Farm.start();
		w = MC.field_71441_e = new WorldClient(dim);
		// The step skips i = 4, which gives offset 0,0, the machine's own spot. i runs
		// 0,1,2,3,5,6,7,8 over the ring.
		for (int i = 0; i < 9; i += i == 3 ? 2 : 1) {
			Farm.wheat(w, M.func_177982_a(i / 3 - 1, 0, i % 3 - 1), 7);
		}
		// This replaces the wheat at +1,0 (i = 7), and the next line replaces the one at +1,+1 (i
		// = 8).
		w.func_175656_a(M.func_177982_a(1, 0, 0), Blocks.field_150393_bb.func_176223_P().func_177226_a(BlockStem.field_176484_a, 7));
		w.func_175656_a(M.func_177982_a(1, 0, 1), Blocks.field_150423_aK.func_176223_P());
		w.func_175656_a(M.func_177982_a(1, -1, 1), Blocks.field_150346_d.func_176223_P());
		w.func_175656_a(M.func_177982_a(-1, 1, -1), Blocks.field_150458_ak.func_176223_P());
		MC.func_175607_a(Farm.player(w));
		return Farm.place(w, M, BlockHarvester.harvester.func_77946_l());
	}

	static String render() {
		Tessellator t = Tessellator.func_178181_a();
		t.quadsDrawn = 0;
		MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0.5F));
		TreeSet<String> s = new TreeSet<>();
		int i = 0;
		for (double[] v : t.func_178180_c().vertices) {
			// Only the first vertex of each four-vertex quad is kept, so each tile adds one entry.
			if (i++ % 4 == 0) {
				s.add(String.format("%.0f,%.2f,%.0f", v[0], v[1], v[2]));
			}
		}
		return t.quadsDrawn + " " + s;
	}

	@Test
	public void zoneButtonCyclesFarmlandFullOff() {
		farm(0);
		THContent.blockHarvester.func_180639_a(w, M, null, Farm.player(w), null, null, 0, 0, 0);
		GuiHarvester gui = (GuiHarvester) MC.field_71462_r;
		String seen = "";
		for (int i = 0; i < 4; i++) {
			// Clicks the zone button. The fourth pass reopens the screen first to show the mode
			// survives. Switching to hidden plays at pitch 0.7 and draws 0 quads.
			gui.func_73864_a(165, 97, 0);
			if (i == 3) {
				MC.func_147108_a(gui);
			}
			gui.func_73863_a(165, 97, 0);
			int[] icon = gui.drawnRects.get(gui.drawnRects.size() - 1);
			seen += gui.tooltip + " " + icon[2] + "," + icon[3] + " " + gui.lastClickPitch + " " + render().charAt(0) + "|";
		}
		assertEquals("[Zone: farmland] 224,64 1.0 8|[Zone: full area] 192,80 1.0 8|[Zone: hidden] 192,64 0.7 0|[Zone: farmland] 224,64 1.0 8|", seen);
	}

	@Test
	public void farmlandAndFullZoneTiles() {
		TileHarvester t = farm(1);
		ZoneRenderer.cycle(t);
		assertEquals("8 [-1,63.94,-1, " + LOW + REST, render());
		ZoneRenderer.cycle(t);
		// In full mode the -1,-1 tile is drawn at 65.94, on top of the raised farmland, instead of
		// 63.94.
		assertEquals("8 [" + LOW + "-1,65.94,-1, " + REST, render());
	}

	static void ticks(int n, TickEvent.Phase phase) {
		for (int i = 0; i < n; i++) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
		}
	}

	@Test
	public void clientTickRebuildsAndDropsGoneMachines() {
		TileHarvester t = farm(2);
		ZoneRenderer.cycle(t);
		w.func_175698_g(M.func_177982_a(1, 0, 1));
		// Nine END ticks and any START ticks leave the old 8 quads. The tenth END tick rebuilds
		// and drops the removed pumpkin, giving 7.
		ticks(9, END);
		ticks(5, START);
		assertEquals('8', render().charAt(0));
		ticks(1, END);
		assertEquals('7', render().charAt(0));
		w.func_175698_g(M);
		ticks(10, END);
		// After the machine block is removed, ten END ticks drop it, and its mode reads 0.
		assertEquals(0, ZoneRenderer.getMode(t));
	}
}
