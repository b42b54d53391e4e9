/*
 * Serves the plugin's main command: "reload" re-reads the main configuration for holders of
 * wildwolf.admin, and any other input prints the list of commands.
 */
package com.cytaza.wildwolf.commands;

import com.cytaza.wildwolf.WildWolf;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WildWolfCommand implements CommandExecutor {

    private final WildWolf plugin;

    public WildWolfCommand(WildWolf plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // 处理重载子命令
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            // The permission check guards reload only; anyone can see the help text.
            if (!sender.hasPermission("wildwolf.admin")) {
                sender.sendMessage(ChatColor.RED + "你没有权限执行此操作。");
                return true;
            }
            // Only the main configuration is reloaded here; the hint.yml loaded by ConfigManager
            // is not read again.
            plugin.reloadConfig();
            sender.sendMessage(ChatColor.GREEN + "[WildWolf] 配置文件已重新加载！");
            return true;
        }

        // 默认帮助信息
        sender.sendMessage(ChatColor.GOLD + "=== WildWolf JetSpeed 控制台 ===");
        sender.sendMessage(ChatColor.YELLOW + "/ban <玩家> <时间> <原因> - 封禁玩家");
        sender.sendMessage(ChatColor.YELLOW + "/unban <玩家> - 解封玩家");
        sender.sendMessage(ChatColor.YELLOW + "/ww reload - 重载插件配置");
        // Both paths return true, so Bukkit never prints its own usage message for this command.
        return true;
    }
}
