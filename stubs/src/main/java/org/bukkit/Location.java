// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit;

import org.bukkit.block.Block;

/** A place in a world; the world says which block stands there. */
public class Location {

    private final World world;

    public Location(World world) {
        this.world = world;
    }

    public Block getBlock() {
        return world.getBlockAt(this);
    }
}
