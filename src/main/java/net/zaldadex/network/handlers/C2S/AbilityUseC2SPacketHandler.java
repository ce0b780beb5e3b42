/*
 * Validates and performs an ability cast requested by a client. Packets whose UUID differs from
 * the sender's, or whose ID the AbilityRegistry does not know, are dropped at once; the rest runs
 * on the server thread through server.execute. There the handler confirms the player owns the
 * ability through the "abilities" or "abilities_key" NBT lists, or an exemption, and then checks
 * cursed energy, cooldown and, for innate abilities, the SUPPRESSED effect. The first failing
 * check plays an error sound and sends a translated message. Only when onCast reports success are
 * the cooldown started, the cost deducted and the energy events fired.
 */
package net.zaldadex.network.handlers.C2S;

import java.util.UUID;

import net.zaldadex.ProjectJJK;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.OpData;
import net.zaldadex.event.custom.CursedEnergyUsedEvent;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.cursed_energy.CursedEnergySystem;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.network.packets.C2S.AbilityUsePacket;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.SoundUtils;
import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.server.MinecraftServer;

public class AbilityUseC2SPacketHandler {

    public static void receive(AbilityUsePacket packet, MinecraftServer server, class_3222 player) {
        final String abilityID = packet.abilityID();
        final UUID uuid = packet.playerUUID();
        final long heldDuration = packet.heldDuration();

        // Check if the player is the player who send the packet
        if(!uuid.equals(player.method_5667())){
            return;
        }

        // Check if the ability exists

        if(!AbilityRegistry.abilityExists(abilityID)){
            return;
        }

        Ability ability = AbilityRegistry.getAbilityByIdentifier(abilityID);

        // Cost, cooldown and type are the registered ability's, not the values in the packet
        final float cost = ability.getCost();
        final Ability.AbilityType type = ability.getType();

        // Kept in a one-element array because the lambda can capture only effectively final
        // locals, yet the op check below has to set it to zero.
        float[] cooldown = new float[] {ability.getCooldown()};

        server.execute(() -> {

            class_2487 nbt = ((IEntityDataSaver)player).getPersistentData();

            // 9 = list tag type
            if (!nbt.method_10573("abilities", 9) && !nbt.method_10573("abilities_key", 9)) {
                return;
            }

            // 10 = compound tag type
            class_2499 abilitiesList = nbt.method_10554("abilities", 10);
            class_2499 abilitiesKeyList = nbt.method_10554("abilities_key", 10);

            boolean exists = false;

            // Iterate through the original ability list to check if the ability exists
            for (int i = 0; i < abilitiesList.size(); i++) {
                class_2487 abilityNbt = abilitiesList.method_10602(i);
                String id = abilityNbt.method_10558("ability_id");
                if (id.equals(abilityID)) {
                    exists = true;
                    break;
                }
            }

            // Iterate through the key ability list to check if the ability exists
            for (int i = 0; i < abilitiesKeyList.size(); i++) {
                class_2487 abilityNbt = abilitiesKeyList.method_10602(i);
                String id = abilityNbt.method_10558("ability_id");
                if (id.equals(abilityID)) {
                    exists = true;
                    break;
                }
            }

            // The dash ability, and any ability not shown in the inventory, count as owned even
            // when absent from both lists.
            if(abilityID.equals("dash")){
                exists = true;
            }

            if(ability != null) {
                if (!ability.isShowInInventory()) {
                    exists = true;
                }
            }

            // If the ability doesn't exist in either list, it isn't an ability and thus client cant use it
            if (!exists) {
                return;
            }

            if (ability != null) {

                // The checks run in a fixed order (energy, cooldown, suppression), and only the
                // first failure is reported. For example, a player who lacks energy and is also on
                // cooldown hears one error sound and is told only about energy.
                if (cost > CursedEnergyData.getEnergy((IEntityDataSaver) player)) {

                    SoundUtils.error(player, 0.15F, false);

                    player.method_7353(class_2561.method_43471("projectjjk.ability_cast.error.no_ce").method_27692(class_124.field_1075), true);

                    return;
                }

                if (ProjectJJK.cooldownManager.isOnCooldown(player, abilityID)) {
                    SoundUtils.error(player, 0.15F, false);
                    player.method_7353(class_2561.method_43471("projectjjk.ability_cast.error.on_cooldown").method_27692(class_124.field_1061), true);
                    return;
                }

                if (type == Ability.AbilityType.INNATE) {
                    if (player.method_6059(ModEffects.SUPPRESSED)) {

                        SoundUtils.error(player, 0.15F, false);

                        player.method_7353(class_2561.method_43471("projectjjk.ability_cast.error.suppressed").method_27692(class_124.field_1061), true);
                        return;
                    }
                }

                // The pair's first value says whether the cast succeeded and its second is a
                // duration added to the cooldown; on failure nothing is charged and no cooldown
                // starts.
                final class_3545<Boolean, Long> castInfo = ability.onCast(player, heldDuration);

                if (castInfo.method_15442()) {

                    // If player is Op
                    if (OpData.getOpState((IEntityDataSaver) player)) {
                        // Ops still pay the energy cost but get no base cooldown; the duration
                        // returned by onCast still applies.
                        cooldown[0] = 0;
                    }

                    // Server notices; ads cooldown and CE usage
                    int duration = Math.toIntExact(castInfo.method_15441());

                    // For example, a base cooldown of 40.0 and a duration of 20 give 60; the float
                    // sum is truncated toward zero.
                    int cooldownTime = (int) (cooldown[0] + (float) duration);

                    ProjectJJK.cooldownManager.startCooldown(player, abilityID, cooldownTime);
                    // The cost is truncated to int before it is subtracted, so a cost of 12.7
                    // removes 12, even though the earlier check compared the energy against the
                    // full 12.7.
                    CursedEnergyData.setEnergy((IEntityDataSaver) player, CursedEnergyData.getEnergy((IEntityDataSaver) player) - (int) cost);

                    // Ability Use Event Trigger
                    CursedEnergyUsedEvent.trigger((int) cost, player);

                    // On CE Use Event
                    CursedEnergySystem.onUseCurseEnergy(player);

                }

            }


        });
    }
}
