package me.mivavio.reportsplus.utils.type;

import org.bukkit.ChatColor;

public class TextUtils {
    /**
     * Turns '&' colour codes into the ones the server shows.
     */
    public static String processColorCodes(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
