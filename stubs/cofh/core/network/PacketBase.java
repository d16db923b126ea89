/* Stand-in for CoFH Core's PacketBase: typed values written to a netty ByteBuf and read back in order. */
package cofh.core.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;

public class PacketBase {

    /** Host record: every packet a tile sent with sendTilePacket, oldest first. */
    public static final List<PacketBase> SENT = new ArrayList<>();

    protected final ByteBuf buf = Unpooled.buffer();

    public PacketBase addInt(int v) {
        buf.writeInt(v);
        return this;
    }

    public PacketBase addBool(boolean v) {
        buf.writeBoolean(v);
        return this;
    }

    public PacketBase addByte(int v) {
        buf.writeByte(v);
        return this;
    }

    public PacketBase addFloat(float v) {
        buf.writeFloat(v);
        return this;
    }

    public PacketBase addString(String v) {
        ByteBufUtils.writeUTF8String(buf, v);
        return this;
    }

    /** The stack as its NBT form (an empty stack reads back empty). */
    public PacketBase addItemStack(ItemStack stack) {
        // The whole stack travels as its NBT compound, where CoFH Core writes item id, count,
        // damage and the stack's tag.
        writeTag(stack.func_77955_b(new NBTTagCompound()));
        return this;
    }

    /** Fluid name ("" for none) and amount. */
    public PacketBase addFluidStack(FluidStack fluid) {
        addString(fluid == null ? "" : fluid.getFluid().getName());
        return addInt(fluid == null ? 0 : fluid.amount);
    }

    public int getInt() {
        return buf.readInt();
    }

    public boolean getBool() {
        return buf.readBoolean();
    }

    public byte getByte() {
        return buf.readByte();
    }

    public float getFloat() {
        return buf.readFloat();
    }

    public String getString() {
        return ByteBufUtils.readUTF8String(buf);
    }

    public ItemStack getItemStack() {
        return new ItemStack(readTag());
    }

    public FluidStack getFluidStack() {
        String name = getString();
        int amount = getInt();
        return name.isEmpty() || FluidRegistry.getFluid(name) == null ? null : new FluidStack(FluidRegistry.getFluid(name), amount);
    }

    /** Key count, then per key: name, type id and value; a list travels as a compound keyed by index. */
    protected void writeTag(NBTTagCompound tag) {
        buf.writeInt(tag.func_150296_c().size());
        for (String key : tag.func_150296_c()) {
            int id = tag.func_74781_a(key).func_74732_a();
            addString(key).addByte(id);
            // Type ids follow Minecraft NBT (10 compound, 9 list, 8 string, 7 byte array, 5
            // float); every other type goes out as an int, so long, double and int-array values
            // lose their form, unlike CoFH Core, which sends the NBT whole.
            if (id == 10) {
                writeTag(tag.func_74775_l(key));
            } else if (id == 9) {
                NBTTagList list = (NBTTagList) tag.func_74781_a(key);
                NBTTagCompound items = new NBTTagCompound();
                for (int i = 0; i < list.func_74745_c(); i++) {
                    items.func_74782_a(String.valueOf(i), list.func_179238_g(i));
                }
                writeTag(items);
            } else if (id == 8) {
                addString(tag.func_74779_i(key));
            } else if (id == 7) {
                byte[] data = tag.func_74770_j(key);
                buf.writeInt(data.length).writeBytes(data);
            } else if (id == 5) {
                addFloat(tag.func_74760_g(key));
            } else {
                addInt(tag.func_74762_e(key));
            }
        }
    }

    protected NBTTagCompound readTag() {
        NBTTagCompound tag = new NBTTagCompound();
        for (int n = getInt(); n > 0; n--) {
            String key = getString();
            int id = getByte();
            if (id == 10) {
                tag.func_74782_a(key, readTag());
            } else if (id == 9) {
                NBTTagCompound items = readTag();
                NBTTagList list = new NBTTagList();
                for (String i : items.func_150296_c()) {
                    list.func_74742_a(items.func_74781_a(i));
                }
                tag.func_74782_a(key, list);
            } else if (id == 8) {
                tag.func_74778_a(key, getString());
            } else if (id == 7) {
                byte[] data = new byte[getInt()];
                buf.readBytes(data);
                tag.func_74773_a(key, data);
            } else if (id == 5) {
                tag.func_74776_a(key, getFloat());
            } else if (id == 1) {
                tag.func_74774_a(key, (byte) getInt());
            } else if (id == 2) {
                tag.func_74777_a(key, (short) getInt());
            } else {
                tag.func_74768_a(key, getInt());
            }
        }
        return tag;
    }
}
