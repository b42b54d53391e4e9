/*
 * Carries out bans for both the commands and the detection listeners. Each ban is written to a
 * MySQL bans table and added to the server's name ban list with an expiry; the player is kicked if
 * online, and the whole server is told. Unbans pardon the name and delete its row, while
 * broadcastAlert only messages admins. Each database operation opens its own connection, and the
 * constructor creates the table.
 */
package com.cytaza.wildwolf.managers;

import com.cytaza.wildwolf.WildWolf;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PunishmentManager {
    private final WildWolf plugin;
    private final String url = "jdbc:mysql://localhost:3306/wildwolf?autoReconnect=true";
    private final String user = "root";
    private final String password = "<DB_PASSWORD>";

    public PunishmentManager(WildWolf plugin) {
        this.plugin = plugin;
        // Runs during construction, so a failed connection is only logged and bans still reach the
        // server ban list.
        setupDatabase();
    }

    private void setupDatabase() {
        try (Connection conn = DriverManager.getConnection(url, user, password)) {
            // The player name is the primary key, so there is one row per name, with expiry stored
            // in epoch milliseconds.
            conn.createStatement().execute(
                    "CREATE TABLE IF NOT EXISTS bans (player_name VARCHAR(16) PRIMARY KEY, reason TEXT, expiry BIGINT)");
        } catch (SQLException e) {
            plugin.getLogger().severe("MySQL 连接失败: " + e.getMessage());
        }
    }

    // 自动触发处罚 (自动检测使用)
    public void punishPlayer(Player player, String reason, int level) {
        // Players with wildwolf.bypass are never banned automatically; any level outside 1 to 3
        // falls back to one hour.
        if (player.hasPermission("wildwolf.bypass")) return;
        long duration = switch (level) {
            case 1 -> 60 * 60 * 1000L;           // 1小时
            case 2 -> 24 * 60 * 60 * 1000L;      // 1天
            case 3 -> 7 * 24 * 60 * 60 * 1000L;  // 7天
            default -> 60 * 60 * 1000L;
        };
        // Automatic bans are credited to this fixed source name.
        executeBan(player.getName(), reason, duration, "WildWolf-Watchdog");
    }

    // 手动或自动执行封禁的核心方法
    public void executeBan(String targetName, String reason, long durationMillis, String source) {
        // Expiry is absolute epoch milliseconds, e.g. a 3,600,000 ms ban issued at 1,000,000
        // expires at 4,600,000.
        long expiry = System.currentTimeMillis() + durationMillis;
        // REPLACE overwrites any earlier row for the name, so a new ban replaces the old reason
        // and expiry.
        saveToMySQL(targetName, reason, expiry);
        // The server's name ban list holds the expiry that Bukkit checks at login; the database
        // row is kept alongside it.
        Bukkit.getBanList(BanList.Type.NAME).addBan(targetName, reason, new Date(expiry), source);

        // Only an online player whose name matches exactly is kicked; an offline target is just
        // recorded.
        Player target = Bukkit.getPlayerExact(targetName);
        if (target != null && target.isOnline()) {
            target.kickPlayer(ChatColor.RED + "[JetSpeed] 你已被封禁\n原因: " + reason);
        }

        // 广播全局消息
        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
                "&8[&4WildWolf&8] &e" + targetName + " &c已被封禁。原因: &6" + reason));
    }

    public boolean unbanPlayer(String targetName) {
        // The pardon happens before the database step, so it takes effect even when the delete
        // fails and false is returned.
        Bukkit.getBanList(BanList.Type.NAME).pardon(targetName);
        try (Connection conn = DriverManager.getConnection(url, user, password);
             PreparedStatement ps = conn.prepareStatement("DELETE FROM bans WHERE player_name = ?")) {
            ps.setString(1, targetName);
            ps.executeUpdate();
            return true;
        } catch (SQLException e) { e.printStackTrace(); }
        return false;
    }

    private void saveToMySQL(String name, String reason, long expiry) {
        try (Connection conn = DriverManager.getConnection(url, user, password);
             PreparedStatement ps = conn.prepareStatement("REPLACE INTO bans VALUES (?, ?, ?)")) {
            ps.setString(1, name);
            ps.setString(2, reason);
            ps.setLong(3, expiry);
            ps.executeUpdate();
        } catch (SQLException e) { e.printStackTrace(); }
    }

    public void broadcastAlert(Player player, String info) {
        // Only players holding wildwolf.admin receive the alert, and the § codes colour the text
        // directly.
        Bukkit.broadcast("§6[!] §e" + player.getName() + " §7疑似: §f" + info, "wildwolf.admin");
    }
}
