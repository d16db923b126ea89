/* Stand-in for Minecraft's numeric tags: one class for byte 1, short 2, int 3, float 5. */
package net.minecraft.nbt;

/**
 * Minecraft has a class per number type; this one serves four.
 */
public class NBTPrimitive extends NBTBase {
    final byte id;
    final Number value;

    public NBTPrimitive(int id, Number value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override public byte func_74732_a() { return id; }
    @Override public NBTBase func_74737_b() { return this; } // immutable
    @Override public String toString() { return value + (id == 3 ? "" : "bsilfd".substring(id - 1, id)); }
    @Override public boolean equals(Object o) { return o instanceof NBTPrimitive && ((NBTPrimitive) o).id == id && ((NBTPrimitive) o).value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
}
