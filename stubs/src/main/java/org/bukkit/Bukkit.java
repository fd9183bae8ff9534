// Stand-in for Paper's API.
package org.bukkit;

import java.util.Collection;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * Replaces any server already set, where Bukkit throws UnsupportedOperationException on a
     * second call.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, Component title) {
        return server.createInventory(owner, size, title);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static int broadcast(Component message) {
        return server.broadcast(message);
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static boolean getOnlineMode() {
        return server.getOnlineMode();
    }

    public static String getVersion() {
        return server.getVersion();
    }

    public static String getName() {
        return server.getName();
    }
}
