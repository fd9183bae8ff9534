/*
 * Paints a filler border by giving every slot the outer material, then overwriting every slot
 * outside the first and last rows with the inner one.
 */
package me.mivavio.reportsplus.utils.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class InvBackground {
    public static Inventory invBackground(Inventory inv, Material outerMaterial, Material innerMaterial) {

        for (int i = 0; i < inv.getSize();) {
            inv.setItem(i++, ItemBuilder.itemBuilder(outerMaterial, 1, "&7", null, null));
        }

        // For 27 slots this fills slots 9 to 17; inventories of 18 slots or fewer keep only the
        // outer material.
        for (int i = 9; i < inv.getSize() - 9;) {
            inv.setItem(i++, ItemBuilder.itemBuilder(innerMaterial, 1, "&7", null, null));
        }

        return inv;
    }
}
