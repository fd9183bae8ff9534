/*
 * Serves the reports command and its inventory menu. With no arguments it builds a 54-slot chest
 * whose top row holds gray panes, a clear button, an info book and page arrows, and whose
 * remaining 45 slots show a player head per report under the reports section of reports.yml, in
 * reverse of stored key order. The clear argument wipes that section only when followed by
 * confirm, and otherwise prints a confirmation prompt. The click handler spots the menu by its
 * title and null holder, cancels clicks in it, and sends slots 0, 4, 2 and 6 to the clear prompt,
 * a chat link and the two page arrows.
 */
package me.mivavio.reportsplus.commands;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import me.mivavio.reportsplus.plugin.Options;
import me.mivavio.reportsplus.utils.inventory.ItemBuilder;
import me.mivavio.reportsplus.utils.inventory.Pagination;
import me.mivavio.reportsplus.utils.type.IntegerUtils;
import me.mivavio.reportsplus.utils.type.TimeUtils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public class ReportListCommand implements CommandExecutor, Listener {
    /**
     * Needed to find reports.yml in the plugin's data folder when the menu is built or the reports
     * are cleared.
     */
    private final Plugin plugin;

    public ReportListCommand(Plugin plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if(sender instanceof Player player){
            if(args.length > 0) {
                if(args[0].equalsIgnoreCase("clear")){
                    if(args.length > 1) {
                        if(args[1].equalsIgnoreCase("confirm")){
                            clearReports(plugin, player);
                            return true;
                        }
                    } else {
                        player.sendMessage(Options.CLEAR_REPORTS_CONFIRMATION.text());
                        return true;
                    }
                }
            } else {
                openReportListMenu(plugin, player, 1);
                return true;
            }
        } else {
            sender.sendMessage(Options.ONLY_PLAYERS_CAN_EXECUTE_COMMAND.text());
            return true;
        }
        // Reached for any first argument other than clear, and for clear followed by anything but
        // confirm; returning false makes Bukkit send the command's usage text.
        return false;
    }

    /**
     * Rebuilds the menu from disk on every call, so each page turn rereads reports.yml. page is
     * 1-based; a missing permission, a missing file, an absent reports section or an empty one
     * each send a message and return without opening anything.
     */
    public static void openReportListMenu(@NotNull Plugin plugin, Player player, int page){
        if(!player.hasPermission(Options.PERM_VIEW_REPORTS.text())){
            player.sendMessage(Options.NO_PERMISSION.text());
            return;
        }
        final Inventory inv = Bukkit.createInventory(null, 54, Component.text(Options.REPORT_LIST_MENU_NAME.text()));
        File file = new File(plugin.getDataFolder(), "reports.yml");

        if(!file.exists()){
            player.sendMessage(Options.NO_CURRENT_REPORTS.text());
            return;
        }

        // Fills slots 0 to 8 with panes first; the buttons placed afterwards at 0 and 4 and the
        // arrows at 2 and 6 overwrite them, so a slot with no arrow keeps its pane.
        int i = 0;
        while(i < 9) {
            inv.setItem(i++, ItemBuilder.itemBuilder(Material.GRAY_STAINED_GLASS_PANE, 1, "&7", null, null));
        }

        // Clear reports button and info book
        inv.setItem(0, ItemBuilder.itemBuilder(Material.REDSTONE, 1, "&cClear &6&l&nALL&c reports", null, null));
        inv.setItem(4, ItemBuilder.itemBuilder(Material.BOOK, 1, "&b&lINFO", List.of(
                "&7This was created by ExampleDev42 to help Minecraft",
                "&7server developers! If you need any help or support, then",
                "&7feel free to join the discord! Have a VERY good day!",
                "&e" + Options.DISCORD_LINK.text()),
                null
        ));

        // Change page back
        if (page > 1) inv.setItem(2, ItemBuilder.itemBuilder(Material.ARROW, 1, "&eBack Page &7(Page " + (page-1) + ")", null, null));

        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        if(config.getConfigurationSection("reports") == null) {
            player.sendMessage(Options.NO_CURRENT_REPORTS.text());
            return;
        }
        // getKeys(false) returns only the direct children, one per report id, not their nested
        // fields.
        final List<String> keys = config.getConfigurationSection("reports").getKeys(false).stream().toList();

        if (keys.isEmpty()) {
            player.sendMessage(Options.NO_CURRENT_REPORTS.text());
            return;
        }

        // Get paginated objects, newest first
        List<String> modifiableReports = new ArrayList<>(keys);
        Collections.reverse(modifiableReports);
        // 45 is the count of slots from 9 to 53 below the control row, so one page's heads fill at
        // most that space.
        final List<String> pageObjects = Pagination.getPageObjects(modifiableReports, page, 45);

        // Build an item for each report
        i = 9;
        for (final String id : pageObjects) {
            final String path = "reports." + id + ".";
            // Target and reporter are looked up by the stored name; a missing entry falls back to
            // the string N/A, which is then looked up as a name too.
            final OfflinePlayer target = Bukkit.getOfflinePlayer(config.getString(path + "target", "N/A"));
            final OfflinePlayer reporter = Bukkit.getOfflinePlayer(config.getString(path + "reporter", "N/A"));
            final String reason = config.getString(path + "reason");
            String unformattedDate = config.getString(path + "date", "N/A");
            final String timeago;
            // The stored value must be in the form LocalDateTime.parse accepts. It is shown with
            // "HH", a 24-hour clock, so hour 14 appears as 14.
            if(!unformattedDate.equalsIgnoreCase("N/A")){
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM-dd-yyyy HH-mm-ss");
                LocalDateTime date = LocalDateTime.parse(unformattedDate);
                unformattedDate = date.format(formatter);
                timeago = TimeUtils.timeAgo(date);
            } else {
                timeago = "";
            }

            // A copy is needed because the lambda below may only capture effectively final locals,
            // and unformattedDate is reassigned above.
            String finalUnformattedDate = unformattedDate;
            ItemStack item = ItemBuilder.itemBuilder(Material.PLAYER_HEAD, 1, Options.REPORT_LIST_PLAYER_REPORT_ITEM_NAME.text()
                    .replace("{target}", target.getName())
                    .replace("{status}", target.isOnline() ? "&aOnline" : "Offline"),
                    Options.REPORT_LIST_PLAYER_REPORT_ITEM_LORE.listString().stream()
                            .map(line -> line
                                    .replace("{reason}", reason != null ? reason : "N/A")
                                    .replace("{reporter}", reporter.getName() != null ? reporter.getName() : "Unknown")
                                    .replace("{date}", finalUnformattedDate)
                                    .replace("{timeAgo}", timeago)
                                    .replace("{id}", id))
                            .collect(Collectors.toList()),
                    null);

            // Set skull owner
            SkullMeta meta = (SkullMeta) item.getItemMeta();
            // Gives the head the target's skin; the cast relies on a player head's meta being
            // SkullMeta.
            meta.setOwningPlayer(target);
            item.setItemMeta(meta);

            // Set item to slot
            inv.setItem(i++, item);
        }

        // Change page next
        if (modifiableReports.size() > page * 45) {
            // page is advanced only to label the arrow with the next page number. With 46 reports,
            // page 1 checks 46 > 45 and shows Page 2; page 2 checks 46 > 90 and shows no arrow.
            page++;
            inv.setItem(6, ItemBuilder.itemBuilder(Material.ARROW, 1, "&eNext Page &7(Page " + page + ")", null, null));
        }

        player.openInventory(inv);
    }

    /**
     * Checks its own permission, then sets the reports section to null, which removes every stored
     * report, and writes the file back; a failed write only changes the message sent.
     */
    private void clearReports(Plugin plugin, Player player) {
        if(!player.hasPermission(Options.PERM_CLEAR_REPORTS.text())) {
            player.sendMessage(Options.NO_PERMISSION.text());
            return;
        }

        File file = new File(plugin.getDataFolder(), "reports.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        config.set("reports", null);
        try {
            config.save(file);
            player.sendMessage(Options.SUCCESSFULLY_CLEARED_ALL_REPORTS.text());
        } catch (IOException e) {
            player.sendMessage(Options.UNSUCCESSFULLY_CLEARED_ALL_REPORTS.text());
        }
    }

    @EventHandler
    public void on(InventoryClickEvent event) {
        // The cast assumes every clicker is a Player.
        final Player player = (Player) event.getWhoClicked();
        if(!event.getView().getTitle().equalsIgnoreCase(Options.REPORT_LIST_MENU_NAME.text())) return;
        // The menu is created with a null holder, so an inventory with the same title but a holder
        // is left alone.
        if (event.getInventory().getHolder() != null) return;

        event.setCancelled(true);
        // Clicks on empty slots or in the player's own lower inventory stop here after being
        // cancelled, so event.getSlot() below indexes the menu itself.
        if (event.getCurrentItem() == null || event.getClickedInventory() != event.getInventory()) return;

        final int slot = event.getSlot();
        if (slot == 0) {
            player.closeInventory();
            // Runs the command without confirm, so the player gets the confirmation prompt rather
            // than an immediate wipe.
            player.performCommand("reports clear");
        } else if (slot == 4) {
            player.closeInventory();
            player.sendMessage(Component.text(Options.JOIN_DISCORD_MESSAGE.text()).clickEvent(ClickEvent.openUrl(Options.DISCORD_LINK.text())));
        } else if (slot == 2 && event.getCurrentItem().getType() == Material.ARROW) {
            int page;
            try {
                // The arrow's name carries its target page, so the number is read back from it; if
                // parsing fails the menu reopens at page 1.
                final String name = ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName());
                page = IntegerUtils.removeCharacters(name);
            } catch (NumberFormatException e) {
                page = 1;
            }
            openReportListMenu(plugin, player, page);
        } else if (slot == 6 && event.getCurrentItem().getType() == Material.ARROW) {
            int page;
            try {
                final String name = ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName());
                page = IntegerUtils.removeCharacters(name);
            } catch (NumberFormatException e) {
                page = 1;
            }
            openReportListMenu(plugin, player, page);
        }
    }
}
