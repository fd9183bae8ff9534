// Stand-in for Paper's API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.Meta;

public class ItemStack {
    private final Material type;
    private Meta meta = new Meta();

    /**
     * The amount is dropped; Bukkit's ItemStack keeps it.
     */
    public ItemStack(Material type, int amount) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((Meta) itemMeta).copy();
        return true;
    }

    @Override
    public String toString() {
        return type + " " + meta;
    }
}
