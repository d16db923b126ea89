/* Stand-in for CoFH Core's StringHelper: localization through the lang files (and CoFH Core's own lines) and tooltip phrases. */
package cofh.core.util.helpers;

import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;

public class StringHelper {

    /** Whether tooltips offer the "hold shift for details" line. */
    public static boolean displayShiftForDetail = true;
    /** Host-set: whether the shift key counts as held. */
    public static boolean shiftKeyDown;

    /** CoFH Core's own lang lines (its lang file is not on the class path): key, text, ... */
    private static final String[] COFH_LANG = {"info.cofh.owner", "Owner", "info.cofh.none", "None", "info.cofh.access", "Access",
            "info.cofh.access.public", "Public", "info.cofh.access.private", "Private", "info.cofh.redstoneControl", "Redstone Control",
            "info.cofh.disabled", "Disabled", "info.cofh.low", "Low", "info.cofh.high", "High", "info.cofh.hold", "Hold",
            "info.cofh.shift", "Shift", "info.cofh.forDetails", "for Details."};

    public static String localize(String key) {
        for (int i = 0; i < COFH_LANG.length; i += 2) {
            if (COFH_LANG[i].equals(key)) {
                return COFH_LANG[i + 1];
            }
        }
        return I18n.func_74838_a(key);
    }

    public static String localizeFormat(String key, Object... args) {
        return I18n.func_74837_a(key, args);
    }

    public static boolean canLocalize(String key) {
        return I18n.func_94522_b(key);
    }

    public static boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public static String shiftForDetails() {
        return TextFormatting.GRAY + localize("info.cofh.hold") + " " + TextFormatting.YELLOW + TextFormatting.ITALIC
                + localize("info.cofh.shift") + " " + TextFormatting.RESET + TextFormatting.GRAY + localize("info.cofh.forDetails")
                + TextFormatting.RESET;
    }

    public static String getInfoText(String key) {
        return TextFormatting.GREEN + localize(key) + TextFormatting.RESET;
    }
}
