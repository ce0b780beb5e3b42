/*
 * Defines a grade-3 cursed spirit mob with the same SmartBrainLib brain and sound hooks as its
 * sibling, plus two synchronised per-entity values, a skin index and a model scale. Both values
 * live in field_6011 slots keyed by the static RANDOM_SKIN_INT and MODEL_SCALE objects.
 * method_5693 seeds defaults, the constructor then redraws the scale, and method_5652 and
 * method_5749 copy both values to and from the nbt compound under fixed string keys. A second
 * GeckoLib predicate plays a one-shot attack animation whenever field_6252 is set and its
 * controller has stopped, then clears the flag.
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
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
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
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class Grade3CursedSpirit3Entity extends CursedSpiritEntity implements SmartBrainOwner<Grade3CursedSpirit3Entity> {
    /**
     * Upper bound for the skin index drawn in method_5693; passing it to method_43048 is meant to
     * yield indices 0 to 3.
     */
    private static final int TOTAL_SKIN_COUNT = 4;
    /**
     * Lower bound for the random scale drawn in the constructor, inclusive under nextFloat(origin,
     * bound).
     */
    private static final float MINIMUM_MODEL_SCALE = 2f;
    /**
     * Exclusive upper bound for the constructor's random scale, and also the default seeded in
     * method_5693.
     */
    private static final float MAXIMUM_MODEL_SCALE = 3f;

    /**
     * Static keys created once per class; getters and setters pass them to field_6011, so each
     * must be given a default in method_5693 before it is read.
     */
    private static final class_2940<Integer> RANDOM_SKIN_INT =
            class_2945.method_12791(Grade3CursedSpirit3Entity.class, class_2943.field_13327);
    private static final class_2940<Float> MODEL_SCALE =
            class_2945.method_12791(Grade3CursedSpirit3Entity.class, class_2943.field_13320);

    /**
     * Fixes the rank at GRADE3, then overwrites the scale default with a fresh value in [2.0, 3.0)
     * for each new instance.
     */
    public Grade3CursedSpirit3Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.GRADE3);
        this.setModelScale(new Random().nextFloat(MINIMUM_MODEL_SCALE, MAXIMUM_MODEL_SCALE));
    }

    @Override
    public int method_6110() {
        return field_5974.method_43048(5) + 8;
    }

    /**
     * Calls super first so inherited slots are registered, then gives both keys their defaults: a
     * random skin index and the maximum scale of 3.0.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(RANDOM_SKIN_INT, this.field_5974.method_43048(TOTAL_SKIN_COUNT));
        builder.method_56912(MODEL_SCALE, MAXIMUM_MODEL_SCALE);
    }

    /**
     * Writes both values under "RandomSkinInt" and "ModelScale"; these strings must match the ones
     * read in method_5749 or saved values are lost on load.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("RandomSkinInt", this.getRandomSkinInt());
        nbt.method_10548("ModelScale", this.getModelScale());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        // Each key is restored only when the method_10545 check on it passes, so a compound
        // missing a key keeps the value chosen at construction.
        super.method_5749(nbt);
        if (nbt.method_10545("RandomSkinInt")) {
            this.setRandomSkinInt(nbt.method_10550("RandomSkinInt"));
        }
        if (nbt.method_10545("ModelScale")) {
            this.setModelScale(nbt.method_10583("ModelScale"));
        }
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
     * Same base builder and values as Grade3CursedSpirit2Entity except the second (6 instead of 4)
     * and third (0.3 instead of 0.35).
     */
    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 30)
                .method_26868(class_5134.field_23721, 6)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23718, 0.2)
                .method_26868(class_5134.field_23717, 35)
                .method_26868(class_5134.field_23723, 0.2);
    }

    @Override
    public PlayState attackPredicate(AnimationState<GeoAnimatable> animationState) {
        // The attack starts only when field_6252 is set and the controller is stopped; if another
        // animation is still playing, the flag stays set and the attack waits for a later frame.
        if(this.field_6252 && animationState.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            // Forces a reset so the once-only clip replays from its start at four times speed even
            // if it was the last animation played.
            animationState.getController().setAnimationSpeed(4f);
            animationState.getController().forceAnimationReset();
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade3_cursed_spirit2.attack", Animation.LoopType.PLAY_ONCE));
            // Clearing the flag makes one request produce exactly one attack animation; otherwise
            // it would restart every time the controller stopped.
            this.field_6252 = false;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        // The move branch sets no speed, so it keeps whatever speed was last set on this
        // controller, which is 1.0 after any idle frame.
        if (animationState.isMoving()) {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade3_cursed_spirit2.move", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        animationState.getController().setAnimationSpeed(1d);
        animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade3_cursed_spirit2.idle", Animation.LoopType.LOOP));

        return PlayState.CONTINUE;
    }

    /**
     * Reads the skin index from the slot seeded in method_5693 or restored in method_5749; this
     * class never range-checks it.
     */
    public int getRandomSkinInt() {
        return this.field_6011.method_12789(RANDOM_SKIN_INT);
    }

    public void setRandomSkinInt(int randomSkinInt) {
        this.field_6011.method_12778(RANDOM_SKIN_INT, randomSkinInt);
    }

    public float getModelScale() {
        return this.field_6011.method_12789(MODEL_SCALE);
    }

    /**
     * Used by both the constructor and method_5749, so a loaded scale replaces the random one
     * drawn at construction.
     */
    public void setModelScale(float modelScale) {
        this.field_6011.method_12778(MODEL_SCALE, modelScale);
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        return ModSounds.SPIRIT_SOUND2;
    }

    @Override
    public void method_5966() {
        class_3414 soundEvent = this.method_5994();
        if (soundEvent != null) {
            // A new Random per call; the floats fall in [0.1, 0.2) and [1.2, 1.8), each origin
            // inclusive and each bound exclusive.
            this.method_5783(soundEvent, new Random().nextFloat(0.1f, 0.2f), new Random().nextFloat(1.2f, 1.8f));
        }
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }

    @Override
    protected void method_6013(class_1282 source) {
        // Plays whatever method_6011 returns unless it is null; the floats fall in [0.5, 1.0) and
        // [1.6, 2.0).
        class_3414 soundEvent = this.method_6011(source);
        if (soundEvent != null) {
            this.method_5783(soundEvent, new Random().nextFloat(0.5f, 1.0f), new Random().nextFloat(1.6f, 2.0f));
        }
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_28288;
    }

    /**
     * SmartBrainProvider builds the brain from getSensors and the three task-group methods below.
     */
    @Override
    protected class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void method_5958() {
        // Advances the SmartBrainLib brain; without this call none of the sensors or tasks run.
        tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<? extends Grade3CursedSpirit3Entity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<Grade3CursedSpirit3Entity>()
                        .setPredicate((target, entity) -> target instanceof class_1657 || target instanceof class_1646
                                || target instanceof class_1439 || target instanceof NPCEntity),
                new HurtBySensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade3CursedSpirit3Entity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade3CursedSpirit3Entity> getIdleTasks() {
        // Idle tasks: the first applicable of target, player look or random look, plus either a
        // random walk or 30 to 59 idle ticks.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<Grade3CursedSpirit3Entity>(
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
    public BrainActivityGroup<? extends Grade3CursedSpirit3Entity> getFightTasks() {
        // Unlike its sibling there is no idle pause with a cooldown, so after validating, facing
        // and approaching the target it goes straight to AnimatableMeleeAttack with a delay of 0
        // ticks.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(),
                new LookAtAttackTarget<>(),
                new SetWalkTargetToAttackTarget<>(),
                new AnimatableMeleeAttack<>(0)
        );
    }
}
