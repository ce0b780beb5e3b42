/*
 * Defines a grade-3 cursed spirit mob whose behaviour runs on SmartBrainLib and whose looping
 * animations are picked by a GeckoLib predicate. method_28306 hands a SmartBrainProvider the
 * sensors and the core, idle and fight task groups declared below, and method_5958 advances that
 * brain through tickBrain. The sensors supply nearby filtered entities and the last attacker, and
 * TargetOrRetaliate turns either into an attack target, which moves the brain from idle tasks to
 * fight tasks. Each sound hook pairs a method that returns a sound with a method that plays it
 * using freshly randomised float arguments.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_3;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.sound.ModSounds;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4095;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class Grade3CursedSpirit2Entity extends CursedSpiritEntity implements SmartBrainOwner<Grade3CursedSpirit2Entity> {

    /**
     * Fixes the rank at GRADE3 for every instance; the entity type and world are passed through
     * unchanged.
     */
    public Grade3CursedSpirit2Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.GRADE3);
    }

    @Override
    public int method_6110() {
        return field_5974.method_43048(5) + 8;
    }

    /**
     * Only delegates to the superclass, so per-tick behaviour is whatever CursedSpiritEntity
     * provides.
     */
    @Override
    public void method_5773() {
        super.method_5773();
    }

    /**
     * Builds on the class_1588 base builder; every value here except the second and third matches
     * Grade3CursedSpirit3Entity, which uses 6 and 0.3 instead of 4 and 0.35.
     */
    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 30)
                .method_26868(class_5134.field_23721, 4)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23718, 0.2)
                .method_26868(class_5134.field_23717, 35)
                .method_26868(class_5134.field_23723, 0.2);
    }

    @Override
    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        // Moving plays the move loop at full controller speed; any other state falls through to
        // the idle loop.
        if (animationState.isMoving()) {
            animationState.setControllerSpeed(1.0f);
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade3_cursed_spirit2.move", Animation.LoopType.LOOP));

            return PlayState.CONTINUE;
        }

        // The idle loop runs at half speed, and because each branch sets its own speed, switching
        // back to moving restores 1.0.
        animationState.setControllerSpeed(0.5f);
        animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade3_cursed_spirit2.idle", Animation.LoopType.LOOP));

        return PlayState.CONTINUE;
    }

    /**
     * Returns true whatever distance is passed, so the result never depends on how far away
     * anything is.
     */
    @Override
    public boolean method_5640(double distance) {
        return true;
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        return ModSounds.SPIRIT_SOUND1;
    }

    @Override
    public void method_5966() {
        // Reads the sound through method_5994 instead of the constant so that an override
        // returning null is skipped rather than played.
        class_3414 soundEvent = this.method_5994();
        if (soundEvent != null) {
            // A new Random is built per call; nextFloat(origin, bound) includes the origin and
            // excludes the bound, so the floats fall in [0.2, 0.3) and [0.2, 0.8).
            this.method_5783(soundEvent, new Random().nextFloat(0.2f, 0.3f), new Random().nextFloat(0.2f, 0.8f));
        }
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }

    @Override
    protected void method_6013(class_1282 source) {
        // Same null guard as the ambient sound, here fed from method_6011 with the damage source;
        // the two floats fall in [0.2, 0.5) and [1.6, 2.0).
        class_3414 soundEvent = this.method_6011(source);
        if (soundEvent != null) {
            this.method_5783(soundEvent, new Random().nextFloat(0.2f, 0.5f), new Random().nextFloat(1.6f, 2.0f));
        }
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_28288;
    }

    /**
     * SmartBrainProvider builds the brain from getSensors and the three task-group methods, so
     * changes to those lists take effect through here.
     */
    @Override
    protected class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void method_5958() {
        // Runs the SmartBrainLib brain for this entity each time this hook fires; without it the
        // sensors and tasks never execute.
        tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<? extends Grade3CursedSpirit2Entity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<Grade3CursedSpirit2Entity>()
                        .setPredicate((target, entity) -> target instanceof class_1657 || target instanceof class_1646
                                || target instanceof class_1439 || target instanceof NPCEntity),
                new HurtBySensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade3CursedSpirit2Entity> getCoreTasks() {
        // Core tasks run in every activity: looking at the look target, walking to the walk target
        // and staying afloat in fluids.
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade3CursedSpirit2Entity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<Grade3CursedSpirit2Entity>(
                        new TargetOrRetaliate<>(),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>(),
                        new Idle<>().runFor(entity -> new Random().nextInt(30, 60))
                )
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade3CursedSpirit2Entity> getFightTasks() {
        // InvalidateAttackTarget clears a target that is no longer valid, which ends the fight
        // tasks; the next two keep the entity facing and walking toward it.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(),
                new LookAtAttackTarget<>(),
                new SetWalkTargetToAttackTarget<>(),
                new OneRandomBehaviour<>(
                        new Idle<>()
                ).cooldownFor(entity -> new Random().nextInt(20, 100)),
                new AnimatableMeleeAttack<>(0)
        );
    }
}
