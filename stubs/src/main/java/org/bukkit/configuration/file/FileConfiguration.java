// Stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public abstract class FileConfiguration {
    protected Map<String, Object> values;

    /**
     * Top-level keys only; Bukkit resolves dotted paths.
     */
    public Object get(String path) { return values.get(path); }
}
