// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();
}
