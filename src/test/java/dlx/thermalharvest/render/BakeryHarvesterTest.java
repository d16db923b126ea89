/*
 * Checks BakeryHarvester. model() fetches the model registered for the harvester item, and state()
 * builds the extended block state from a tile's world and position. world() and names() list the
 * texture names of the quads baked for one side and layer, each list ended by "|". The first test
 * syncs a client tile from a server tile after 20 ticks of work and checks front, side, overlay
 * and item quads, plus a rotated machine. The second sets workState and the creative flag
 * directly.
 */
package dlx.thermalharvest.render;

import static net.minecraft.util.BlockRenderLayer.*;
import static net.minecraft.util.EnumFacing.*;
import static org.junit.Assert.*;

import codechicken.lib.model.ModelRegistryHelper;
import codechicken.lib.model.bakery.CCBakeryModel;
import dlx.thermalharvest.Farm;
import dlx.thermalharvest.block.*;
import dlx.thermalharvest.init.THContent;
import dlx.thermalharvest.init.THTextures;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.property.IExtendedBlockState;
import org.junit.Test;

public class BakeryHarvesterTest {
	static final BakeryHarvester B = BakeryHarvester.INSTANCE;

	/** The model the game draws the harvester with, registered at start-up. */
	static CCBakeryModel model() {
		return ModelRegistryHelper.getModel(ModelLoader.getModel(BlockHarvester.itemBlock, 0));
	}

	static String names(List<BakedQuad> quads) {
		String s = "";
		for (BakedQuad q : quads) {
			// Keeps only the part after the last "/" of the sprite name, for example
			// harvester_face.
			s += " " + q.func_187508_a().func_94215_i().replaceAll(".*/", "");
		}
		return s + "|";
	}

	static IExtendedBlockState state(TileHarvester t, BlockPos pos) {
		return (IExtendedBlockState) THContent.blockHarvester.getExtendedState(THContent.blockHarvester.func_176223_P(), t.func_145831_w(), pos);
	}

	static String world(TileHarvester t, EnumFacing side, BlockRenderLayer layer) {
		return names(model().getQuads(state(t, t.func_174877_v()), side, layer));
	}

	static ItemStack stack(int level) {
		return BlockHarvester.itemBlock.setDefaultTag(new ItemStack(BlockHarvester.itemBlock), level);
	}

	@Test
	public void placedMachineBakesWorldAndItemQuads() {
		WorldServer server = new WorldServer(0);
		TileHarvester st = Farm.machine(server);
		Farm.wheat(server, Farm.MACHINE.func_177982_a(-1, 0, -1), 7);
		Farm.tick(server, 20);
		WorldClient client = new WorldClient(0);
		TileHarvester t = Farm.place(client, Farm.MACHINE, BlockHarvester.harvester.func_77946_l());
		// The client tile takes the server's state from its packet, so the scanning lamps show.
		t.handleTilePacket(st.getTilePacket());
		assertEquals(" harvester_face| machine_side| lamps_scan window| config_blue| config_orange||",
				world(t, SOUTH, SOLID) + world(t, EAST, SOLID) + world(t, SOUTH, CUTOUT) + world(t, UP, CUTOUT)
						+ world(t, EAST, CUTOUT) + world(t, SOUTH, TRANSLUCENT));
		TileHarvester west = Farm.place(client, new BlockPos(4, 64, 0), BlockHarvester.harvester.func_77946_l(), 90);
		// Turned by 90, the front face moves from south to east.
		assertEquals(" machine_side| harvester_face|", world(west, SOUTH, SOLID) + world(west, EAST, SOLID));
		Block block = THContent.blockHarvester;
		assertTrue(block.canRenderInLayer(null, SOLID) && block.canRenderInLayer(null, CUTOUT) && !block.canRenderInLayer(null, TRANSLUCENT));
		assertEquals(" harvester_face| machine_top machine_overlay_2|", names(model().getItemQuads(stack(0), SOUTH)) + names(model().getItemQuads(stack(2), UP)));
		// After a texture stitch, the item front quad uses the sprite held in THTextures.
		MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(new TextureMap("textures")));
		assertSame(THTextures.HARVESTER_FACE, model().getItemQuads(stack(0), SOUTH).get(0).func_187508_a());
	}

	@Test
	public void frontOverlaysLevelGlyphAndErrorState() {
		Farm.start();
		TileHarvester t = Farm.place(new WorldClient(0), Farm.MACHINE, stack(3));
		String s = "";
		// workState 1, then 0x20 | 8 = 40, then 16. Each selects different lamp and slot overlays,
		// and the level glyph stays 3.
		for (int state : new int[]{1, 0x20 | 1 << 3, 2 << 3}) {
			t.workState = (byte) state;
			s += world(t, SOUTH, CUTOUT);
		}
		t.workState = 0x3F;
		s += world(t, NORTH, CUTOUT);
		// The creative flag changes the level glyph from 3 to c.
		t.isCreative = true;
		s += world(t, WEST, CUTOUT);
		assertEquals(" lamps_sleep machine_overlay_3| window_full slot_ready machine_overlay_3| slot_run machine_overlay_3|"
				+ " config_orange machine_overlay_3| config_orange machine_overlay_c|", s);
		IExtendedBlockState err = state(t, new BlockPos(5, 5, 5));
		assertTrue(err.getValue(codechicken.lib.model.bakery.ModelErrorStateProperty.ERROR_STATE).isErrored());
		// An errored state bakes no face quads, and baking items with a null model gives none
		// either.
		assertTrue(B.bakeLayerFace(UP, SOLID, err).isEmpty() && B.bakeItemQuads(null, stack(0)).isEmpty());
	}
}
