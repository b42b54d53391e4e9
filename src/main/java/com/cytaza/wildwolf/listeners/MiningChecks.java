package com.cytaza.wildwolf.listeners;

import com.cytaza.wildwolf.WildWolf;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class MiningChecks implements Listener {
    private final WildWolf plugin;

    public MiningChecks(WildWolf plugin) { this.plugin = plugin; }

    @EventHandler
    public void onMine(BlockBreakEvent e) {
        Player p = e.getPlayer();
        if (e.getBlock().getType() == Material.DIAMOND_ORE || e.getBlock().getType() == Material.DEEPSLATE_DIAMOND_ORE) {
            plugin.getPunishmentManager().broadcastAlert(p, "正在挖掘钻石矿 (可能 X-Ray)");
        }
    }
}
