/* Stand-in for Minecraft's TileEntity: world, position, NBT and the id registry (Forge: capabilities). */
package net.minecraft.tileentity;

import java.util.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;

public abstract class TileEntity {
    private static final Map<String, Class<? extends TileEntity>> BY_ID = new HashMap<String, Class<? extends TileEntity>>();
    private static final Map<Class<? extends TileEntity>, String> IDS = new HashMap<Class<? extends TileEntity>, String>();
    protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);
    protected boolean field_145846_f;

    /** Registers a tile class under its save id (GameRegistry.registerTileEntity hands on to this). */
    public static void func_190560_a(String id, Class<? extends TileEntity> clazz) {
        id = new ResourceLocation(id).toString();
        BY_ID.put(id, clazz);
        IDS.put(clazz, id);
    }

    /** Creates the tile registered for the tag's "id" and reads the tag into it; null when unknown. */
    public static TileEntity func_190200_a(World world, NBTTagCompound nbt) {
        Class<? extends TileEntity> clazz = BY_ID.get(new ResourceLocation(nbt.func_74779_i("id")).toString());
        try {
            TileEntity tile = clazz == null ? null : clazz.newInstance();
            if (tile != null) {
                tile.func_145834_a(world);
                tile.func_145839_a(nbt);
            }
            return tile;
        } catch (ReflectiveOperationException e) {
            // A failed instantiation throws here, unlike Minecraft, which logs the error and
            // returns null.
            throw new IllegalStateException("Cannot create " + clazz, e);
        }
    }

    public World func_145831_w() { return field_145850_b; }
    public void func_145834_a(World world) { field_145850_b = world; }
    public BlockPos func_174877_v() { return field_174879_c; }
    public void func_174878_a(BlockPos pos) { field_174879_c = pos.func_185334_h(); }
    public boolean func_145837_r() { return field_145846_f; }
    public void func_145843_s() { field_145846_f = true; }
    public void func_145829_t() { field_145846_f = false; }
    public void onChunkUnload() { }
    public void func_70296_d() { } // a stand-in world has no chunk to mark for saving

    public void func_145839_a(NBTTagCompound nbt) {
        field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        if (!IDS.containsKey(getClass())) {
            throw new IllegalStateException(getClass() + " is not registered");
        }
        nbt.func_74778_a("id", IDS.get(getClass()));
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) { return false; }
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) { return null; }
}
