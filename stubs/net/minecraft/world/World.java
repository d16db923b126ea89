/* Stand-in for Minecraft's World: block states and tile entities in maps, entities, rules, time. */
package net.minecraft.world;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;

public abstract class World implements IBlockAccess {
    public final Random field_73012_v = new Random();
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public final List<int[]> playedEvents = new ArrayList<int[]>(); // host record: {type, data}
    private final Map<BlockPos, IBlockState> states = new HashMap<BlockPos, IBlockState>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<BlockPos, TileEntity>();
    private final GameRules rules = new GameRules();
    private long totalTime;

    protected World(WorldProvider provider, boolean remote) {
        this.field_73011_w = provider;
        this.field_72995_K = remote;
    }

    @Override public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = states.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    /** Sets a state; a new block breaks the old one, drops its tile and creates its own. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = func_180495_p(pos);
        if (old == state) {
            return false;
        }
        Block block = state.func_177230_c();
        if (old.func_177230_c() != block) {
            old.func_177230_c().func_180663_b(this, pos, old);
            TileEntity tile = tiles.remove(pos);
            if (tile != null) {
                tile.func_145843_s();
            }
        }
        if (block == Blocks.field_150350_a) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        if (block.hasTileEntity(state) && !tiles.containsKey(pos)) {
            TileEntity created = block.createTileEntity(this, state);
            if (created != null) {
                func_175690_a(pos, created);
            }
        }
        return true;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }
    public boolean func_175698_g(BlockPos pos) { return func_175656_a(pos, Blocks.field_150350_a.func_176223_P()); }
    @Override public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c().isAir(func_180495_p(pos), this, pos); }
    /**
     * Every position counts as loaded, unlike Minecraft, which checks the chunk.
     */
    public boolean func_175667_e(BlockPos pos) { return true; }
    @Override public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); }

    public void func_175690_a(BlockPos pos, TileEntity tile) {
        TileEntity old = tiles.put(pos, tile);
        if (old != null && old != tile) {
            old.func_145843_s();
        }
        tile.func_145834_a(this);
        tile.func_174878_a(pos);
        tile.func_145829_t();
    }

    public GameRules func_82736_K() { return rules; }
    public long func_82737_E() { return totalTime; }
    /**
     * Brightness is always full here, unlike Minecraft, where it follows the light level.
     */
    public float func_175724_o(BlockPos pos) { return 1.0F; }
    public void func_175718_b(int type, BlockPos pos, int data) { playedEvents.add(new int[]{type, data}); }

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        return field_72996_f.add(entity);
    }

    /** Host call: ticks every ITickable tile entity once, then advances the total time. */
    public void func_72939_s() {
        for (TileEntity tile : new ArrayList<TileEntity>(tiles.values())) {
            if (tile instanceof ITickable && !tile.func_145837_r() && tiles.get(tile.func_174877_v()) == tile) {
                ((ITickable) tile).func_73660_a();
            }
        }
        totalTime++;
    }
}
