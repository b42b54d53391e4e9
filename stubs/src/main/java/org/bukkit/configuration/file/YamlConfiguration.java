// Stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        // Throws on read failure, whereas Bukkit logs it and returns an empty configuration.
        try {
            config.values = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), Map.of());
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return config;
    }
}
