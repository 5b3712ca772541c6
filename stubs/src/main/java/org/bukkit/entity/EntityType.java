// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit.entity;

public enum EntityType {
    WANDERING_TRADER
}
