/*
 * Sends a warning to wildwolf.admin holders whenever anyone breaks diamond ore; it only warns and
 * does not ban.
 */
package com.cytaza.wildwolf.listeners;

import com.cytaza.wildwolf.WildWolf;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class MiningChecks implements Listener {
    private final WildWolf plugin;

    public MiningChecks(WildWolf plugin) { this.plugin = plugin; }

    @EventHandler
    public void onMine(BlockBreakEvent e) {
        // The stone and deepslate variants are separate materials, so both are checked.
        if (e.getBlock().getType() == Material.DIAMOND_ORE || e.getBlock().getType() == Material.DEEPSLATE_DIAMOND_ORE) {
            plugin.getPunishmentManager().broadcastAlert(e.getPlayer(), "正在挖掘钻石矿 (可能 X-Ray)");
        }
    }
}
