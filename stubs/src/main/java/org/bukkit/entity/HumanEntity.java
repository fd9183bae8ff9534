// Stand-in for Paper's API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends CommandSender {
    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
