/*
 * Flags a player who breaks non-instant blocks less than 90 ms apart outside creative mode,
 * keeping each player's last break time in a map and cancelling the fast break.
 */
package com.cytaza.wildwolf.listeners;

import com.cytaza.wildwolf.WildWolf;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class InteractionChecks implements Listener {
    private final WildWolf plugin;
    private final Map<UUID, Long> lastBreak = new HashMap<>();

    public InteractionChecks(WildWolf plugin) { this.plugin = plugin; }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if (e.getPlayer().getGameMode().name().contains("CREATIVE")) return;
        // Zero-hardness blocks break instantly, so rapid breaks of them are expected.
        if (e.getBlock().getType().getHardness() == 0) return; // 瞬间破坏的方块

        UUID uid = e.getPlayer().getUniqueId();
        long now = System.currentTimeMillis();
        long last = lastBreak.getOrDefault(uid, 0L);

        // A stored 0 means no earlier break was seen, so the first break passes. Example: breaks
        // at 1000 and 1050 ms are 50 apart, which is under 90, so the second is flagged.
        if (last != 0 && (now - last) < 90) { // 快速破坏
            plugin.getPunishmentManager().punishPlayer(e.getPlayer(), "FastBreak", 1);
            e.setCancelled(true);
        }
        // The time is stored even for a cancelled break, so each attempt is measured against the
        // one before it.
        lastBreak.put(uid, now);
    }
}
