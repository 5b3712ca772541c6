// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {

    Block getBlockAt(Location location);

    Entity spawnEntity(Location location, EntityType type);
}
