package me.mivavio.reportsplus.plugin.hooks.bstats;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The bStats hook. bStats is shaded into the jar and relocated to this package.
 */
public class Metrics extends org.bstats.bukkit.Metrics {
    public Metrics(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }
}
