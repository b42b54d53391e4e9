/*
 * Enables the plugin: it loads the configuration files through ConfigManager, builds the
 * PunishmentManager that getPunishmentManager returns, registers four event listeners and binds
 * the ban, unban and ww commands, handing this plugin to each listener and executor. The manager
 * exists before any listener or command is registered.
 */
package com.cytaza.wildwolf;

import com.cytaza.wildwolf.commands.BanCommand;
import com.cytaza.wildwolf.commands.WildWolfCommand;
import com.cytaza.wildwolf.listeners.CombatChecks;
import com.cytaza.wildwolf.listeners.InteractionChecks;
import com.cytaza.wildwolf.listeners.MiningChecks;
import com.cytaza.wildwolf.listeners.MovementChecks;
import com.cytaza.wildwolf.managers.ConfigManager;
import com.cytaza.wildwolf.managers.PunishmentManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WildWolf extends JavaPlugin {
    private PunishmentManager punishmentManager;

    @Override
    public void onEnable() {
        new ConfigManager(this).loadConfigs();
        punishmentManager = new PunishmentManager(this);

        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new CombatChecks(this), this);
        pm.registerEvents(new InteractionChecks(this), this);
        pm.registerEvents(new MiningChecks(this), this);
        pm.registerEvents(new MovementChecks(this), this);

        BanCommand banCommand = new BanCommand(this);
        // getCommand gives null for a name missing from plugin.yml; one BanCommand instance serves
        // both ban and unban.
        getCommand("ban").setExecutor(banCommand);
        getCommand("unban").setExecutor(banCommand);
        getCommand("ww").setExecutor(new WildWolfCommand(this));
    }

    public PunishmentManager getPunishmentManager() { return punishmentManager; }
}
