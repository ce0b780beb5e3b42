/*
 * Adds cursed energy to each player in server.method_3760().method_14571() at the end of every
 * server tick. A player is skipped while CursedEnergySystem.isCurseEnergySleep is true for their
 * stored regen timeout, or when their energy already meets the maximum. Otherwise they gain the
 * amount chosen by getRegenAmount.
 */
package net.zaldadex.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.game.system.cursed_energy.CursedEnergySystem;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class CursedEnergyRegenerationHandler implements ServerTickEvents.EndTick {
    @Override
    public void onEndTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (!CursedEnergySystem.isCurseEnergySleep(player, CursedEnergyData.getRegenTimeout((IEntityDataSaver) player)) && !isPlayerAtMaxEnergy(player)) {
                CursedEnergyData.setEnergy((IEntityDataSaver) player,
                        CursedEnergyData.getEnergy((IEntityDataSaver) player) + getRegenAmount(player));
            }
        }
    }

    /**
     * Uses the rest regen rate when player.method_6113() is true and the base rate otherwise; with
     * rates of 2 and 50, a player at 10 energy reaches 12 or 60 in one tick.
     */
    private static int getRegenAmount(class_3222 player) {
        if (player.method_6113()) {
            return CursedEnergyData.getRestRegenRate((IEntityDataSaver) player);
        } else {
            return CursedEnergyData.getBaseRegenRate((IEntityDataSaver) player);
        }
    }

    private static boolean isPlayerAtMaxEnergy(class_3222 player) {
        IEntityDataSaver p = (IEntityDataSaver) player;

        int currentEnergy = CursedEnergyData.getEnergy(p);
        int maxEnergy = CursedEnergyData.getMaxEnergy(p);
        return currentEnergy >= maxEnergy;
    }
}
