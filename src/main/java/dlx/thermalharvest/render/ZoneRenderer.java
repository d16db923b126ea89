/*
 * Shows a client-side overlay of the tiles each harvester covers, stored per machine in the static
 * SHOWN map and shared by cycle and the two event handlers. cycle steps a machine through off,
 * farmland zone and full zone, collecting its tile list right away. The client tick handler
 * rebuilds every list every 10 ticks and drops entries whose machine is gone. The render handler
 * then draws each cached tile as a translucent textured quad in one batch. The instance methods
 * only read and write static state, so any instance sees the same zones.
 */
package dlx.thermalharvest.render;

import dlx.thermalharvest.block.TileHarvester;
import dlx.thermalharvest.init.THConfig;
import dlx.thermalharvest.util.HarvestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockFarmland;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class ZoneRenderer {

    /**
     * The single instance; the handlers need an object to be called on, but the map and timer they
     * use are static.
     */
    public static final ZoneRenderer INSTANCE = new ZoneRenderer();

    /** Texture drawn over every zone tile. */
    private static final ResourceLocation MASK =
            new ResourceLocation("thermalharvest", "textures/misc/zone_mask.png");

    /** Lift raised above the surface, in blocks. */
    private static final double LIFT = 0.004D;
    /**
     * Stored squared (160 blocks) so it can be compared with squared distances directly; it limits
     * both rebuilding and drawing.
     */
    private static final double MAX_DISTANCE_SQ = 160.0D * 160.0D;
    /**
     * Length of one texture scroll cycle in world ticks; the shift goes from 0 to 1 once per
     * period.
     */
    private static final double ANIMATION_PERIOD = 200.0D;

    /**
     * cycle relies on these being 0, 1 and 2 in order, because it advances with modulo 3.
     */
    public static final int MODE_OFF = 0;
    public static final int MODE_FARMLAND = 1;
    public static final int MODE_FULL = 2;

    /**
     * Machines currently showing a zone, keyed by dimension + position.
     * Their tiles are rebuilt on the client tick.
     */
    private static final Map<Key, Entry> SHOWN = new HashMap<>();
    /**
     * A single counter for all entries, so every in-range zone is rebuilt on the same tick.
     */
    private static int refreshTimer;

    /**
     * Dimension plus position, so machines at the same coordinates in different dimensions keep
     * separate entries.
     */
    private static final class Key {
        final int dim;
        final BlockPos pos;

        Key(int dim, BlockPos pos) {
            this.dim = dim;
            this.pos = pos;
        }

        static Key of(TileEntity tile) {
            return new Key(tile.func_145831_w().field_73011_w.getDimension(),
                    tile.func_174877_v().func_185334_h());
        }

        @Override
        public boolean equals(Object o) {
            // Must agree with hashCode; both use only dim and pos.
            return o instanceof Key && ((Key) o).dim == dim && ((Key) o).pos.equals(pos);
        }

        @Override
        public int hashCode() {
            return pos.hashCode() * 31 + dim;
        }
    }

    private static final class Entry {
        /**
         * Fixed when the entry is created; a new mode means a new Entry.
         */
        final int mode;
        /** {x, y, z, light} per tile. */
        List<double[]> tiles = new ArrayList<>();

        Entry(int mode) {
            this.mode = mode;
        }
    }

    private ZoneRenderer() {
    }

    /** 0 hidden, 1 farmland zone, 2 full work zone. */
    public static int getMode(TileHarvester tile) {
        // A machine with no entry counts as MODE_OFF.
        Entry e = SHOWN.get(Key.of(tile));
        return e == null ? MODE_OFF : e.mode;
    }

    /** Advances the shown mode: off, farmland zone, full zone, off. */
    public static void cycle(TileHarvester tile) {
        Key key = Key.of(tile);
        // Example: mode 2 gives (2 + 1) % 3 = 0, so the entry is removed; mode 0 gives 1 and a new
        // entry.
        int next = (getMode(tile) + 1) % 3;
        if (next == MODE_OFF) {
            SHOWN.remove(key);
        } else {
            Entry e = new Entry(next);
            // Filled now so the zone shows without waiting up to 10 ticks for the next rebuild.
            e.tiles = collect(tile, next);
            SHOWN.put(key, e);
        }
    }

    @SuppressWarnings("unused")
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each client tick is counted once, and nothing runs while
        // no zone is shown.
        if (event.phase != TickEvent.Phase.END || SHOWN.isEmpty()) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) {
            // With no client world, every zone is dropped.
            SHOWN.clear();
            return;
        }
        // Rebuild the tiles every 10 ticks.
        if (++refreshTimer < 10) {
            return;
        }
        refreshTimer = 0;
        int dim = mc.field_71441_e.field_73011_w.getDimension();
        // If there is no view entity, the distance test is skipped and every zone in this
        // dimension is rebuilt.
        Entity view = mc.func_175606_aa();
        Iterator<Map.Entry<Key, Entry>> it = SHOWN.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Key, Entry> e = it.next();
            if (e.getKey().dim != dim
                    || (view != null && e.getKey().pos.func_177957_d(
                    view.field_70165_t, view.field_70163_u, view.field_70161_v) > MAX_DISTANCE_SQ)) {
                // Skipped entries are not checked for a missing machine either, so they stay in
                // the map until they come back into range.
                continue; // kept, but not rebuilt while out of reach
            }
            TileEntity te = mc.field_71441_e.func_175625_s(e.getKey().pos);
            if (!(te instanceof TileHarvester)) {
                // Removing through the iterator keeps the loop over SHOWN valid.
                it.remove(); // machine is gone
                continue;
            }
            e.getValue().tiles = collect((TileHarvester) te, e.getValue().mode);
        }
    }

    private static List<double[]> collect(TileHarvester tile, int mode) {
        // Any mode other than MODE_FULL takes the farmland path; cycle only stores 1 or 2.
        return mode == MODE_FULL ? collectFull(tile) : collectFarmland(tile);
    }

    /** Full zone: the topmost farmland or solid surface of each column around the machine. */
    private static List<double[]> collectFull(TileHarvester tile) {
        // Scans a (2r+1) by (2r+1) square around the machine, skipping its own column; e.g. r = 2
        // gives at most 24 tiles, one per column.
        List<double[]> tiles = new ArrayList<>();
        World world = tile.func_145831_w();
        BlockPos center = tile.func_174877_v();
        int r = tile.getRadius();
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                if (dx == 0 && dz == 0) {
                    continue;
                }
                // Tries dy = 1, 0, -1, -2 from the top down, and every branch that adds a tile
                // also ends the column.
                for (int dy = 1; dy >= -2; dy--) {
                    BlockPos p = center.func_177982_a(dx, dy, dz);
                    // If the position fails the world check, the lower levels of this column are
                    // not tried either.
                    if (!world.func_175667_e(p)) {
                        break;
                    }
                    IBlockState state = world.func_180495_p(p);
                    // A block of this material ends the column with no tile.
                    if (state.func_185904_a().func_76224_d()) {
                        break;
                    }
                    // Blocks that are neither farmland nor pass the material test are passed over,
                    // and the scan moves one level down.
                    if (!(state.func_177230_c() instanceof BlockFarmland)
                            && !state.func_185904_a().func_76230_c()) {
                        continue;
                    }
                    // Below the top level, a candidate whose block above passes the test counts as
                    // covered and ends the column; at dy = 1 there is no such check.
                    if (dy < 1 && world.func_180495_p(p.func_177984_a()).func_185914_p()) {
                        break;
                    }
                    // The bounding box top is added to the block y, so a block shorter than a full
                    // cube gets a lower tile.
                    double top = state.func_185900_c(world, p).field_72337_e;
                    // Floor the brightness so dark spots don't draw pure black.
                    float light = Math.max(0.08F, world.func_175724_o(p.func_177984_a()));
                    tiles.add(new double[]{p.func_177958_n(), p.func_177956_o() + top + LIFT, p.func_177952_p(), light});
                    break;
                }
            }
        }
        return tiles;
    }

    /** Farmland zone: farmland surfaces and harvestable fruit blocks. */
    private static List<double[]> collectFarmland(TileHarvester tile) {
        // Unlike the full zone, every level of each column is checked, so one column can give
        // several tiles; the machine's own column is included, but not its own position.
        List<double[]> tiles = new ArrayList<>();
        World world = tile.func_145831_w();
        BlockPos center = tile.func_174877_v();
        int r = tile.getRadius();
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                for (int dy = 1; dy >= -2; dy--) {
                    BlockPos p = center.func_177982_a(dx, dy, dz);
                    // continue rather than break, so a level that fails only skips itself.
                    if (p.equals(center) || !world.func_175667_e(p)) {
                        continue;
                    }
                    IBlockState state = world.func_180495_p(p);
                    double top;
                    if (state.func_177230_c() instanceof BlockFarmland) {
                        if (dy > 0) {
                            continue; // only farmland at or below the machine's level
                        }
                        // Farmland uses its bounding box top, as in the full zone.
                        top = state.func_185900_c(world, p).field_72337_e;
                    } else if (!state.func_177230_c().hasTileEntity(state)
                            && HarvestHelper.isFarmFruit(world, p, state)) {
                        // Melon/pumpkin blocks are full cubes.
                        top = 1.0D;
                    } else {
                        continue;
                    }
                    BlockPos above = p.func_177984_a();
                    // Brightness of the space above the surface.
                    float light = Math.max(0.08F, world.func_175724_o(above));
                    tiles.add(new double[]{p.func_177958_n(), p.func_177956_o() + top + LIFT, p.func_177952_p(), light});
                }
            }
        }
        return tiles;
    }

    @SuppressWarnings("unused")
    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        // Nothing is drawn until at least one zone is shown.
        if (SHOWN.isEmpty()) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        Entity view = mc.func_175606_aa();
        if (view == null || mc.field_71441_e == null) {
            return;
        }
        float pt = event.getPartialTicks();
        // Interpolates the camera between the last and current tick by the partial tick, so quads
        // stay fixed while the view moves; the translate below uses these values to make world
        // coordinates relative to the camera.
        double vx = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * pt;
        double vy = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * pt;
        double vz = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * pt;
        int dim = mc.field_71441_e.field_73011_w.getDimension();
        // Example: world time 450 and partial tick 0.5 give ((450 % 200) + 0.5) / 200 = 0.2525.
        double shift = THConfig.zoneAnimated
                ? ((mc.field_71441_e.func_82737_E() % ANIMATION_PERIOD) + pt) / ANIMATION_PERIOD
                : 0.0D;
        float alpha = THConfig.zoneAlpha;

        // The pop at the end restores only the matrix; each other state change is undone by hand
        // below.
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(-vx, -vy, -vz);
        GlStateManager.func_179147_l();
        // Standard alpha blending for colour, so alpha from THConfig.zoneAlpha controls how
        // see-through the tiles are.
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        GlStateManager.func_179126_j();
        // Depth test stays on but depth writes are off, so the overlay is hidden behind blocks
        // without hiding anything drawn after it.
        GlStateManager.func_179132_a(false);
        // The polygon offset adds to LIFT in pulling the quads toward the camera so they don't
        // flicker against the surface.
        GlStateManager.func_179088_q();
        GlStateManager.func_179136_a(-1.0F, -3.0F);
        GlStateManager.func_179098_w();
        mc.func_110434_K().func_110577_a(MASK);
        // White colour so only the vertex colours (light and alpha) tint the mask.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // All zones share one buffer and one draw call; vertex() must write the elements this
        // format lists, in its order.
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        for (Map.Entry<Key, Entry> e : SHOWN.entrySet()) {
            // Distance here is measured from the interpolated camera; the tick handler uses the
            // view entity's current position.
            if (e.getKey().dim != dim || e.getKey().pos.func_177957_d(vx, vy, vz) > MAX_DISTANCE_SQ) {
                continue;
            }
            for (double[] t : e.getValue().tiles) {
                double x = t[0];
                double y = t[1];
                double z = t[2];
                float l = (float) t[3];
                // Culling is off, so the winding of these four corners doesn't hide any tile.
                vertex(buf, x, y, z, shift, l, alpha);
                vertex(buf, x, y, z + 1.0D, shift, l, alpha);
                vertex(buf, x + 1.0D, y, z + 1.0D, shift, l, alpha);
                vertex(buf, x + 1.0D, y, z, shift, l, alpha);
            }
        }
        tess.func_78381_a();

        // Undoes the setup in roughly reverse order and resets the colour for later rendering.
        GlStateManager.func_179136_a(0.0F, 0.0F);
        GlStateManager.func_179113_r();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179089_o();
        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179121_F();
    }

    /**
     * Texture coordinates run diagonally in world space, with U shifted by the
     * animation offset.
     */
    private static void vertex(BufferBuilder buf, double x, double y, double z,
                               double shift, float light, float alpha) {
        // u = (x + z) / 2 + shift and v = (z - x) / 2 turn the texture 45 degrees, and
        // neighbouring tiles line up because it depends only on world position; e.g. x = 3, z = 5
        // gives u = 4 + shift, v = 1.
        buf.func_181662_b(x, y, z)
                .func_187315_a((x + z) * 0.5D + shift, (z - x) * 0.5D)
                .func_181666_a(light, light, light, alpha)
                .func_181675_d();
    }
}
