/* Stand-in for Minecraft's NBTTagByteArray. */
package net.minecraft.nbt;

import java.util.Arrays;

public class NBTTagByteArray extends NBTBase {
    final byte[] data;

    public NBTTagByteArray(byte[] data) { this.data = data; }

    @Override public byte func_74732_a() { return 7; }
    @Override public NBTBase func_74737_b() { return new NBTTagByteArray(data.clone()); }
    /**
     * Minecraft's text puts B after each value; this drops it.
     */
    @Override public String toString() { return "[B;" + Arrays.toString(data).replaceAll("[\\[\\] ]", "") + "]"; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagByteArray && Arrays.equals(((NBTTagByteArray) o).data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
