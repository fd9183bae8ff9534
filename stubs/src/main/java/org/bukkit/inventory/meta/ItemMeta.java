// Stand-in for Paper's API.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {
    void displayName(Component displayName);

    Component displayName();

    String getDisplayName();

    void lore(List<? extends Component> lore);

    List<Component> lore();

    void addItemFlags(ItemFlag... itemFlags);
}
