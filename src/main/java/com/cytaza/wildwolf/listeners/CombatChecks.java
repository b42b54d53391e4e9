/*
 * Watches combat for two patterns and hands offenders to the punishment manager. The first is more
 * than 20 left clicks within one second, tracked per player as a list of timestamps, and it is
 * punished at level 2. The second is a melee hit on a target well off the attacker's view
 * direction; it is punished at level 3 and the hit is cancelled.
 */
package com.cytaza.wildwolf.listeners;

import com.cytaza.wildwolf.WildWolf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

public class CombatChecks implements Listener {
    private final WildWolf plugin;
    /**
     * Keyed by player UUID, each list holds the times in milliseconds of that player's left clicks
     * from the last second.
     */
    private final Map<UUID, List<Long>> clickData = new HashMap<>();

    public CombatChecks(WildWolf plugin) { this.plugin = plugin; }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
            UUID uid = e.getPlayer().getUniqueId();
            clickData.putIfAbsent(uid, new ArrayList<>());
            List<Long> clicks = clickData.get(uid);
            long now = System.currentTimeMillis();
            clicks.add(now);
            // Pruning after adding keeps a sliding one-second window, so the list size equals
            // clicks per second; a 21st click within 1000 ms trips the check.
            clicks.removeIf(time -> now - time > 1000);

            if (clicks.size() > 20) { // 点击过快
                plugin.getPunishmentManager().punishPlayer(e.getPlayer(), "AutoClicker (CPS: " + clicks.size() + ")", 2);
                // Clearing restarts the count, so one burst leads to one punishment.
                clicks.clear();
            }
        }
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player p)) return;

        // Angle 检测 (点积判定)
        Vector eyeDir = p.getEyeLocation().getDirection();
        // Points from the attacker's feet to the target's feet and is normalized, so its dot
        // product with the unit eye direction is the cosine of the angle between them.
        Vector targetDir = e.getEntity().getLocation().toVector().subtract(p.getLocation().toVector()).normalize();
        // A dot below 0.4 means the target is more than about 66 degrees off the view direction,
        // since cos 66° ≈ 0.41.
        double dot = eyeDir.dot(targetDir);

        // 如果玩家正前方角度夹角太大，说明可能在背刺没看到的玩家
        if (dot < 0.4) {
            plugin.getPunishmentManager().punishPlayer(p, "KillAura (Angle Check)", 3);
            // The hit is cancelled even when punishPlayer returns early for bypass holders.
            e.setCancelled(true);
        }
    }
}
