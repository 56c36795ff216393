package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for the server API's chat colours: the two text helpers the plug-in calls.
 */
public final class ChatColor {
    private static final String CODES = "([0-9A-FK-ORX])";

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile("(?i)" + Pattern.quote(String.valueOf(altColorChar)) + CODES).matcher(textToTranslate)
                .replaceAll(code -> "\u00a7" + code.group(1).toLowerCase());
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)\u00a7" + CODES, "");
    }
}
