/*
 * End-to-end tests of the report commands, the reports menu and reports.yml, run on StandInServer.
 * Before each test a server is built on a fresh temporary folder, load is called with the test
 * class loader, and three players join with their permissions. Each test feeds text lines through
 * run, then compares the output those lines produced, or the saved file, with expected values.
 */
package me.mivavio.reportsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.time.LocalDateTime;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import me.mivavio.reportsplus.plugin.Options;
import standin.StandInPlayer;
import standin.StandInServer;

class ReportsPlusTest {
    /**
     * A new temporary folder for each test, so no reports.yml carries over from one test to the
     * next.
     */
    @TempDir
    File folder;
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(folder);
        server.load(getClass().getClassLoader());
        // alice may report, staff gets alerts and views the menu, and bob has no permission;
        // nobody may clear yet.
        run("join alice", "join bob", "join staff", "perm alice reportsplus.reportplayers",
                "perm staff reportsplus.alert", "perm staff reportsplus.view");
    }

    String run(String... lines) throws Exception {
        // Output lines already present are skipped, so only the lines these commands printed come
        // back, joined by newlines.
        int from = server.output.size();
        for (String line : lines) server.line(line);
        return String.join("\n", server.output.subList(from, server.output.size()));
    }

    File reports() {
        return new File(folder, "plugins/ReportsPlus/reports.yml");
    }

    @Test
    void startBindsCommandsAndStartsMetrics() throws Exception {
        // bStats writes this file when Metrics starts.
        assertTrue(new File(folder, "plugins/bStats/config.yml").isFile());
        // Lines with no player name run as the console, which both commands refuse.
        assertEquals("[Console] Only players can execute this command\n[Console] Only players can execute this command",
                run("/report bob spam", "/reports"));
    }

    @Test
    void reportIsSavedAndStaffAlerted() throws Exception {
        // Only staff holds reportsplus.alert, and the alert comes before alice's confirmation.
        assertEquals("[staff] title: NEW REPORT / Type /reports to view it\n"
                + "[alice] REPORTS Successfully reported bob for spam in chat.", run("alice /report bob spam in chat"));
        YamlConfiguration config = YamlConfiguration.loadConfiguration(reports());
        // Each report sits under a generated key; with one report saved, the first key is that
        // report.
        String path = "reports." + config.getConfigurationSection("reports").getKeys(false).iterator().next() + ".";
        assertEquals("bob alice spam in chat", config.getString(path + "target") + " " + config.getString(path + "reporter")
                + " " + config.getString(path + "reason"));
        // Fails unless the date was saved as an ISO local date-time.
        LocalDateTime.parse(config.getString(path + "date"));
    }

    @Test
    void reportRefusals() throws Exception {
        assertEquals("[bob] REPORTS You do not have permission to execute this command.", run("bob /report alice x"));
        assertEquals("[alice] REPORTS Player \"ghost\" has not played before.", run("alice /report ghost x"));
        assertEquals("[alice] REPORTS Player \"carol\" is already banned.", run("join carol", "ban carol", "alice /report carol x"));
        assertEquals("[alice] REPORTS Player \"dave\" is immune to reports.", run("join dave", "perm dave reportsplus.immune", "alice /report dave x"));
        // An operator who has left is immune even without the immune permission.
        assertEquals("[alice] REPORTS Player \"erin\" is immune to reports.", run("join erin op", "quit erin", "alice /report erin x"));
        // A missing reason echoes the target in the usage line; with no target the line keeps the
        // placeholder.
        assertEquals("[alice] REPORTS Usage: /report bob <reason>\n[alice] /report <player> <reason>", run("alice /report bob"));
        assertEquals("[alice] REPORTS Usage: /report <player> <reason>\n[alice] /report <player> <reason>", run("alice /report"));
        assertFalse(reports().exists());
    }

    @Test
    void menuListsReportsNewestFirst() throws Exception {
        run("alice /report bob spam", "alice /report staff cheating");
        String menu = run("staff /reports");
        // The clear button is at slot 0 and the glass filler starts at slot 1.
        assertTrue(menu.startsWith("[staff] opens \"Current Reports\"\n  0 REDSTONE Clear ALL reports\n  1 GRAY_STAINED_GLASS_PANE"), menu);
        assertTrue(menu.contains("\n  4 BOOK INFO | This was created") && menu.contains("| https://discord.gg/example\n"), menu);
        // Heads start at slot 9, newest first, so staff, reported second, is at 9 and bob is at
        // 10.
        assertTrue(menu.matches("(?s).*\n  9 PLAYER_HEAD staff \\(Online\\) \\| Reason: \\| cheating \\|  \\| Reported By: alice \\| Date: "
                + "[\\d-]{10} [\\d-]{8} \\(\\d seconds? ago\\) \\| ID: [\\w-]{36} \\(head of staff\\)\n  10 PLAYER_HEAD bob .*"), menu);
        assertFalse(menu.contains("\n  11 "), menu);
        assertEquals("[bob] REPORTS You do not have permission to execute this command.", run("bob /reports"));
    }

    @Test
    void menuWithoutReports() throws Exception {
        assertEquals("[staff] REPORTS There are no current reports.", run("staff /reports"));
        run("alice /report bob spam", "perm staff reportsplus.clear", "staff /reports clear confirm");
        assertEquals("[staff] REPORTS There are no current reports.", run("staff /reports"));
    }

    @Test
    void pagesLeadForthAndBack() throws Exception {
        for (int i = 0; i < 45; i++) run("alice /report bob r" + i);
        // 45 reports fill one page exactly; the 46th adds page 2.
        assertFalse(run("staff /reports").contains("Next Page"));
        run("alice /report bob r45");
        String first = run("staff /reports");
        // Page 1 holds r45 down to r1, with the newest at slot 9.
        assertTrue(first.contains("\n  6 ARROW Next Page (Page 2)\n") && first.contains("\n  9 PLAYER_HEAD bob (Online) | Reason: | r45 |"), first);
        String second = run("staff click 6");
        // Page 2 holds only r0, with a back arrow at slot 2 and no forward arrow; going back
        // rebuilds page 1 unchanged.
        assertTrue(second.contains("\n  2 ARROW Back Page (Page 1)\n") && second.contains("\n  9 PLAYER_HEAD bob (Online) | Reason: | r0 |"), second);
        assertFalse(second.contains("\n  10 ") || second.contains("Next Page"), second);
        assertEquals(first, run("staff click 2"));
    }

    @Test
    void menuButtons() throws Exception {
        StandInPlayer staff = server.player("staff");
        run("alice /report bob spam", "staff /reports");
        // A click on a report head inside the menu is cancelled.
        assertTrue(server.click(staff, 9).isCancelled());
        assertEquals("[staff] closes the menu\n[staff] REPORTS Click here to join the discord. <link https://discord.gg/example>",
                run("staff click 4"));
        run("staff /reports");
        // The expected text drops each § code and the character after it, since the output is
        // plain text.
        assertEquals("[staff] closes the menu\n" + "[staff] " + Options.CLEAR_REPORTS_CONFIRMATION.text().replaceAll("\u00A7.", ""),
                run("staff click 0"));
        // In an inventory the plugin did not make, the click is left alone.
        staff.openInventory(Bukkit.createInventory(null, 9, Component.text("Other")));
        assertFalse(server.click(staff, 0).isCancelled());
    }

    @Test
    void clearKeepsTheRestOfTheFile() throws Exception {
        run("alice /report bob spam");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(reports());
        // An unrelated key, to show that clearing removes only the reports section.
        config.set("other", "kept");
        config.save(reports());
        assertEquals("[staff] REPORTS You do not have permission to execute this command.", run("staff /reports clear confirm"));
        assertEquals("[staff] REPORTS Successfully cleared ALL reports.", run("perm staff reportsplus.clear", "staff /reports clear confirm"));
        config = YamlConfiguration.loadConfiguration(reports());
        // The section is removed, not left empty, since an empty map would still be returned as a
        // section.
        assertNull(config.getConfigurationSection("reports"));
        assertEquals("kept", config.getString("other"));
    }

    @Test
    void testLangBroadcastsEveryMessage() throws Exception {
        String out = run("/testlang");
        // Three players and the console each get every message, so there are four lines per
        // option.
        assertEquals(4 * Options.values().length, out.split("\n").length);
        assertTrue(out.contains("[alice] Value is not a string\n[bob] Value is not a string\n[staff] Value is not a string\n[Console] Value is not a string"));
        assertTrue(out.contains("[Console] REPORTS Successfully cleared ALL reports."));
    }
}
