/*
 * Handles the report command: for a player sender it checks in turn the reporter's permission,
 * that the target has joined before, is not banned and is not immune, then joins the remaining
 * arguments into a reason and logs a Report stamped with the current time. A name without a reason
 * gets a usage hint naming the target, and no arguments gets the general usage.
 */
package me.mivavio.reportsplus.commands;

import java.time.LocalDateTime;

import me.mivavio.reportsplus.plugin.Options;
import me.mivavio.reportsplus.report.Report;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public class ReportPlayerCommand implements CommandExecutor, Listener {
    private boolean debug = false;
    private final Plugin plugin;

    public ReportPlayerCommand(Plugin plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if(sender instanceof Player player){
            if(args.length > 0) {
                // Looked up by name before any check; the checks below run in order and the first
                // failure ends the command.
                OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

                // No permission
                if(!player.hasPermission(Options.PERM_REPORT_PLAYERS.text())){
                    player.sendMessage(Options.NO_PERMISSION.text());
                    return true;
                }

                // Player has not played before
                if(!target.hasPlayedBefore()){
                    player.sendMessage(Options.PLAYER_HAS_NOT_PLAYED_BEFORE.text().replace("{target}", args[0]));
                    return true;
                }

                // Player is already banned
                if(target.isBanned()) {
                    player.sendMessage(Options.PLAYER_IS_ALREADY_BANNED.text().replace("{target}", args[0]));
                    return true;
                }

                // Player is immune to reports
                if((target.getPlayer() != null && target.getPlayer().hasPermission(Options.PERM_IMMUNE_TO_REPORTS.text())) || target.isOp()) {
                    player.sendMessage(Options.PLAYER_IS_IMMUNE.text().replace("{target}", args[0]));
                    return true;
                }

                if(args.length > 1) {
                    StringBuilder stringBuilder = new StringBuilder();
                    int i = 1;
                    while(i < args.length) {
                        // Appends every argument after the name with a trailing space, which trim
                        // then removes; arguments x, fly, hacks give the reason fly hacks.
                        stringBuilder.append(args[i++]).append(" ");
                    }
                    String reason = stringBuilder.toString().trim();
                    // Passed to the report as local server time with no zone attached.
                    final LocalDateTime date = LocalDateTime.now();

                    final Report report = new Report(target, player, reason, date);
                    Report.logReport(plugin, report);
                    player.sendMessage(Options.SUCCESSFULLY_REPORTED_PLAYER.text()
                            .replace("{target}", target.getName())
                            .replace("{reason}", reason));
                    return true;
                    } else {
                    player.sendMessage(Options.COMMAND_USAGE_REPORT_PLAYER_2.text()
                            .replace("{target}", args[0]));
                }
            } else {
                player.sendMessage(Options.COMMAND_USAGE_REPORT_PLAYER_1.text());
            }
        } else {
            sender.sendMessage(Options.ONLY_PLAYERS_CAN_EXECUTE_COMMAND.text());
            return true;
        }
        // Both usage messages fall through to here, and returning false lets Bukkit also send the
        // command's usage text.
        return false;
    }
}
