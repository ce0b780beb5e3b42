/*
 * Records when each player last spent cursed energy, in a static ConcurrentHashMap keyed by UUID
 * that is shared by all callers. The recorded time is then tested against a window given in
 * seconds.
 */
package net.zaldadex.game.system.cursed_energy;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

public class CursedEnergySystem {
    private static final Map<UUID, Long> combatTimes = new ConcurrentHashMap<>();

    public static void onUseCurseEnergy(class_3222 player) {
        combatTimes.put(player.method_5667(), System.currentTimeMillis());
    }

    /**
     * Returns false if nothing was recorded; otherwise true only when the last use was less than
     * combat_duration seconds ago. For example, with a duration of 5 and a use 3,000 ms ago, 3000
     * < 5000 gives true.
     */
    public static boolean isCurseEnergySleep(class_3222 player, int combat_duration) {
        Long lastCombatTime = combatTimes.get(player.method_5667());

        if (lastCombatTime == null) {
            return false;
        } else {
            int milliseconds = combat_duration * 1000;

            return System.currentTimeMillis() - lastCombatTime < milliseconds;
        }
    }
}
