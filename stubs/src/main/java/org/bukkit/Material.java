// Stand-in for Paper's API.
package org.bukkit;

public enum Material {
    GRAY_STAINED_GLASS_PANE, REDSTONE, BOOK, ARROW, PLAYER_HEAD
}
