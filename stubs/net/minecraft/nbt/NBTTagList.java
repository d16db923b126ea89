/* Stand-in for Minecraft's NBTTagList: an ordered list of tags. */
package net.minecraft.nbt;

import java.util.*;

public class NBTTagList extends NBTBase {
    final List<NBTBase> list = new ArrayList<NBTBase>();

    /**
     * Any tag is appended here, unlike Minecraft, which skips a tag whose type differs from the
     * list's.
     */
    public void func_74742_a(NBTBase tag) { list.add(tag); }
    public int func_74745_c() { return list.size(); }
    public NBTBase func_179238_g(int i) { return i >= 0 && i < list.size() ? list.get(i) : null; }

    public NBTTagCompound func_150305_b(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof NBTTagCompound ? (NBTTagCompound) list.get(i) : new NBTTagCompound();
    }

    @Override public byte func_74732_a() { return 9; }

    @Override public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : list) {
            copy.list.add(tag.func_74737_b());
        }
        return copy;
    }

    @Override public String toString() { return list.toString().replace(", ", ","); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagList && ((NBTTagList) o).list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
}
