// Stand-in for the Paper server: a chest menu made by Bukkit.createInventory.
package standin;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class Menu implements Inventory {
    final Component title;
    private final InventoryHolder holder;
    private final ItemStack[] items;

    /**
     * Any size is accepted; Bukkit rejects chest sizes that are not multiples of 9.
     */
    Menu(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public int getSize() {
        return items.length;
    }

    public InventoryHolder getHolder() {
        return holder;
    }
}
