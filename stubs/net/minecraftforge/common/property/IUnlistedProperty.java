/* Stand-in for Forge's IUnlistedProperty: a property outside the meta states. */
package net.minecraftforge.common.property;

public interface IUnlistedProperty<V> {
    String getName();

    Class<V> getType();
}
