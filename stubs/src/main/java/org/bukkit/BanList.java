// Stand-in.
package org.bukkit;

import java.util.*;

public class BanList {
    public enum Type { NAME }
    private final Map<String, BanEntry> entries = new HashMap<>();

    /**
     * Returns void; Bukkit returns the new BanEntry.
     */
    public void addBan(String target, String reason, Date expires, String source) { entries.put(target.toLowerCase(), new BanEntry(reason, expires, source)); }
    public BanEntry getBanEntry(String target) { return entries.get(target.toLowerCase()); }
    public void pardon(String target) { entries.remove(target.toLowerCase()); }
}
