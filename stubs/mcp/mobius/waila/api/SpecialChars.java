/* Stand-in for Hwyla's SpecialChars: the tag that asks the tooltip to render something inline. */
package mcp.mobius.waila.api;

public final class SpecialChars {
    public static final String RENDER = "\u00a7x";

    private SpecialChars() {
    }

    // RENDER{name,arg1,arg2,...}
    public static String getRenderString(String name, String... args) {
        StringBuilder sb = new StringBuilder(RENDER).append('{').append(name);
        for (String arg : args) {
            sb.append(',').append(arg);
        }
        return sb.append('}').toString();
    }
}
