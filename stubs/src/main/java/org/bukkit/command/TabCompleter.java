// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    /** The last argument is the one being typed; null leaves the completion to the server. */
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
