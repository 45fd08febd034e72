/*
 * Plugin entry point that stores itself in a static field, writes the default config, and
 * registers the thirst listener and both command executors.
 */
package me.dravetro.aricoreallife;

import org.bukkit.plugin.java.JavaPlugin;

public final class Arico_RealLife extends JavaPlugin {

    public static Arico_RealLife plugin;

   public static Arico_RealLife getPlugin(){
        return plugin;
   }

    @Override
    public void onEnable() {
       // Assigned first, because the listener and both executors read this static field rather
       // than being handed the plugin.
       plugin = this;
       saveDefaultConfig();
       getServer().getPluginManager().registerEvents(new Teshne() , this);
       // getCommand finds only commands declared in the plugin description, so FullThirst and
       // MdThirst must both be declared there.
       getCommand("FullThirst").setExecutor(new command());
        getCommand("MdThirst").setExecutor(new reload());
    }

    @Override
    public void onDisable() {
    }


}
