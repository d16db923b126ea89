/* Stand-in for Forge's config Property: a config value or list. */
package net.minecraftforge.common.config;

public class Property {
    final char type; // I, B, D or S as in the file
    private final String name;
    private String value;
    private String[] values; // non-null for a list
    private String comment;
    private String languageKey;

    Property(String name, String value, String[] values, char type) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.values = values == null ? null : values.clone();
        this.languageKey = name;
    }

    public String getName() { return name; }

    public boolean isList() { return values != null; }

    public String getString() { return value; }

    public String[] getStringList() { return values.clone(); }

    public void set(String value) { this.value = value; }

    public void set(String[] values) { this.values = values.clone(); }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }

    public String getLanguageKey() { return languageKey; }

    public Property setLanguageKey(String key) {
        this.languageKey = key;
        return this;
    }
}
