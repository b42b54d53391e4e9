/*
 * Checks each move for two flight patterns while the block just under the player is not solid. The
 * first is a rise of more than 0.6 blocks in one move, excused for climbing, liquids, gliding, the
 * jump effect or slime below. The second is a sideways move of over 0.45 blocks with almost no
 * height change. Players with bypass permission or allowed flight, players in a vehicle, and
 * players under 100 ticks lived are skipped.
 */
package com.cytaza.wildwolf.listeners;

import com.cytaza.wildwolf.WildWolf;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

public class MovementChecks implements Listener {
    private final WildWolf plugin;

    public MovementChecks(WildWolf plugin) { this.plugin = plugin; }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (p.hasPermission("wildwolf.bypass") || p.getAllowFlight() || p.isInsideVehicle()) return;

        // 100 ticks is five seconds at the normal 20 ticks per second.
        if (p.getTicksLived() < 100) return; // 进入保护

        Location from = e.getFrom();
        Location to = e.getTo();
        double vDist = to.getY() - from.getY();
        double hDist = Math.sqrt(Math.pow(to.getX() - from.getX(), 2) + Math.pow(to.getZ() - from.getZ(), 2));

        // Takes the block 0.2 below the player's current location; any non-solid block there
        // counts as air for both checks.
        boolean isAir = !p.getLocation().subtract(0, 0.2, 0).getBlock().getType().isSolid();

        // Fly - A: 垂直爬升 (排除梯子/藤蔓)
        if (isAir && vDist > 0.6 && !isClimbing(p) && !isInLiquid(p) && !isBoosted(p)) {
            plugin.getPunishmentManager().punishPlayer(p, "Fly (Vertical)", 1);
            // Returning here keeps the hover check from punishing the same move a second time.
            return;
        }

        // Fly - B: 悬浮 (高度极接近 0)
        if (isAir && Math.abs(vDist) < 0.001 && hDist > 0.45) {
            // Example: a move from (0, 70, 0) to (0.3, 70, 0.4) has hDist sqrt(0.09 + 0.16) = 0.5
            // and no rise, so it is flagged.
            plugin.getPunishmentManager().punishPlayer(p, "Fly (Horizontaling)", 1);
        }
    }

    private boolean isInLiquid(Player p) {
        Material m = p.getLocation().getBlock().getType();
        // Only the block at the player's feet is examined.
        return m == Material.WATER || m == Material.LAVA;
    }

    private boolean isClimbing(Player p) {
        Material m = p.getLocation().getBlock().getType();
        // Matching on names covers every material whose name contains LADDER or VINE, e.g. VINE
        // and CAVE_VINES.
        return m.name().contains("LADDER") || m.name().contains("VINE");
    }

    private boolean isBoosted(Player p) {
        if (p.isGliding() || p.hasPotionEffect(PotionEffectType.JUMP)) return true;
        Location l = p.getLocation();
        while (l.getY() > -64 && !l.getBlock().getType().isSolid()) l = l.subtract(0, 1, 0);
        return l.getBlock().getType() == Material.SLIME_BLOCK;
    }
}
