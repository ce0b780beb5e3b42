// Stand-in for Minecraft's SpawnRestriction (intermediary class_1317): where and when each entity type may spawn naturally.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1317 {
    private record Entry(class_9168 location, class_2902.class_2903 heightmap, class_4306<?> predicate) { }
    private static final Map<class_1299<?>, Entry> RESTRICTIONS = new HashMap<>();

    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmap, class_4306<T> predicate) { // register
        if (RESTRICTIONS.putIfAbsent(type, new Entry(location, heightmap, predicate)) != null)
            throw new IllegalStateException("Restriction already registered for " + type);
    }

    /** Natural spawning: the location must suit the type and its predicate must pass (types without a restriction always may). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean canSpawn(class_1299<?> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        Entry e = RESTRICTIONS.get(type);
        return e == null || e.location.isSpawnPositionOk(world, pos, type) && ((class_4306) e.predicate).test(type, world, reason, pos, random);
    }

    @FunctionalInterface
    public interface class_4306<T extends class_1297> { // SpawnPredicate
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
