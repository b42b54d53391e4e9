// Stand-in.
package org.bukkit;

/**
 * Bukkit also has adventure and spectator modes.
 */
public enum GameMode { SURVIVAL, CREATIVE }
