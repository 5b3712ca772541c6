// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit.command;

/** A command declared under commands: in plugin.yml, run by the executor that the plug-in sets. */
public class Command {

    private final String usage;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() { return usage; }
    public CommandExecutor getExecutor() { return executor; }
    public TabCompleter getTabCompleter() { return tabCompleter; }

    /**
     * Bukkit keeps executors on PluginCommand, not Command.
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }
}
