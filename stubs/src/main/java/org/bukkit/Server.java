// Stand-in for Paper's API.
package org.bukkit;

import java.util.Collection;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares far fewer methods than Bukkit's Server.
 */
public interface Server {
    Inventory createInventory(InventoryHolder owner, int size, Component title);

    OfflinePlayer getOfflinePlayer(String name);

    Collection<? extends Player> getOnlinePlayers();

    int broadcast(Component message);

    BukkitScheduler getScheduler();

    boolean getOnlineMode();

    String getVersion();

    String getName();

    PluginManager getPluginManager();
}
