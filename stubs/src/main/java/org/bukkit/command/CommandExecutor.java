// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit.command;

public interface CommandExecutor {

    /** Returns false to have the server show the command's usage. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
