/*
 * Value object for one player report, plus the routine that saves it and alerts staff. New reports
 * get a random UUID, while the five-argument constructor keeps a supplied id. logReport rewrites
 * reports.yml in the plugin data folder with the report added under reports.<id>. It then sends a
 * title to each online player who holds the alert permission.
 */
package me.mivavio.reportsplus.report;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.UUID;

import me.mivavio.reportsplus.plugin.Options;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Report {

    private final OfflinePlayer target;
    private final OfflinePlayer reporter;
    private final String reason;
    private final LocalDateTime date;
    private final UUID id;

    public Report(OfflinePlayer target, Player reporter, String reason, LocalDateTime date) {
        this.target = target;
        this.reporter = reporter;
        this.reason = reason;
        this.date = date;
        this.id = UUID.randomUUID();
    }

    public Report(OfflinePlayer target, Player reporter, String reason, LocalDateTime date, UUID id) {
        this.target = target;
        this.reporter = reporter;
        this.reason = reason;
        this.date = date;
        this.id = id;
    }

    public UUID id() {
        return id;
    }

    public OfflinePlayer target() {
        return target;
    }

    public OfflinePlayer reporter() {
        return reporter;
    }

    public String reason() {
        return reason;
    }

    public LocalDateTime date() {
        return date;
    }

    public static void logReport(Plugin plugin, Report report) {
        File file = new File(plugin.getDataFolder(), "reports.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        // Entries are keyed by id, so each report gets its own section and reusing an id
        // overwrites the earlier entry; reloading the file first keeps existing reports.
        String path = "reports." + report.id() + ".";
        config.set(path + "target", report.target().getName());
        config.set(path + "reporter", report.reporter().getName());
        config.set(path + "reason", report.reason());
        // Stored as LocalDateTime's ISO-8601 toString text.
        config.set(path + "date", String.valueOf(report.date()));

        try {
            config.save(file);
        } catch (IOException e) {
            // A failed save is rethrown unchecked, which also skips the staff alerts below.
            throw new RuntimeException(e);
        }

        // STAFF ALERTS

        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.hasPermission(Options.PERM_REPORT_ALERTS.text())) {
                p.sendTitle(Options.STAFF_ALERT_REPORT_TITLE.text(), Options.STAFF_ALERT_REPORT_SUBTITLE.text());
            }
        }
    }
}
