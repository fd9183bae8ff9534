/*
 * Loops over every Options constant in declaration order and passes its text to Debug with the
 * BROADCAST type, one call per constant. The sender, label and arguments are never read, and
 * returning true keeps Bukkit from printing the command's usage.
 */
package me.mivavio.reportsplus.test;

import me.mivavio.reportsplus.plugin.Options;
import me.mivavio.reportsplus.utils.debug.Debug;
import me.mivavio.reportsplus.utils.debug.DebugType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

/**
 * Runs /testlang: broadcasts the text of every Options message, to check them in game.
 */
public class LangTest implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        for (Options option : Options.values()) {
            Debug.debug(DebugType.BROADCAST, option.text());
        }
        return true;
    }
}
