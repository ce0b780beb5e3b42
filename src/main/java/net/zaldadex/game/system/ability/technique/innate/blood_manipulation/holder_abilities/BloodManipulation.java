/*
 * Holder ability that fills one slot for two registered abilities and forwards each call to one of
 * them by the player's blood control type: CONVERGENCE selects piercing_blood, and any other type
 * selects slicing_exorcism. Hold, release and server hold functions test the given player's stored
 * type. Display getters test the local client player's persistent data instead, and outside the
 * client they fall back to this holder's own constructor values.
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

public class BloodManipulation extends Ability {
    /**
     * Field initialisers run right after the super call, so both targets are looked up in
     * AbilityRegistry at construction, and both must already be registered by then.
     */
    final Ability PiercingBlood = AbilityRegistry.getAbilityByIdentifier("piercing_blood");

    final Ability SlicingExorcism = AbilityRegistry.getAbilityByIdentifier("slicing_exorcism");

    public BloodManipulation(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        // These checks run only with assertions enabled; without them, a missing registration
        // shows up later as a NullPointerException on the first forwarded call.
        assert PiercingBlood != null;
        assert SlicingExorcism != null;
    }

    @Override
    public void onLoad() {

    }

    /**
     * Casting is not routed by mode and keeps the base Ability behaviour, as addHoldFunctions does
     * below.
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
     * The mode is read again on each call, so changing type during a hold changes which target
     * gets later calls. For example, CONVERGENCE sends this hold to PiercingBlood, while any other
     * or unset type sends it to SlicingExorcism.
     */
    @Override
    public void onHold(class_3222 player) {
        if (isInConvergenceServer(player)) {
            PiercingBlood.onHold(player);
        } else {
            SlicingExorcism.onHold(player);
        }
    }

    @Override
    public void onRelease(class_3222 player) {
        if (isInConvergenceServer(player)) {
            PiercingBlood.onRelease(player);
        } else {
            SlicingExorcism.onRelease(player);
        }
    }

    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsClient() {
        if (isInConvergence()) return PiercingBlood.getHoldFunctionsClient();
        else return SlicingExorcism.getHoldFunctionsClient();
    }

    @Override
    public List<class_2561> getHoldFunctionNames() {
        // Outside the client environment the holder reports its own base values, because the mode
        // check used here reads the client's local player. The same guard opens each getter below.
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getHoldFunctionNames();
        if (isInConvergence()) return PiercingBlood.getHoldFunctionNames();
        else return SlicingExorcism.getHoldFunctionNames();
    }

    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsServer(class_3222 player) {
        if (isInConvergenceServer(player)) return PiercingBlood.getHoldFunctionsServer(player);
        else return SlicingExorcism.getHoldFunctionsServer(player);
    }

    @Override
    public List<class_2561> getDescription() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getDescription();
        if (isInConvergence()) return PiercingBlood.getDescription();
        else return SlicingExorcism.getDescription();
    }

    @Override
    public float getCooldown() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getCooldown();
        if (isInConvergence()) return PiercingBlood.getCooldown();
        else return SlicingExorcism.getCooldown();
    }

    @Override
    public class_2561 getDisplayName() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getDisplayName();
        if (isInConvergence()) return PiercingBlood.getDisplayName();
        else return SlicingExorcism.getDisplayName();
    }

    @Override
    public float getDamage() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getDamage();
        if (isInConvergence()) return PiercingBlood.getDamage();
        else return SlicingExorcism.getDamage();
    }

    @Override
    public float getCost() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getCost();
        if (isInConvergence()) return PiercingBlood.getCost();
        else return SlicingExorcism.getCost();
    }

    @Override
    public class_2960 getAbilityImage() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return super.getAbilityImage();
        if (isInConvergence()) return PiercingBlood.getAbilityImage();
        else return SlicingExorcism.getAbilityImage();
    }

    /**
     * Compares the string stored under "blood_control_type" in the local player's persistent data
     * with CONVERGENCE's ID, and answers false when that player field is null, which makes the
     * getters show SlicingExorcism data.
     */
    private boolean isInConvergence() {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            return Objects.equals(((IEntityDataSaver) player).getPersistentData().method_10558("blood_control_type"), BloodControlData.BloodControlType.CONVERGENCE.getID());
        }
        return false;
    }

    /**
     * Asks BloodControlData for this specific player's type, so on the server each player is
     * routed by their own stored mode.
     */
    private boolean isInConvergenceServer(class_3222 player) {
        return BloodControlData.getBloodControlType((IEntityDataSaver) player) == BloodControlData.BloodControlType.CONVERGENCE;
    }

}
