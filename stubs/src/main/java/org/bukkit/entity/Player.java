// Stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffectType;

public class Player implements Entity, CommandSender {
    public final Set<String> permissions = new HashSet<>();
    public GameMode gameMode = GameMode.SURVIVAL;
    public final Set<PotionEffectType> effects = new HashSet<>();
    public boolean allowFlight, gliding;
    public int ticksLived;
    private final String name;
    private final Location location;

    public Player(String name, Location location) { this.name = name; this.location = location; Bukkit.getOnlinePlayers().add(this); }
    public String getName() { return name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    /**
     * Always the join location; moves never update it, unlike Bukkit.
     */
    public Location getLocation() { return location; }
    public Location getEyeLocation() { return location.subtract(0, -1.62, 0); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    /**
     * Only explicitly added permissions count; Bukkit also applies permission defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }
    public void kickPlayer(String message) { Bukkit.getOnlinePlayers().remove(this); sendMessage(message); }
    public GameMode getGameMode() { return gameMode; }
    public boolean getAllowFlight() { return allowFlight; }
    public boolean isGliding() { return gliding; }
    public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }
    /**
     * Always false here.
     */
    public boolean isInsideVehicle() { return false; }
    public int getTicksLived() { return ticksLived; }
}
