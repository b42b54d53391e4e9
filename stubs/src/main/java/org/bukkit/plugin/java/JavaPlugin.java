// Stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private File dataFolder;
    private FileConfiguration config;

    public final void init(File dataFolder) { this.dataFolder = dataFolder; }
    public abstract void onEnable();
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }
    public Command getCommand(String name) { return Bukkit.getPluginCommand(name); }
    /**
     * Null until reloadConfig runs; Bukkit loads the config on the first call.
     */
    public FileConfiguration getConfig() { return config; }
    /**
     * Unlike Bukkit, sets no defaults from the bundled config.yml.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }
    public void saveDefaultConfig() { saveResource("config.yml", false); }
    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        try (InputStream in = getClass().getResourceAsStream("/" + resourcePath)) {
            dataFolder.mkdirs();
            if (replace || !out.exists()) Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
