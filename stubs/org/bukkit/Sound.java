// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Sound {
    ENTITY_GENERIC_DRINK, ENTITY_PLAYER_LEVELUP
}
