/* Stand-in for Minecraft's NonNullList: an ArrayList that refuses null. */
package net.minecraft.util;

import java.util.ArrayList;

public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> func_191196_a() { return new NonNullList<E>(); }

    /**
     * This list can still grow, unlike Minecraft's fixed-size one, which refuses add and remove.
     */
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        NonNullList<E> list = new NonNullList<E>();
        while (list.size() < size) {
            list.add(fill);
        }
        return list;
    }

    @Override public boolean add(E e) { return super.add(check(e)); }
    @Override public void add(int i, E e) { super.add(i, check(e)); }
    @Override public E set(int i, E e) { return super.set(i, check(e)); }

    private static <E> E check(E e) {
        if (e == null) {
            throw new NullPointerException("NonNullList element");
        }
        return e;
    }
}
