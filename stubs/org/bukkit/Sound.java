// Bukkit API stand-in.
package org.bukkit;

public enum Sound {
    ENTITY_GENERIC_DRINK, ENTITY_PLAYER_LEVELUP
}
