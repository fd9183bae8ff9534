/*
 * Sends String.valueOf(object) to the whole server as a broadcast when the BROADCAST type is
 * given.
 */
package me.mivavio.reportsplus.utils.debug;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;

public class Debug {

    public static void debug(DebugType type, Object object) {
        if (type == DebugType.BROADCAST) {
            Bukkit.broadcast(Component.text(String.valueOf(object)));
        }
    }
}
