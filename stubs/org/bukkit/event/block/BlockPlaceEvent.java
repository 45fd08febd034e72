// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
    /**
     * No block, hand or cancel flag, unlike Bukkit.
     */
    public BlockPlaceEvent(Player player) {
        super(player);
    }
}
