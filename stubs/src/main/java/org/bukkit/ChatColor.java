// Stand-in for Paper's API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * No colour constants here, unlike Bukkit's ChatColor.
     */
    ;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9A-FK-ORX])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(code -> "\u00A7" + code.group(1).toLowerCase());
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)\u00A7[0-9A-FK-ORX]", "");
    }
}
