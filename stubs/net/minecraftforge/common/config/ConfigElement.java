/* Stand-in for Forge's ConfigElement: a config screen entry for a category or property. */
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement implements IConfigElement {
    private final ConfigCategory category;
    private final Property property;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
        this.property = null;
    }

    public ConfigElement(Property property) {
        this.category = null;
        this.property = property;
    }

    @Override
    public String getName() { return category != null ? category.getName() : property.getName(); }

    @Override
    public String getLanguageKey() { return category != null ? category.getLanguageKey() : property.getLanguageKey(); }

    @Override
    public List<IConfigElement> getChildElements() {
        if (category == null) { return null; }
        List<IConfigElement> children = new ArrayList<>();
        // Every property becomes a child, unlike Forge, which skips properties hidden from the GUI
        // and also lists child categories.
        for (Property p : category.getOrderedValues()) {
            children.add(new ConfigElement(p));
        }
        return children;
    }

    @Override
    public void set(Object value) { property.set(String.valueOf(value)); }

    @Override
    public void set(Object[] values) {
        String[] list = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            list[i] = values[i].toString();
        }
        property.set(list);
    }

    @Override
    public Object get() { return property.getString(); }

    @Override
    public Object[] getList() { return property.isList() ? property.getStringList() : null; }
}
