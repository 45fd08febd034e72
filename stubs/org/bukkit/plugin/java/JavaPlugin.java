// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File configFile;
    private FileConfiguration config;

    /**
     * Public here; Bukkit's init is package-private and also takes the loader and description.
     */
    public final void init(Server server, File dataFolder) {
        this.server = server;
        dataFolder.mkdirs();
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration(configFile, resource());
    }

    /**
     * A failed write throws here, whereas Bukkit logs it and carries on.
     */
    public void saveConfig() {
        getConfig().save(configFile);
    }

    public void saveDefaultConfig() {
        try (InputStream in = resource()) {
            if (!configFile.exists()) {
                Files.copy(in, configFile.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private InputStream resource() {
        return getClass().getClassLoader().getResourceAsStream("config.yml");
    }
}
