// Stand-in for Paper's API.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface InventoryView {
    Inventory getTopInventory();

    HumanEntity getPlayer();

    String getTitle();
}
