/*
 * Holder ability that exposes one slot backed by two registered abilities, supernova for players
 * in CONVERGENCE and crimson_binding for every other blood control type. Server hooks decide per
 * call from the given player's stored type. Client display getters decide from the local player's
 * persistent data, and in a non-client environment those getters return the values passed to this
 * holder's constructor.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation.holder_abilities;

import java.util.List;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_746;

public class BloodUtility extends Ability {
    /**
     * Both lookups happen while the object is built, so "supernova" and "crimson_binding" have to
     * be in AbilityRegistry before this constructor runs.
     */
    final Ability Supernova = AbilityRegistry.getAbilityByIdentifier("supernova");
    final Ability CrimsonBinding = AbilityRegistry.getAbilityByIdentifier("crimson_binding");

    public BloodUtility(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        // Assertions are off unless the JVM enables them, so a null target may otherwise go
        // unnoticed until a forwarded call throws.
        assert Supernova != null;
        assert CrimsonBinding != null;
    }

    @Override
    public void onLoad() {

    }

    /**
     * Cast handling and hold-function setup stay with the base class; only the hold, release and
     * display paths depend on the mode.
     */
    @Override
    public class_3545<Boolean, Long> onCast(class_3222 player, long heldDuration) {
        return super.onCast(player, heldDuration);
    }

    @Override
    public void addHoldFunctions() {
        super.addHoldFunctions();
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
    }

    /**
     * Routing is decided per call. A CONVERGENCE player's hold reaches Supernova, and a player
     * with any other type, or none stored, reaches CrimsonBinding.
     */
    @Override
    public void onHold(class_3222 player) {
        if (isInConvergenceServer(player)) Supernova.onHold(player);
        else CrimsonBinding.onHold(player);
    }

    @Override
    public void onRelease(class_3222 player) {
        if (isInConvergenceServer(player)) Supernova.onRelease(player);
        else CrimsonBinding.onRelease(player);
    }

    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsClient() {
        if (isInConvergence()) return Supernova.getHoldFunctionsClient();
        else return CrimsonBinding.getHoldFunctionsClient();
    }

    /**
     * Uses the server-side check on the supplied player, so the returned hold functions match the
     * same target that onHold and onRelease will call.
     */
    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsServer(class_3222 player) {
        if (isInConvergenceServer(player)) return Supernova.getHoldFunctionsServer(player);
        else return CrimsonBinding.getHoldFunctionsServer(player);
    }

    @Override
    public List<class_2561> getHoldFunctionNames() {
        // Without the client environment, the holder's own values are returned, because the client
        // mode check needs a local player. Every getter below repeats this guard.
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getHoldFunctionNames();
        if (isInConvergence()) return Supernova.getHoldFunctionNames();
        else return CrimsonBinding.getHoldFunctionNames();
    }


    @Override
    public List<class_2561> getDescription() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getDescription();
        if (isInConvergence()) return Supernova.getDescription();
        else return CrimsonBinding.getDescription();
    }

    @Override
    public float getCooldown() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getCooldown();
        if (isInConvergence()) return Supernova.getCooldown();
        else return CrimsonBinding.getCooldown();
    }

    @Override
    public class_2561 getDisplayName() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getDisplayName();
        if (isInConvergence()) return Supernova.getDisplayName();
        else return CrimsonBinding.getDisplayName();
    }

    @Override
    public float getDamage() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getDamage();
        if (isInConvergence()) return Supernova.getDamage();
        else return CrimsonBinding.getDamage();
    }

    @Override
    public float getCost() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getCost();
        if (isInConvergence()) return Supernova.getCost();
        else return CrimsonBinding.getCost();
    }

    @Override
    public class_2960 getAbilityImage() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getAbilityImage();
        if (isInConvergence()) return Supernova.getAbilityImage();
        else return CrimsonBinding.getAbilityImage();
    }

    /**
     * Reads "blood_control_type" from the local client player's persistent data and compares it
     * with CONVERGENCE's ID. With no local player it yields false, so CrimsonBinding's data is
     * shown.
     */
    private boolean isInConvergence() {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            return Objects.equals(((IEntityDataSaver) player).getPersistentData().method_10558("blood_control_type"), BloodControlData.BloodControlType.CONVERGENCE.getID());
        }
        return false;
    }

    /**
     * Looks up the stored type through BloodControlData for the given player, which keeps each
     * player's routing independent on the server.
     */
    private boolean isInConvergenceServer(class_3222 player) {
        return BloodControlData.getBloodControlType((IEntityDataSaver) player) == BloodControlData.BloodControlType.CONVERGENCE;
    }

}
