// Stand-in for Paper's API.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();

    boolean isOnline();

    boolean hasPlayedBefore();

    boolean isBanned();

    Player getPlayer();

    boolean isOp();
}
