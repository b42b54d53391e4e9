/*
 * Handles both /ban and /unban in one executor and tells them apart by the alias label. A ban
 * request is parsed into a target, a duration in milliseconds and a reason, then handed to the
 * punishment manager's executeBan. An unban goes to unbanPlayer, and its boolean result picks the
 * reply sent back.
 */
package com.cytaza.wildwolf.commands;

import com.cytaza.wildwolf.WildWolf;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BanCommand implements CommandExecutor {
    private final WildWolf plugin;

    public BanCommand(WildWolf plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // 处理 /unban
        if (label.equalsIgnoreCase("unban")) {
            // Returning false makes Bukkit show the command's registered usage text.
            if (args.length < 1) return false;
            // unbanPlayer returns false only when its database step throws, so the red message
            // covers that case.
            if (!plugin.getPunishmentManager().unbanPlayer(args[0])) sender.sendMessage(ChatColor.RED + "MySQL 连接失败: " + args[0]);
            else sender.sendMessage(ChatColor.GREEN + "已成功解封玩家: " + args[0]);
            return true;
        }

        // 处理 /ban <玩家> <时长> <理由>
        if (args.length < 3) {
            sender.sendMessage(ChatColor.RED + "用法: /ban <玩家名> <时长:1h/7d/99y> <原因>");
            return true;
        }

        String target = args[0];
        long duration = parseDuration(args[1]);
        StringBuilder reason = new StringBuilder();
        // Every word from the third argument onward is joined back into the reason, e.g. args
        // [Bob, 1d, fly, hack] give "fly hack".
        for (int i = 2; i < args.length; i++) reason.append(args[i]).append(" ");

        // parseDuration reports any bad input as -1, and zero or negative amounts such as "0h" or
        // "-3h" are rejected here too.
        if (duration <= 0) {
            sender.sendMessage(ChatColor.RED + "时间格式错误！示例: 10m, 5h, 7d");
            return true;
        }

        plugin.getPunishmentManager().executeBan(target, reason.toString().trim(), duration, sender.getName());
        return true;
    }

    private long parseDuration(String input) {
        try {
            // All but the last character must parse as a long, so "" or "h" throws and ends in the
            // catch. Example: "7d" gives 7 * 86,400,000 = 604,800,000 ms, and "5H" works because
            // the unit is lowercased.
            long value = Long.parseLong(input.substring(0, input.length() - 1));
            char unit = input.toLowerCase().charAt(input.length() - 1);
            return switch (unit) {
                case 'm' -> value * 60 * 1000;
                case 'h' -> value * 60 * 60 * 1000;
                case 'd' -> value * 24 * 60 * 60 * 1000;
                case 'y' -> value * 365 * 24 * 60 * 60 * 1000;
                default -> -1;
            };
        } catch (Exception e) {
            return -1;
        }
    }
}
