// Stand-in for Paper's API.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
    boolean performCommand(String command);

    void sendTitle(String title, String subtitle);
}
