// Stand-in.
package org.bukkit;

import java.util.*;

public record BanEntry(String reason, Date expiration, String source) {
}
