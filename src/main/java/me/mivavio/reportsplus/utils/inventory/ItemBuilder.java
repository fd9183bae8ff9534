/*
 * Creates one ItemStack and sets its display name, optional lore lines and optional flags on the
 * meta, color-processing the name and lore. It then writes the meta back to the item.
 */
package me.mivavio.reportsplus.utils.inventory;

import java.util.ArrayList;
import java.util.List;

import me.mivavio.reportsplus.utils.type.TextUtils;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.Nullable;

public class ItemBuilder {
    public static ItemStack itemBuilder(Material material, int amount, String name, @Nullable List<String> lore, List<ItemFlag> flags) {
        ItemStack item = new ItemStack(material, amount);
        // Bukkit hands out a copy of the meta, so none of the edits below apply until setItemMeta
        // at the end.
        ItemMeta meta = item.getItemMeta();
        meta.displayName(Component.text(TextUtils.processColorCodes(name)));

        // A null lore leaves the item's lore unset; an empty list sets an empty lore.
        if (lore != null) {
            List<Component> components = new ArrayList<>();
            for (String s : lore) {
                components.add(Component.text(TextUtils.processColorCodes(s)));
            }
            meta.lore(components);
        }

        // Flags may also be null, in which case none are added.
        if (flags != null) {
            for (ItemFlag flag : flags) {
                meta.addItemFlags(flag);
            }
        }

        item.setItemMeta(meta);
        return item;
    }
}
