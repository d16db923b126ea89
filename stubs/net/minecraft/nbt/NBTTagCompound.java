/* Stand-in for Minecraft's NBTTagCompound: named tags; missing keys read as 0, "" or empty. */
package net.minecraft.nbt;

import java.util.*;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps insertion order, where Minecraft's compound uses a HashMap with no set order.
     */
    private final Map<String, NBTBase> map = new LinkedHashMap<String, NBTBase>();

    public void func_74782_a(String key, NBTBase tag) { map.put(key, tag); }
    public NBTBase func_74781_a(String key) { return map.get(key); }
    public Set<String> func_150296_c() { return map.keySet(); }
    public boolean func_74764_b(String key) { return map.containsKey(key); }
    /**
     * Type 99, which Minecraft accepts for any numeric tag, matches nothing here.
     */
    public boolean func_150297_b(String key, int type) { return map.containsKey(key) && map.get(key).func_74732_a() == type; }
    public void func_74774_a(String key, byte v) { map.put(key, new NBTPrimitive(1, v)); }
    public void func_74777_a(String key, short v) { map.put(key, new NBTPrimitive(2, v)); }
    public void func_74768_a(String key, int v) { map.put(key, new NBTPrimitive(3, v)); }
    public void func_74776_a(String key, float v) { map.put(key, new NBTPrimitive(5, v)); }
    public void func_74778_a(String key, String v) { map.put(key, new NBTTagString(v)); }
    public void func_74773_a(String key, byte[] v) { map.put(key, new NBTTagByteArray(v)); }

    private Number num(String key) { return map.get(key) instanceof NBTPrimitive ? ((NBTPrimitive) map.get(key)).value : 0; }

    public byte func_74771_c(String key) { return num(key).byteValue(); }
    public short func_74765_d(String key) { return num(key).shortValue(); }
    public int func_74762_e(String key) { return num(key).intValue(); }
    public float func_74760_g(String key) { return num(key).floatValue(); }
    public String func_74779_i(String key) { return map.get(key) instanceof NBTTagString ? ((NBTTagString) map.get(key)).data : ""; }
    public byte[] func_74770_j(String key) { return map.get(key) instanceof NBTTagByteArray ? ((NBTTagByteArray) map.get(key)).data : new byte[0]; }

    public NBTTagCompound func_74775_l(String key) {
        return map.get(key) instanceof NBTTagCompound ? (NBTTagCompound) map.get(key) : new NBTTagCompound();
    }

    /** The list under key if its elements have the given type (or it is empty), else an empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        NBTTagList list = map.get(key) instanceof NBTTagList ? (NBTTagList) map.get(key) : new NBTTagList();
        return list.list.isEmpty() || list.list.get(0).func_74732_a() == type ? list : new NBTTagList();
    }

    @Override public byte func_74732_a() { return 10; }

    @Override public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : map.entrySet()) {
            copy.map.put(e.getKey(), e.getValue().func_74737_b());
        }
        return copy;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, NBTBase> e : map.entrySet()) {
            sb.append(sb.length() == 0 ? "{" : ",").append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.length() == 0 ? "{}" : sb.append('}').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
}
