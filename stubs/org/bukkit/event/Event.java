// Bukkit API stand-in.
package org.bukkit.event;

import org.bukkit.entity.Player;

/**
 * Bukkit's Event holds no player; its PlayerEvent does.
 */
public abstract class Event {
    private final Player player;

    protected Event(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
