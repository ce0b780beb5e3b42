/*
 * Holds one shared, mutable set of UUIDs named wingKingEntities; init does nothing.
 */
package net.zaldadex.util.custom_renders;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ModRenders {
    public static Set<UUID> wingKingEntities = new HashSet<>();
    public static void init() {
    }
}
