// Stand-in.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), GREEN('a'), RED('c'), YELLOW('e');
    private final char code;

    ChatColor(char code) { this.code = code; }
    public String toString() { return "§" + code; }
    /**
     * Keeps the code letter's case; Bukkit lowercases it.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "§");
    }
}
