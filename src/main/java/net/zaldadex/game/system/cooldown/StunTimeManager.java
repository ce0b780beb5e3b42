/*
 * Tracks stunned players by storing a stun end time in milliseconds, keyed by the class_3222
 * object itself, and mirrors the state into the StunData flag. startStunTimer applies the STUN
 * effect for seconds × 20 ticks, sets the flag and records the end time. The flag is cleared only
 * when updateStunTimers or isOnStunTime finds the end time has passed, so one of them must be
 * called for a stun to end in StunData.
 */
package net.zaldadex.game.system.cooldown;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.zaldadex.data.StunData;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class StunTimeManager {
    /**
     * Keyed by the player object rather than a UUID, so a new object for the same player gets a
     * separate entry.
     */
    private final Map<class_3222, Long> stuntimer = new HashMap<>();
    public void startStunTimer(class_3222 player, int stunTimeInSeconds) {
        // Prunes expired entries first, so the putIfAbsent below is not blocked by a stale end
        // time.
        updateStunTimers();
        player.method_6092(new class_1293(ModEffects.STUN, stunTimeInSeconds * 20, 0));
        StunData.setStun((IEntityDataSaver) player, true);
        // putIfAbsent keeps an earlier stun's end time while that stun is still running, even
        // though the effect and flag are applied again. For example, a 10 s stun 2 s into a 5 s
        // stun keeps the timer ending 3 s later, while the effect lasts 200 ticks.
        stuntimer.putIfAbsent(player, System.currentTimeMillis() + stunTimeInSeconds * 1000L);
        player.method_7353(class_2561.method_43471("projectjjk.status_effect.on_stun").method_27692(class_124.field_1054), false);
    }

    public void updateStunTimers() {
        Iterator<class_3222> iterator = stuntimer.keySet().iterator();
        while (iterator.hasNext()) {
            class_3222 player = iterator.next();
            Long cooldownEnd = stuntimer.get(player);
            // Removing through the iterator lets entries be dropped during the loop without a
            // ConcurrentModificationException.
            if (cooldownEnd != null && cooldownEnd <= System.currentTimeMillis()) {
                iterator.remove();
                StunData.setStun((IEntityDataSaver) player, false);
            }
        }
    }

    public boolean isOnStunTime(class_3222 player) {
        Long cooldownEnd = stuntimer.get(player);
        if (cooldownEnd != null) {
            if (cooldownEnd > System.currentTimeMillis()) {
                return true;
            } else {
                stuntimer.remove(player);
                StunData.setStun((IEntityDataSaver) player, false);
            }
        }
        return false;
    }
    /**
     * The cast holds because the field is always created as a HashMap. The live map is returned.
     */
    public HashMap<class_3222, Long> getStunTimers() {
        return (HashMap<class_3222, Long>) stuntimer;
    }
}
