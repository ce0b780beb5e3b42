/*
 * Runs at the end of every server tick and does per-player upkeep for the mod's effects. Each
 * online player is checked in turn for WING_KING render cleanup, REVERSE_CURSED_TECHNIQUE energy
 * drain, INFINITY energy drain and push, and the SIX_EYES HUD packet. A `continue` on an energy
 * failure skips that player's later checks for that tick. The counter t and the flag second let
 * the Infinity charge happen once per 20 ticks.
 */
package net.zaldadex.game.system.effect;

import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.event.custom.CursedEnergyUsedEvent;
import net.zaldadex.game.system.cursed_energy.CursedEnergySystem;
import net.zaldadex.network.packets.S2C.SetWingKingRenderPacket;
import net.zaldadex.network.packets.S2C.UpdateCombatHUDPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.custom_renders.ModRenders;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class EffectManagerTick implements ServerTickEvents.EndTick {
    /**
     * second is true during exactly one onEndTick call per 20-call cycle; the reset logic after
     * the player loop maintains this.
     */
    int t = 0;
    boolean second = false;
    private final int infinityCost = 10;
    @Override
    public void onEndTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            // While the player no longer has WING_KING but is still listed in
            // ModRenders.wingKingEntities, a hide-render packet goes to every player in the same
            // world. The set is not changed here, so the packet repeats each tick while the player
            // stays listed.
            if (!player.method_6059(ModEffects.WING_KING) && ModRenders.wingKingEntities.contains(player.method_5667())) {
                for (class_3222 viewer : player.method_51469().method_18456()) {
                    ServerPlayNetworking.send(viewer, new SetWingKingRenderPacket(player.method_5667(), false));
                }
            }
            if (player.method_6059(ModEffects.REVERSE_CURSED_TECHNIQUE)) {
                // Reverse cursed technique costs 30 energy every tick. Below 30, the effect is
                // removed, an error sound plays and a message is shown with the overlay flag true.
                if (30 > CursedEnergyData.getEnergy((IEntityDataSaver) player)) {
                    player.method_6016(ModEffects.REVERSE_CURSED_TECHNIQUE);
                    SoundUtils.error(player, 0.15f, false);
                    player.method_7353(class_2561.method_43471("projectjjk.ability_cast.error.no_ce").method_27692(class_124.field_1075), true);
                    continue;
                }
                // Both effects last 1 tick with amplifiers 5 and 1 and their display flags false,
                // so they persist only while this branch keeps renewing them each tick.
                player.method_6092(new class_1293(class_1294.field_5924, 1, 5, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5922, 1, 1, false, false, false));
                // Deducting energy also stamps the combat time in CursedEnergySystem and fires
                // CursedEnergyUsedEvent with the amount spent.
                CursedEnergyData.setEnergy((IEntityDataSaver) player, CursedEnergyData.getEnergy((IEntityDataSaver) player) - 30);
                CursedEnergySystem.onUseCurseEnergy(player);
                CursedEnergyUsedEvent.trigger(30, player);
            }
            if (player.method_6059(ModEffects.INFINITY)) {
                // The Infinity cost is charged only on ticks where second is true. The push below
                // still runs every tick.
                if (second) {
                    if (infinityCost > CursedEnergyData.getEnergy((IEntityDataSaver) player)) {
                        player.method_6016(ModEffects.INFINITY);
                        player.method_43496(class_2561.method_43471("projectjjk.ability_cast.error.no_ce"));
                        continue;
                    }
                    // Holders whose class is not "limitless" lose the effect, but this tick's cost
                    // and push are still applied.
                    if (!"limitless".equals(InnateClassData.getClass((IEntityDataSaver) player))) {
                        player.method_6016(ModEffects.INFINITY);
                    }
                    CursedEnergyData.setEnergy((IEntityDataSaver) player, CursedEnergyData.getEnergy((IEntityDataSaver) player) - infinityCost);
                    CursedEnergySystem.onUseCurseEnergy(player);
                    CursedEnergyUsedEvent.trigger(infinityCost, player);
                }

                // Gently push away nearby living entities
                List<class_1309> nearbyEntities = player.method_37908().method_8390(
                        class_1309.class,
                        player.method_5829().method_1014(0.8), // Detection radius
                        entity -> entity != null && entity.method_5805() && entity != player && !entity.method_7325()
                );

                // Targets are living entities inside the player's box grown by 0.8, excluding dead
                // ones, the player and those matching method_7325.
                if (!nearbyEntities.isEmpty()) {
                    for (class_1309 entity : nearbyEntities) {
                        // The unit vector from player to entity is scaled to 0.1. An entity 2
                        // blocks due east gets (1, 0, 0) × 0.1 = (0.1, 0, 0).
                        class_243 knockbackDir = entity.method_19538().method_1020(player.method_19538()).method_1029().method_1021(0.1); // Adjust multiplier for strength
                        entity.method_18800(knockbackDir.field_1352, knockbackDir.field_1351, knockbackDir.field_1350);
                        entity.field_6037 = true; // Ensures the velocity update is applied
                    }
                }
            }
            // Searches within 30 blocks for the entity being looked at and sends its name, health
            // as current/max and, for class_3222 targets only, class and energy. When nothing is
            // targeted, all four fields are empty strings. A null class becomes "" through
            // requireNonNullElse.
            if (player.method_6059(ModEffects.SIX_EYES)) {
                List<class_1309> entitiesInRange = SixEyesEffect.getEntitiesInRange(player, 30.0);
                class_1309 entityPlayerIsLookingAt = SixEyesEffect.getEntityPlayerIsLookingAt(player, entitiesInRange, 30.0);
                if (!"limitless".equals(InnateClassData.getClass((IEntityDataSaver) player))) {
                    player.method_6016(ModEffects.SIX_EYES);
                }
                String entityName = "";
                String entityHealth = "";
                String entityClass = "";
                String entityEnergy = "";
                if (entityPlayerIsLookingAt != null) {
                    entityName = entityPlayerIsLookingAt.method_5476().getString();
                    entityHealth = entityPlayerIsLookingAt.method_6032() + "/" + entityPlayerIsLookingAt.method_6063();
                    if (entityPlayerIsLookingAt instanceof class_3222) {
                        String innateClass = InnateClassData.getClass((IEntityDataSaver) entityPlayerIsLookingAt);
                        entityClass = Objects.requireNonNullElse(innateClass, "");
                        entityEnergy = CursedEnergyData.getEnergy((IEntityDataSaver) entityPlayerIsLookingAt) + "/" + CursedEnergyData.getMaxEnergy((IEntityDataSaver) entityPlayerIsLookingAt);
                    }
                }
                ServerPlayNetworking.send(player, new UpdateCombatHUDPacket(entityName, entityHealth, entityClass, entityEnergy));
            }
            if (player.method_6059(ModEffects.ZENITH_FOCUS)) {

            }
        }
        // Clearing second before the t == 20 check makes it last one call. With t counting 1..20
        // between resets, second turns true every 20 calls and is read in the next call's loop.
        if (second) {
            second = false;
        }
        if (t==20) {
            second = true;
            t = 0;
        }
        t++;
    }
}
