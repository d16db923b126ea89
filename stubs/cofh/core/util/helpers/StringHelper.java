/* Stand-in for CoFH Core's StringHelper: localization through the lang files and tooltip phrases. */
package cofh.core.util.helpers;

import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;

public class StringHelper {

    /** Whether tooltips offer the "hold shift for details" line. */
    public static boolean displayShiftForDetail = true;
    /** Host-set: whether the shift key counts as held. */
    public static boolean shiftKeyDown;

    public static String localize(String key) {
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
