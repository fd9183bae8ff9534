// Stand-in for the Paper server: the meta of an item, a head's owner included.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.SkullMeta;

public class Meta implements SkullMeta {
    private final Set<ItemFlag> flags = new HashSet<>();
    private Component name;
    private List<Component> lore;
    private OfflinePlayer owner;

    public Meta copy() {
        Meta copy = new Meta();
        copy.flags.addAll(flags);
        copy.name = name;
        copy.lore = lore();
        copy.owner = owner;
        return copy;
    }

    public void displayName(Component displayName) {
        name = displayName;
    }

    public Component displayName() {
        return name;
    }

    public String getDisplayName() {
        return name == null ? "" : LegacyComponentSerializer.legacySection().serialize(name);
    }

    public void lore(List<? extends Component> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public List<Component> lore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner;
        return true;
    }

    public OfflinePlayer getOwningPlayer() {
        return owner;
    }

    @Override
    public String toString() {
        // Joins the name, each lore line after " | " and "(head of <owner>)"; Bukkit's item meta
        // prints another form.
        StringBuilder text = new StringBuilder(getDisplayName());
        if (lore != null) lore.forEach(line -> text.append(" | ").append(LegacyComponentSerializer.legacySection().serialize(line)));
        if (owner != null) text.append(" (head of ").append(owner.getName()).append(")");
        return text.toString();
    }
}
