/* Stand-in for Minecraft's NBTTagString. */
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    final String data;

    public NBTTagString(String data) { this.data = data; }

    @Override public byte func_74732_a() { return 8; }
    @Override public NBTBase func_74737_b() { return this; }
    /**
     * Escapes quotes only; Minecraft also escapes backslashes.
     */
    @Override public String toString() { return "\"" + data.replace("\"", "\\\"") + "\""; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagString && ((NBTTagString) o).data.equals(data); }
    @Override public int hashCode() { return data.hashCode(); }
}
