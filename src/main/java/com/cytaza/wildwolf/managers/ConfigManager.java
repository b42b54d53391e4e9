/*
 * Loads the plugin's configuration. It writes the default config.yml if absent and reloads it,
 * then copies hint.yml out of the plugin's resources on first run and loads it as a separate YAML
 * configuration.
 */
package com.cytaza.wildwolf.managers;

import com.cytaza.wildwolf.WildWolf;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
    private final WildWolf plugin;
    private File hintFile;
    private FileConfiguration hintConfig;

    public ConfigManager(WildWolf plugin) { this.plugin = plugin; }

    public void loadConfigs() {
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
        hintFile = new File(plugin.getDataFolder(), "hint.yml");
        // The exists check skips the copy once the file is there, and false would not overwrite it
        // anyway.
        if (!hintFile.exists()) plugin.saveResource("hint.yml", false);
        hintConfig = YamlConfiguration.loadConfiguration(hintFile);
    }
    /**
     * Returns null until loadConfigs has run.
     */
    public FileConfiguration getHintConfig() { return hintConfig; }
}
