/* Stand-in for CoFH Core's tile base: mod and tile names, once-a-second check, packets, screens and owner security. */
package cofh.core.block;

import cofh.core.network.PacketBase;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.relauncher.Side;

public abstract class TileCore extends TileEntity {

    /** Owner of a secured tile (null: nobody yet). */
    protected GameProfile owner;
    /** Index into SecurityHelper.ACCESS: 0 public, 1 private. */
    protected byte access;

    protected abstract Object getMod();

    protected abstract String getModVersion();

    protected abstract String getTileName();

    public abstract Object getGuiClient(InventoryPlayer inventory);

    public abstract Object getGuiServer(InventoryPlayer inventory);

    /** Opens this tile's screen through the mod's GuiHandler. */
    public boolean openGui(EntityPlayer player) {
        player.openGui(getMod(), 0, field_145850_b, field_174879_c.func_177958_n(), field_174879_c.func_177956_o(), field_174879_c.func_177952_p());
        return true;
    }

    public void markChunkDirty() {
        func_70296_d();
    }

    /** True once every 20 world ticks. */
    public boolean timeCheck() {
        return field_145850_b.func_82737_E() % 20 == 0;
    }

    // region SECURITY
    public boolean enableSecurity() {
        return false;
    }

    /** Sets the owner once; later calls fail. */
    public boolean setOwner(GameProfile profile) {
        if (!enableSecurity() || owner != null || profile == null) {
            return false;
        }
        owner = profile;
        markChunkDirty();
        return true;
    }

    /** Public tiles, unowned tiles and the owner are allowed. */
    public boolean canPlayerAccess(EntityPlayer player) {
        return !enableSecurity() || access == 0 || owner == null || owner.getId().equals(player.func_146103_bH().getId());
    }

    protected void writeOwnerToTag(NBTTagCompound tag) {
        if (owner != null) {
            tag.func_74778_a("OwnerUUID", owner.getId().toString());
            tag.func_74778_a("Owner", owner.getName());
        }
        tag.func_74774_a("Access", access);
    }

    protected void readOwnerFromTag(NBTTagCompound tag) {
        if (!tag.func_74779_i("OwnerUUID").isEmpty()) {
            owner = new GameProfile(UUID.fromString(tag.func_74779_i("OwnerUUID")), tag.func_74779_i("Owner"));
        }
        access = tag.func_74771_c("Access");
    }
    // endregion

    // region PACKETS
    /** Owner id ("" for none), owner name and access. */
    public PacketBase getTilePacket() {
        return new PacketBase().addString(owner == null ? "" : owner.getId().toString())
                .addString(owner == null ? "" : owner.getName()).addByte(access);
    }

    public void handleTilePacket(PacketBase payload) {
        String id = payload.getString();
        String name = payload.getString();
        owner = id.isEmpty() ? null : new GameProfile(UUID.fromString(id), name);
        access = payload.getByte();
    }

    /** Server worlds send the tile packet (recorded in PacketBase.SENT). */
    public void sendTilePacket(Side side) {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            PacketBase.SENT.add(getTilePacket());
        }
    }
    // endregion
}
