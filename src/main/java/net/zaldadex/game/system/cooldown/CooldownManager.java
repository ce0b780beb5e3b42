/*
 * Keeps per-player ability cooldowns as absolute end times in epoch milliseconds, keyed first by
 * the player's UUID and then by ability id. The setters compute now + seconds × 1000, store that
 * end time, and send a SetAbilityCooldownPacket with a seconds value to the player. The readers
 * compare the stored end time with the current clock and delete entries that have passed as they
 * go. getCooldowns hands out the live HashMap, so callers share and can change this same state.
 */
package net.zaldadex.game.system.cooldown;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SetAbilityCooldownPacket;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class CooldownManager {
    /**
     * Expired end times stay in the inner maps until isOnCooldown or getRemainingCooldown reads
     * them; hasCooldown never removes them.
     */
    private final Map<UUID, Map<String, Long>> cooldowns = new HashMap<>();

    public Map<UUID, Map<String, Long>> getCooldowns() {
        return cooldowns;
    }

    /**
     * Overwrites any stored end time, even a longer one. The player must be a class_3222 instance,
     * or the cast in the send call throws ClassCastException.
     */
    public void forceCooldown(class_1657 player, String abilityId, int cooldownTimeInSeconds) {
        // The 1000L literal makes the multiplication use long arithmetic, so large second counts
        // do not overflow int.
        cooldowns.computeIfAbsent(player.method_5667(), k -> new HashMap<>())
                .put(abilityId, System.currentTimeMillis() + cooldownTimeInSeconds * 1000L);
        ServerPlayNetworking.send((class_3222) player, new SetAbilityCooldownPacket(abilityId, cooldownTimeInSeconds));
    }

    /**
     * merge with Math::max keeps whichever end time is later. For example, if 10 s remain and 5 s
     * is requested, the 10 s end time stays, and the packet reports the time that actually
     * remains.
     */
    public void forceHighestCooldown(class_1657 player, String abilityId, int cooldownTimeInSeconds) {
        cooldowns.computeIfAbsent(player.method_5667(), k -> new HashMap<>())
                .merge(abilityId, System.currentTimeMillis() + cooldownTimeInSeconds * 1000L, Math::max);

        long currentTime = System.currentTimeMillis();
        // Reads back the merged value. Integer division truncates, so 9,400 ms remaining is sent
        // as 9 seconds.
        long effectiveCooldown = (cooldowns.get(player.method_5667()).get(abilityId) - currentTime) / 1000L;

        ServerPlayNetworking.send((class_3222) player, new SetAbilityCooldownPacket(abilityId, (int) effectiveCooldown));
    }

    /**
     * Does nothing while the ability is still cooling down, so it never shortens or extends a
     * running cooldown. When the entry has expired, isOnCooldown deletes it before the new put.
     */
    public void startCooldown(class_3222 player, String abilityId, int cooldownTimeInSeconds) {
        if (cooldowns.containsKey(player.method_5667()) && isOnCooldown(player, abilityId)) {
            return;
        }
        cooldowns.computeIfAbsent(player.method_5667(), k -> new HashMap<>())
                .put(abilityId, System.currentTimeMillis() + cooldownTimeInSeconds * 1000L);
        ServerPlayNetworking.send(player, new SetAbilityCooldownPacket(abilityId, cooldownTimeInSeconds));
    }

    /**
     * Only edits the server map and sends no packet, so the client is not told about the removal
     * here.
     */
    public void removeCooldown(class_1657 player, String abilityId) {
        Map<String, Long> playerCooldowns = cooldowns.get(player.method_5667());
        if (playerCooldowns != null) {
            playerCooldowns.remove(abilityId);
        }
    }

    /**
     * Returns true if any ability's end time is still in the future. An empty inner map, or one
     * holding only expired entries, gives false.
     */
    public boolean hasCooldown(class_1657 player) {
        if (cooldowns.containsKey(player.method_5667())) {
            boolean empty = true;
            for(Map.Entry<String, Long> entry : (cooldowns.get(player.method_5667()).entrySet())) {
                if(entry.getValue() > System.currentTimeMillis()) empty = false;
            }
            return !empty;
        }
        return false;
    }

    /**
     * The strict > test means an end time equal to now already counts as finished. Finding an
     * expired entry removes it as a side effect.
     */
    public boolean isOnCooldown(class_1657 player, String abilityId) {
        Map<String, Long> playerCooldowns = cooldowns.get(player.method_5667());
        if (playerCooldowns == null) {
            return false;
        }

        Long cooldownEnd = playerCooldowns.get(abilityId);
        if (cooldownEnd != null) {
            if (cooldownEnd > System.currentTimeMillis()) {
                return true;
            } else {
                playerCooldowns.remove(abilityId);
            }
        }
        return false;
    }

    /**
     * Same store-and-send as forceCooldown, but the parameter is typed class_3222, so no cast is
     * needed.
     */
    public void setAbilityCooldown(class_3222 player, String abilityId, int cooldownTimeInSeconds) {
        cooldowns.computeIfAbsent(player.method_5667(), k -> new HashMap<>())
                .put(abilityId, System.currentTimeMillis() + cooldownTimeInSeconds * 1000L);
        ServerPlayNetworking.send(player, new SetAbilityCooldownPacket(abilityId, cooldownTimeInSeconds));
    }

    /**
     * Returns milliseconds, not seconds: an end time of now + 1,500 gives 1500. It returns 0 when
     * there is no entry or the entry has expired, and removes an expired entry.
     */
    public Long getRemainingCooldown(class_1657 player, String abilityId) {
        Map<String, Long> playerCooldowns = cooldowns.get(player.method_5667());
        if (playerCooldowns == null) {
            return 0L;
        }

        Long cooldownEnd = playerCooldowns.get(abilityId);
        if (cooldownEnd != null) {
            long currentTime = System.currentTimeMillis();
            long remainingCooldown = cooldownEnd - currentTime;

            if (remainingCooldown > 0) {
                return remainingCooldown;
            } else {
                playerCooldowns.remove(abilityId);
            }
        }
        return 0L;
    }
}
