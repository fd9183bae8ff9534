// Stand-in for Paper's API.
package org.bukkit.inventory;

public enum ItemFlag {
}
