// Bukkit API stand-in.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
    Location getLocation();

    boolean isDead();

    double getHealth();

    void setHealth(double health);

    void playSound(Location location, Sound sound, float volume, float pitch);

    PlayerInventory getInventory();

    Spigot spigot();

    abstract class Spigot {
        /**
         * Abstract in this stub; in Spigot this method has a body that throws
         * UnsupportedOperationException.
         */
        public abstract void sendMessage(ChatMessageType position, BaseComponent component);
    }
}
