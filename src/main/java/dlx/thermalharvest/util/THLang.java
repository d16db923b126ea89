/*
 * Builds short GUI strings: a cycle count with a localized word in the right plural form, and a
 * multiplier label. The lang file chooses the plural scheme through its plural key.
 */
package dlx.thermalharvest.util;

import cofh.core.util.helpers.StringHelper;

import java.util.Locale;

/**
 * Localization helpers with plural rules; the plural words come from the lang file.
 */
public final class THLang {

    private THLang() {
    }

    /** The count followed by the localized word for cycles in the matching plural form. */
    public static String cycles(int n) {
        // Example: 3 under Slavic rules reads the key ending in .2, and under other rules the one
        // ending in .5.
        return n + " " + StringHelper.localize("gui.thermalharvest.cycle." + pluralForm(n));
    }

    /** "xN", or "xN.M" for fractional values. */
    public static String mult(double m) {
        long r = Math.round(m);
        // Values within 0.05 of a whole number print without decimals, e.g. 2.04 gives "x2"; 2.5
        // gives "x2.5". Locale.ROOT always prints a dot.
        if (Math.abs(m - r) < 0.05D) {
            return "x" + r;
        }
        return "x" + String.format(Locale.ROOT, "%.1f", m);
    }

    /** 1 = one, 2 = few, 5 = many; locales without Slavic plurals only use 1 and 5. */
    private static int pluralForm(int n) {
        // Examples under Slavic rules: 21 gives 1, 22 gives 2, 12 gives 5, 11 gives 5; under other
        // rules only 1 gives 1, and 0 gives 5.
        n = Math.abs(n);
        if (!"slavic".equals(StringHelper.localize("gui.thermalharvest.plural"))) {
            return n == 1 ? 1 : 5;
        }
        int mod10 = n % 10;
        int mod100 = n % 100;
        if (mod10 == 1 && mod100 != 11) {
            return 1;
        }
        if (mod10 >= 2 && mod10 <= 4 && (mod100 < 12 || mod100 > 14)) {
            return 2;
        }
        return 5;
    }
}
