/*
 * Hooks class_1657 so that a stun blocks jumping and movement, attacks record a combat tag, and
 * incoming damage passes through the mod's defensive abilities. The isGuarding flag is the state
 * shared by the hooks: onTickMovement sets and clears it from method_5715 while combat mode is on
 * and starts the guard cooldown on release, and the damage-amount hook reads it to cut the damage.
 * On each damage call the @ModifyVariable hook rescales the amount, while the cancellable @Inject
 * at the same head may cancel the whole hit through Sixth Sense, combat mode or a counter.
 * isAreaClear serves the Sixth Sense teleport.
 */
package net.zaldadex.mixin;

import java.util.Objects;
import java.util.Random;

import net.zaldadex.ProjectJJK;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.CombatModeData;
import net.zaldadex.data.CounterData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.StunData;
import net.zaldadex.data.TaggedEntity;
import net.zaldadex.data.interfaces.IPlayerEntityData;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.event.custom.GuardActiveEvent;
import net.zaldadex.event.custom.GuardExitEvent;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.boogie_woogie.SixthSense;
import net.zaldadex.game.system.ability.technique.learnable.Guard;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.damage_type.DamageCategory;
import net.zaldadex.util.damage_type.DamageTypeCategories;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_8110;
import net.minecraft.class_8111;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements IPlayerEntityData {
    /**
     * Turned on by onTickMovement when a guard starts and off when it ends; the damage-amount hook
     * reads it through isGuarding().
     */
    @Unique
    private boolean isGuarding = false;
    @Unique
    private float modifiedDamageAmount = 0.0f;
    /**
     * Fetched from the registry by the "guard" id when each instance is built; its
     * damageReductionPercentage sets how much a guarding player's damage is cut.
     */
    @Unique
    Guard guard = (Guard) AbilityRegistry.getAbilityByIdentifier("guard");

    @Shadow
    public abstract void method_7324(class_1297 entity);

    @Override
    public boolean isGuarding() {
        return isGuarding;
    }

    /**
     * Other code can force the guard state here, but onTickMovement overwrites it whenever
     * method_5715 changes during combat mode.
     */
    @Override
    public void setGuarding(boolean guarding) {
        this.isGuarding = guarding;
    }

    /**
     * Cancels the jump only for a class_3222 instance that StunData reports as stunned; other
     * instances jump as usual.
     */
    @Inject(method = "jump", at = @At("HEAD"), cancellable = true)
    public void onJump(CallbackInfo ci) {
        if (((Object) this) instanceof class_3222 serverPlayer) {
            if (StunData.isStunned((IEntityDataSaver) serverPlayer)) {
                ci.cancel();
            }
        }
    }

    /**
     * Only on the side where field_9236 is false, and only when a class_3222 strikes a class_1309,
     * records that target as the combat tag stored under the player's method_5667 key, with 35 as
     * its first argument.
     */
    @Inject(method = "attack", at = @At("HEAD"))
    public void onAttack(class_1297 entity, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        if (!player.method_37908().field_9236) {
            if (entity instanceof class_1309 target) {
                if (player instanceof class_3222) {
                    // Whichever branch runs, the entry becomes a fresh TaggedEntity, so every hit
                    // restarts the tag; requireNonNull throws if method_5682 returns null.
                    if (ProjectJJK.combatTag.containsKey(player.method_5667())) {
                        ProjectJJK.combatTag.replace(player.method_5667(),
                                new TaggedEntity(
                                        35,
                                        target,
                                        Objects.requireNonNull(player.method_5682())
                                ));
                    } else ProjectJJK.combatTag.put(
                            player.method_5667(),
                            new TaggedEntity(
                                    35,
                                    target,
                                    Objects.requireNonNull(player.method_5682())
                            )
                    );
                }
            }
        }
    }

    @Inject(method = "tickMovement", at = @At("HEAD"), cancellable = true)
    public void onTickMovement(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // With STUN, velocity is zeroed, field_6007 is set and the vanilla tick is cancelled, but
        // ci.cancel() does not return, so the speed reset and guard checks below still run this
        // tick.
        if (player.method_6059(ModEffects.STUN)) {
            player.method_18800(0.0, 0.0, 0.0);
            player.field_6007 = true;
            ci.cancel();
        }

        if (player instanceof class_3222 serverPlayer) {
            // The reset is applied on every tick to any class_3222, stunned or not.
            PlayerManager.resetMoveSpeedToNormal(serverPlayer);
        }

        Ability ability = AbilityRegistry.getAbilityByIdentifier("guard");

        if (ability != null) {
            // The cooldown only blocks entering the guard; leaving it is allowed at any time.
            boolean onCD = ProjectJJK.cooldownManager.isOnCooldown(player, ability.getID());

            if (player instanceof class_3222 serverPlayer) {
                if (CombatModeData.isInCombatMode((IEntityDataSaver) player)) {
                    // The guard starts when method_5715 is true, the flag is off and no cooldown
                    // runs, and ends on the first tick method_5715 is false. Outside combat mode
                    // neither branch runs, so a guard already on stays on until combat mode
                    // returns.
                    if (player.method_5715() && !isGuarding && !onCD) {
                        GuardActiveEvent.trigger(serverPlayer);
                        isGuarding = true;
                    } else if (!player.method_5715() && isGuarding) {
                        GuardExitEvent.trigger(serverPlayer);
                        isGuarding = false;
                        // The cooldown starts on release, so it counts from the end of the guard;
                        // getCooldown is truncated to int.
                        ProjectJJK.cooldownManager.startCooldown((class_3222) player, ability.getID(), (int) ability.getCooldown());
                    }
                }
            }
        }
    }

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    public void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;

        // A Sixth Sense cancel does not end this method, so the combat-mode and counter checks
        // below still run on the same hit.
        if (player.method_6059(ModEffects.SIXTH_SENSE))
            sixthSensePassive(player, source, cir);

        if (CombatModeData.isInCombatMode((IEntityDataSaver) player)) {
            // In combat mode, damage matching class_8111.field_42345 is cancelled with no further
            // condition.
            if (source.method_49708(class_8111.field_42345)) {
                cir.cancel();
            }
        }

        if (CounterData.isCounterState((IEntityDataSaver) player)) {
            // The key is null when method_40230 holds nothing, and such a source can never trigger
            // a counter.
            class_5321<class_8110> damageType = source.method_48793().method_40230().isPresent() ? source.method_48793().method_40230().get() : null;
            if (damageType != null) {
                // COUNTER damage is excluded, so the 0.5 damage sent back below cannot itself be
                // countered by an attacker that is also in counter state.
                if (damageType != ModDamageTypes.COUNTER) {
                    if (
                            DamageTypeCategories.getDamageCategory(damageType) == DamageCategory.PHYSICAL
                            || source.method_49708(class_8111.field_42360)
                            || source.method_49708(class_8111.field_42320))
                    {
                        // The counter state is spent on the first qualifying hit, before any
                        // attacker check.
                        cir.cancel();
                        CounterData.setCounter((IEntityDataSaver) player, false);
                        player.method_5783(class_3417.field_14833, 1.0f, 2.0f);
                        class_1309 attacker = (class_1309) source.method_5529();
                        // With no source entity the hit stays cancelled and the state spent, but
                        // nothing strikes back.
                        if (attacker == null) return;
                        if (attacker instanceof class_1657 p) {
                            // A class_1657 attacker is cast to class_3222 and stunned through
                            // PlayerManager with 2; every attacker also gets the STUN effect
                            // below.
                            PlayerManager.stunPlayer((class_3222) p, 2);
                        }
                        class_3218 world = (class_3218) player.method_5770();
                        // The spark sits at the midpoint of the two positions, e.g. player x 10
                        // and attacker x 14 give x 12, at 1.2 above the player's y.
                        class_243 vfxPos = player.method_19538().method_1019(attacker.method_19538()).method_1021(0.5);
                        vfxPos = new class_243(vfxPos.field_1352, player.method_19538().field_1351 + 1.2, vfxPos.field_1350);
                        ParticleUtils.spawnParticleForAll(world, vfxPos, new Vector3f(0, 0, 0), ModParticles.SPARK, 0.5f, 1);
                        // The retaliation is 0.5 COUNTER damage credited to the player, then a
                        // STUN class_1293 built with 20 and 0.
                        attacker.method_5643(ModDamageTypes.of(player.method_5770(), ModDamageTypes.COUNTER, player), 0.5f);
                        attacker.method_6092(new class_1293(ModEffects.STUN, 20, 0));

                        // The ratios run from the attacker to the player, e.g. player x 5 and
                        // attacker x 3 give xRatio 2, and are passed to method_6005 with 0.2.
                        double xRatio = player.method_23317() - attacker.method_23317();
                        double zRatio = player.method_23321() - attacker.method_23321();

                        attacker.method_6005(0.2, xRatio, zRatio);
                    }
                }
            }
        }
    }

    /**
     * Rewrites the first float argument of damage; the factors multiply, so 10 damage from a
     * FLOWING_RED_SCALE attacker to a BLOOD_HARDENING player guarding with 50 percent gives 10 ×
     * 1.2 × 0.7 × 0.5 = 4.2.
     */
    @ModifyVariable(method = "damage", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float onDamage(float amount, class_1282 source) {
        class_1657 player = (class_1657) (Object) this;
        float newAmount = amount;

        // When field_9236 is true the amount passes through unchanged.
        if (player.method_37908().field_9236) return newAmount;

        if (source.method_5529() instanceof class_1309) {
            class_1309 attacker = (class_1309) source.method_5529();
            // damageType may be null here and is handed to getDamageCategory as it is.
            class_5321<class_8110> damageType = source.method_48793().method_40230().isPresent() ? source.method_48793().method_40230().get() : null;
            if (attacker instanceof class_3222) {
                if (DamageTypeCategories.getDamageCategory(damageType) == DamageCategory.PHYSICAL
                        && Objects.equals(InnateClassData.getClass((IEntityDataSaver) attacker), "blood_manipulation")) {
                    BloodControlData.BloodControlType type = BloodControlData.getBloodControlType((IEntityDataSaver) attacker);

                    if (type != null) {
                        if (type == BloodControlData.BloodControlType.FLOWING_RED_SCALE) {
                            newAmount = newAmount * 1.2f;
                        }
                    }
                }
            }
        }

        // BLOOD_HARDENING on the defender cuts damage of every category to 70 percent, with a
        // sound pitched between 1.0 and 1.5.
        if (Objects.equals(InnateClassData.getClass((IEntityDataSaver) player), "blood_manipulation")) {
            BloodControlData.BloodControlType type = BloodControlData.getBloodControlType((IEntityDataSaver) player);

            if (type != null) {
                if (type == BloodControlData.BloodControlType.BLOOD_HARDENING) {
                    player.method_37908().method_8396(
                            null,
                            player.method_24515(),
                            class_3417.field_14833,
                            class_3419.field_15248,
                            0.1F,
                            (new Random().nextFloat() * 0.5f) + 1.0f
                    );
                    newAmount = newAmount * 0.7f;
                }
            }
        }

        if (isGuarding()) {
            int damageReductionPercentage = guard.damageReductionPercentage;
            player.method_37908().method_8396(
                    null,
                    player.method_24515(),
                    class_3417.field_14999,
                    class_3419.field_15248,
                    1.0F,
                    1.0f
            );
            // A percentage of 30 gives a factor of 0.7, and 100 brings the damage to zero.
            newAmount = newAmount * (1.0f - (damageReductionPercentage / 100.0f));
        }

        return newAmount;
    }

    /**
     * Compares a roll from method_43048(100) with getSixthSenseChance, so a chance of 25 succeeds
     * when the roll is below 25.
     */
    @Unique
    private void sixthSensePassive(class_1657 player, class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        Ability ability = AbilityRegistry.getAbilityByIdentifier("sixth_sense");
        if (ability instanceof SixthSense sixthSense) {
            boolean chance = player.method_59922().method_43048(100) < sixthSense.getSixthSenseChance();
            class_5321<class_8110> damageType = source.method_48793().method_40230().isPresent() ? source.method_48793().method_40230().get() : null;
            // The roll is made before the category check, and a success cancels the hit even when
            // field_9236 is true or there is no source entity; the teleport and strike need both
            // the server side and an attacker.
            if (chance && (DamageTypeCategories.getDamageCategory(damageType) == DamageCategory.PHYSICAL || source.method_49708(class_8111.field_42360) || source.method_49708(class_8111.field_42320))) {
                cir.cancel();
                class_1309 targetEntity = (class_1309) source.method_5529();
                if (!player.method_37908().field_9236 && targetEntity != null) {
                    class_3222 serverPlayer = (class_3222) player;
                    // Teleport behind the attacker, if there is room, and strike back
                    // The horizontal direction is taken from the attacker's yaw, so the offset is 3
                    // blocks whatever its pitch, and the player stays at the attacker's height.
                    class_243 rotationVector = new class_243(-Math.sin(Math.toRadians(targetEntity.method_36454())), 0.0, Math.cos(Math.toRadians(targetEntity.method_36454())));

                    // Yaw 0 gives the vector (0, 0, 1), so an attacker at z 10 puts the target at
                    // z 7.
                    class_243 targetPos = targetEntity.method_19538().method_1020(rotationVector.method_1021(3.0));
                    // The block at the target position and the one above it are checked.
                    if (isAreaClear(serverPlayer.method_37908(), targetPos)) {
                        // The sound plays at the destination, while the SparkVFX is placed at the
                        // player's position before the move.
                        serverPlayer.method_37908().method_8396(
                                null,
                                class_2338.method_49638(targetPos),
                                ModSounds.CLAP,
                                player.method_5634(),
                                2.0f,
                                1.0f
                        );

                        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, player.method_37908(), new class_243(2.0, 2.0, 2.0), 0x2CE8F5, 3, 1);
                        sparkVFX.method_23327(player.method_19538().method_10216(), player.method_19538().method_10214(), player.method_19538().method_10215());
                        serverPlayer.method_37908().method_8649(sparkVFX);

                        // The player is moved within its current world, taking the attacker's
                        // method_43078 and method_36455 values rather than its own.
                        serverPlayer.method_14251((class_3218) player.method_37908(), targetPos.method_10216(), targetPos.method_10214(), targetPos.method_10215(), targetEntity.method_43078(), targetEntity.method_36455());

                        // power_punch is cast at once with 0L; requireNonNull throws if that id is
                        // not registered.
                        Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("power_punch")).onCast(serverPlayer, 0L);
                    }
                }
            }
        }
    }

    @Unique
    private boolean isAreaClear(class_1937 world, class_243 position) {
        // method_49638 floors each coordinate, so -0.5 maps to -1.
        class_2338 blockPos = class_2338.method_49638(position);
        // Both the block at the position and the one from method_10084 must pass method_26215; if
        // either fails, the hit stays cancelled and no teleport or strike happens.
        return world.method_8320(blockPos).method_26215() && world.method_8320(blockPos.method_10084()).method_26215();
    }
}
