// Stand-in for the Paper server: a player, known to the server once seen, online or not.
package standin;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer extends Sender implements Player {
    boolean online;
    boolean playedBefore;
    boolean banned;
    InventoryView view;

    StandInPlayer(StandInServer server, String name) {
        super(server, name, false);
    }

    public boolean isOnline() {
        return online;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public boolean isBanned() {
        return banned;
    }

    public Player getPlayer() {
        return online ? this : null;
    }

    public boolean isOp() {
        return op;
    }

    public boolean performCommand(String command) {
        return server.dispatch(this, command);
    }

    public void sendTitle(String title, String subtitle) {
        sendMessage("title: " + title + " / " + subtitle);
    }

    /**
     * Only a Menu from this server's createInventory is accepted here, unlike Bukkit, which opens
     * any Inventory.
     */
    public InventoryView openInventory(Inventory inventory) {
        Menu menu = (Menu) inventory;
        view = new InventoryView() {
            public Inventory getTopInventory() {
                return menu;
            }

            public HumanEntity getPlayer() {
                return StandInPlayer.this;
            }

            public String getTitle() {
                return LegacyComponentSerializer.legacySection().serialize(menu.title);
            }
        };
        sendMessage("opens \"" + view.getTitle() + "\"");
        for (int slot = 0; slot < menu.getSize(); slot++) {
            if (menu.getItem(slot) != null) server.show("  " + slot + " " + menu.getItem(slot));
        }
        return view;
    }

    /**
     * Unlike Bukkit, no InventoryCloseEvent reaches listeners here.
     */
    public void closeInventory() {
        if (view != null) sendMessage("closes the menu");
        view = null;
    }
}
