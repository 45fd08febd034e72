package me.dravetro.aricoreallife;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for FullThirst. For a player with mdthirst.admin it sets that
 * player's thirst to 10, whatever the label or arguments.
 */
public class command implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command cmd, String label, String[] args) {
        if (commandSender instanceof Player){
            if (commandSender.hasPermission("mdthirst.admin")){
                Arico_RealLife.plugin.getConfig().set(commandSender.getName() , 10);
                Arico_RealLife.plugin.saveConfig();
                ((Player) commandSender).playSound(((Player) commandSender).getLocation() , Sound.ENTITY_PLAYER_LEVELUP , 1 , 1);
            }else {
                commandSender.sendMessage("§cYou Dont Have Permission");
            }
        }
        return true;
    }
}
