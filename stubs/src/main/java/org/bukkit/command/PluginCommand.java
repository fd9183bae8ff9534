// Stand-in for Paper's API.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        super(usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Unset gives null; Bukkit's gives the owning plugin.
     */
    public CommandExecutor getExecutor() {
        return executor;
    }
}
