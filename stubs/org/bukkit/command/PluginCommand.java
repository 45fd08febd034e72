// Bukkit API stand-in.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private final String usageMessage;
    private CommandExecutor executor;

    public PluginCommand(String usageMessage) {
        this.usageMessage = usageMessage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Skips Bukkit's permission and enabled checks before calling the executor.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success) {
            sender.sendMessage(usageMessage.replace("<command>", label));
        }
        return success;
    }
}
