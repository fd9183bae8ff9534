/*
 * Binds the report and reports commands when the plugin is enabled, adds testlang while the debug
 * flag is set, registers a separate ReportListCommand instance as the menu click listener, and
 * starts bStats metrics.
 */
package me.mivavio.reportsplus;

import me.mivavio.reportsplus.commands.ReportListCommand;
import me.mivavio.reportsplus.commands.ReportPlayerCommand;
import me.mivavio.reportsplus.plugin.hooks.bstats.Metrics;
import me.mivavio.reportsplus.test.LangTest;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class ReportsPlus extends JavaPlugin {
    /**
     * True as written, so testlang is bound on every enable.
     */
    private boolean debug = true;

    @Override
    public void onEnable() {
        if (debug) {
            getCommand("testlang").setExecutor(new LangTest());
        }

        getCommand("report").setExecutor(new ReportPlayerCommand(this));
        getCommand("reports").setExecutor(new ReportListCommand(this));

        PluginManager manager = getServer().getPluginManager();
        manager.registerEvents(new ReportListCommand(this), this);

        int pluginId = 23321;
        new Metrics(this, pluginId);

    }

    @Override
    public void onDisable() {
    }
}
