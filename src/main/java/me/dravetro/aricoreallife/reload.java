/*
 * Handles MdThirst. With no argument, or any first argument other than reload, it shows the help
 * page. With reload and the permission, it reloads and saves the config. It always returns false.
 */
package me.dravetro.aricoreallife;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class reload implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command cmd, String label, String[] args) {
        // The check is on the typed label, not the command itself. An alias label skips every
        // branch, so only the false return takes effect.
        if (label.equalsIgnoreCase("MdThirst")){
            if(args.length < 1){
                commandSender.sendMessage("§7----- §eMdThirst §7-----");
                commandSender.sendMessage("");
                commandSender.sendMessage("§e/FullThirst");
                commandSender.sendMessage("§e/MdThirst Reload");
                commandSender.sendMessage("§e/MdThirst §7for show help page");
                commandSender.sendMessage("");
                commandSender.sendMessage("§7----- §eMdThirst §7-----");
            }else {
                if (args[0].equalsIgnoreCase("reload")){
                    // Only the reload branch asks for a permission. The help page is shown to any
                    // sender.
                    if (commandSender.hasPermission("MdThirst.Admin")){
                        commandSender.sendMessage("§aReloaded successfully");
                        // The reload drops in-memory values not yet saved. The save then writes the
                        // reloaded file back.
                        Arico_RealLife.plugin.reloadConfig();
                        Arico_RealLife.plugin.saveConfig();
                    }else {
                        commandSender.sendMessage("§cYou Dont Have Permission");
                    }
                }else {
                    commandSender.sendMessage("§7----- §eMdThirst §7-----");
                    commandSender.sendMessage("");
                    commandSender.sendMessage("§e/FullThirst");
                    commandSender.sendMessage("§e/MdThirst Reload");
                    commandSender.sendMessage("§e/MdThirst §7for show help page");
                    commandSender.sendMessage("");
                    commandSender.sendMessage("§7----- §eMdThirst §7-----");
                }
            }
        }
        // Returning false tells Bukkit the command was misused, so the command's usage text is
        // sent after whatever was shown above.
        return false;
    }
}
