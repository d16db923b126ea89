/* Stand-in for FML's IConfigElement: a config screen entry. */
package net.minecraftforge.fml.client.config;

import java.util.List;

public interface IConfigElement {
    String getName();

    String getLanguageKey();

    /** The entries of a category; null for a property. */
    List<IConfigElement> getChildElements();

    /** A value entered in the screen, for a property. */
    void set(Object value);

    /** A list entered in the screen, for a list property. */
    void set(Object[] values);

    Object get();

    /** The values of a list property, else null. */
    Object[] getList();
}
