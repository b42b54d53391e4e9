// Bukkit API stand-in and tiny server.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final Collection<Player> players = new LinkedHashSet<>();
    private static final Map<String, Command> commands = new HashMap<>();
    private static final CommandSender console = new CommandSender() {
        public String getName() { return "CONSOLE"; }
        public void sendMessage(String message) { System.out.println("[CONSOLE] " + message); }
        public boolean hasPermission(String name) { return true; }
    };
    private static BanList banList;
    private static PluginManager pluginManager;

    public static JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
        players.clear();
        banList = new BanList();
        pluginManager = new PluginManager();
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, properties) -> commands.put(name, new Command(properties.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }
    /**
     * Mutable, and Player adds itself here; Bukkit returns an unmodifiable view.
     */
    public static Collection<Player> getOnlinePlayers() { return players; }
    public static Player getPlayerExact(String name) {
        return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
    public static BanList getBanList(BanList.Type type) { return banList; }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static Command getPluginCommand(String name) { return commands.get(name); }
    public static CommandSender getConsoleSender() { return console; }
    public static void broadcastMessage(String message) { broadcast(message, null); }
    public static void broadcast(String message, String permission) {
        for (Player player : players) if (permission == null || player.hasPermission(permission)) player.sendMessage(message);
        console.sendMessage(message);
    }
    /**
     * On a false return this sends usage unchanged; Bukkit first replaces <command> with the label
     * and returns a boolean.
     */
    public static void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0].toLowerCase();
        Command command = commands.get(label);
        if (command == null) sender.sendMessage("Unknown command: " + label);
        else if (!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage(command.usage);
    }
    public static void main(String[] args) throws Exception {
        load(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) dispatchCommand(console, in.nextLine());
    }
}
