/*
 * Unit tests that call the pagination, time, digit, item and background helpers directly. The last
 * test builds a StandInServer it never stores, only for the static Bukkit calls that follow it.
 */
package me.mivavio.reportsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.time.LocalDateTime;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import me.mivavio.reportsplus.utils.inventory.InvBackground;
import me.mivavio.reportsplus.utils.inventory.ItemBuilder;
import me.mivavio.reportsplus.utils.inventory.Pagination;
import me.mivavio.reportsplus.utils.type.IntegerUtils;
import me.mivavio.reportsplus.utils.type.TimeUtils;
import standin.StandInServer;

class UtilsTest {
    @Test
    void pagination() {
        List<Integer> items = IntStream.range(0, 25).boxed().toList();
        // Pages count from 1, so page 3 of size 10 over 0..24 skips 20 items and keeps the last 5;
        // a set gives the same result.
        assertEquals(List.of(20, 21, 22, 23, 24), Pagination.getPageObjects(items, 3, 10));
        assertEquals(List.of(20, 21, 22, 23, 24), Pagination.getPageObjects(new LinkedHashSet<>(items), 3, 10));
        // Page 4 would start at 30, past the end, so it is empty.
        assertEquals(List.of(), Pagination.getPageObjects(items, 4, 10));
        assertEquals(List.of(), Pagination.getPageObjects(new LinkedHashSet<>(items), 4, 10));
        // Page 0 and a page size of 0 are both rejected.
        assertThrows(IllegalArgumentException.class, () -> Pagination.getPageObjects(items, 0, 10));
        assertThrows(IllegalArgumentException.class, () -> Pagination.getPageObjects(new LinkedHashSet<>(items), 1, 0));
    }

    @Test
    void timeAgoTakesTheLargestUnit() {
        LocalDateTime now = LocalDateTime.now();
        // now is read first, so the call sees 42 seconds unless the test stalls for a second.
        assertEquals("42 seconds ago", TimeUtils.timeAgo(now.minusSeconds(42)));
        // 119 seconds gives 1 minute by integer division, with no plural s.
        assertEquals("1 minute ago", TimeUtils.timeAgo(now.minusSeconds(119)));
        assertEquals("3 hours ago", TimeUtils.timeAgo(now.minusHours(3)));
        // 2 days and 5 hours keeps only the days.
        assertEquals("2 days ago", TimeUtils.timeAgo(now.minusDays(2).minusHours(5)));
    }

    @Test
    void removeCharactersKeepsTheDigits() {
        assertEquals(12, IntegerUtils.removeCharacters("Next Page (Page 12)"));
        // With no digit the string left is empty, which parseInt rejects.
        assertThrows(NumberFormatException.class, () -> IntegerUtils.removeCharacters("Back Page"));
    }

    @Test
    void itemsAndBackground(@TempDir File folder) {
        new StandInServer(folder);
        ItemStack item = ItemBuilder.itemBuilder(Material.BOOK, 1, "&bINFO", List.of("&7line"), null);
        // The & codes become § codes in both the name and the lore.
        assertEquals("\u00A7bINFO", item.getItemMeta().getDisplayName());
        assertEquals(List.of(Component.text("\u00A77line")), item.getItemMeta().lore());
        Inventory inv = InvBackground.invBackground(Bukkit.createInventory(null, 27, Component.text("")), Material.BOOK, Material.ARROW);
        // The corners take the first material; slots 9 and 17, the ends of the middle row, take
        // the second.
        for (int slot : new int[]{0, 8, 18, 26}) assertEquals(Material.BOOK, inv.getItem(slot).getType());
        for (int slot : new int[]{9, 17}) assertEquals(Material.ARROW, inv.getItem(slot).getType());
    }
}
