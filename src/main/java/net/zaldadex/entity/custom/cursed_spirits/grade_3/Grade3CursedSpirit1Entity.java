/*
 * Defines a grade-three cursed spirit whose look varies per entity: a skin index and a model scale
 * held in field_6011 under the class_2940 keys declared here. method_5693 registers both keys with
 * defaults, the constructor then replaces the scale with a random one, and method_5652 and
 * method_5749 save and restore both values under fixed NBT keys. attackPredicate plays a one-shot
 * attack clip whenever field_6252 is set and the controller is idle, then clears the flag. Its
 * brain is built the same way as the grade-two spirit's, but the fight group only walks in and
 * uses melee.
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

public class Grade3CursedSpirit1Entity extends CursedSpiritEntity implements SmartBrainOwner<Grade3CursedSpirit1Entity> {

    /**
     * Bound for the skin index drawn in method_5693; indices start at 0.
     */
    private static final int TOTAL_SKIN_COUNT = 6;
    /**
     * The constructor draws the scale from nextFloat(2.0F, 3.5F), which excludes 3.5, so only the
     * 3.5 default from method_5693 reaches the maximum exactly.
     */
    private static final float MINIMUM_MODEL_SCALE = 2.0F;
    private static final float MAXIMUM_MODEL_SCALE = 3.5F;
    /**
     * Static so every instance shares one key for the skin index. The integer serializer must
     * match the int values stored under it.
     */
    private static final class_2940<Integer> RANDOM_SKIN_INT = class_2945.method_12791(Grade3CursedSpirit1Entity.class, class_2943.field_13327);
    /**
     * The float serializer must match the float values written by setModelScale.
     */
    private static final class_2940<Float> MODEL_SCALE = class_2945.method_12791(Grade3CursedSpirit1Entity.class, class_2943.field_13320);

    public Grade3CursedSpirit1Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.GRADE3);
        // setModelScale writes to MODEL_SCALE, so that key must already be registered through
        // method_5693. A scale loaded later by method_5749 replaces this random value.
        this.setModelScale(new Random().nextFloat(MINIMUM_MODEL_SCALE, MAXIMUM_MODEL_SCALE));
    }

    public int method_6110() {
        // A draw of 3 gives 11.
        return field_5974.method_43048(5) + 8;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // The skin index is randomised when the keys are registered, so a new entity gets one of
        // TOTAL_SKIN_COUNT skins with no further call.
        builder.method_56912(RANDOM_SKIN_INT, field_5974.method_43048(TOTAL_SKIN_COUNT));
        // A placeholder default that the constructor immediately replaces with a random scale.
        builder.method_56912(MODEL_SCALE, 3.5F);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    /**
     * The NBT keys written here must match the ones method_5749 reads, or saved skins and scales
     * are lost on reload.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("RandomSkinInt", this.getRandomSkinInt());
        nbt.method_10548("ModelScale", this.getModelScale());
    }

    /**
     * Each value is restored only if its key is present. Otherwise the entity keeps the random
     * skin from method_5693 and the random scale from the constructor. Stored values are used
     * as-is, with no clamping to TOTAL_SKIN_COUNT or the scale range.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("RandomSkinInt")) {
            this.setRandomSkinInt(nbt.method_10550("RandomSkinInt"));
        }
        if (nbt.method_10545("ModelScale")) {
            this.setModelScale(nbt.method_10583("ModelScale"));
        }
    }

    /**
     * Same attribute set as the grade-two spirit, but the first value is 30 instead of 50 and the
     * third is 0.2 instead of 0.35.
     */
    public static class_5132.class_5133 setAttributes(){
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 30D)
                .method_26868(class_5134.field_23721, 10D)
                .method_26868(class_5134.field_23719, 0.2D)
                .method_26868(class_5134.field_23718, 0.2D)
                .method_26868(class_5134.field_23717, 35D)
                .method_26868(class_5134.field_23723, 0.2D);
    }

    /**
     * Returns true unconditionally.
     */
    @Override
    protected boolean method_29920() {
        return true;
    }

    @Override
    public PlayState attackPredicate(AnimationState<GeoAnimatable> animationState) {
        // Starts only when field_6252 is set and the controller has STOPPED, so a swing already
        // playing is never cut off. Clearing field_6252 at the end makes each raise of the flag
        // play exactly one swing.
        if(this.field_6252 && animationState.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            this.method_5783(class_3417.field_14692, new Random().nextFloat(0.5F, 1.0F), new Random().nextFloat(0.8F, 1.5F));
            // Playback at four times normal speed keeps the swing short.
            animationState.getController().setAnimationSpeed(4);
            // Resets the controller so the same PLAY_ONCE clip can restart after it has already
            // finished.
            animationState.getController().forceAnimationReset();
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade3_cursed_spirit1.attack", Animation.LoopType.PLAY_ONCE));
            this.field_6252 = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        if(animationState.isMoving()){
            // Slows the move clip to 0.65 of its authored speed.
            animationState.getController().setAnimationSpeed(0.65F);
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade3_cursed_spirit1.move", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade3_cursed_spirit1.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    /**
     * Reads the skin index from field_6011 under RANDOM_SKIN_INT.
     */
    public int getRandomSkinInt() {
        return field_6011.method_12789(RANDOM_SKIN_INT);
    }

    /**
     * Writes through field_6011 under RANDOM_SKIN_INT; method_5749 uses this when restoring from
     * NBT.
     */
    public void setRandomSkinInt(int randomSkinInt) {
        this.field_6011.method_12778(RANDOM_SKIN_INT, randomSkinInt);
    }

    /**
     * Reads the model scale from field_6011 under MODEL_SCALE.
     */
    public float getModelScale(){
        return field_6011.method_12789(MODEL_SCALE);
    }

    /**
     * Used both by the constructor's random draw and by method_5749 when loading.
     */
    public void setModelScale(float modelScale){
        this.field_6011.method_12778(MODEL_SCALE, modelScale);
    }

    @Nullable
    protected class_3414 method_5994() {
        return ModSounds.SPIRIT_SOUND1;
    }

    /**
     * Each play draws its two numeric arguments from fresh Random instances; nothing plays if
     * method_5994 returns null.
     */
    @Override
    public void method_5966() {
        class_3414 soundEvent = this.method_5994();
        if (soundEvent != null) {
            this.method_5783(soundEvent, new Random().nextFloat(0.2F, 0.3F), new Random().nextFloat(0.2F, 0.8F));
        }
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }

    /**
     * Looks the sound up through method_6011(source), so overriding that method changes what plays
     * here.
     */
    @Override
    protected void method_6013(class_1282 source) {
        class_3414 soundEvent = this.method_6011(source);
        if (soundEvent != null) {
            this.method_5783(soundEvent, new Random().nextFloat(0.2F, 0.5F), new Random().nextFloat(1.6F, 2.0F));
        }
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_28288;
    }

    /**
     * Installs the SmartBrain that the sensor and task methods below configure.
     */
    @Override
    protected class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this);
    }

    /**
     * Without this call the brain never runs and the entity stands still.
     */
    @Override
    protected void method_5958() {
        tickBrain(this);
    }

    /**
     * Only instances of class_1657, class_1646, class_1439 or NPCEntity count as nearby targets;
     * HurtBySensor adds whoever hurt this entity.
     */
    @Override
    public List<? extends ExtendedSensor<? extends Grade3CursedSpirit1Entity>> getSensors() {
        return ObjectArrayList.of(new NearbyLivingEntitySensor<Grade3CursedSpirit1Entity>()
                        .setPredicate((target, entity) -> (target instanceof class_1657
                                || target instanceof class_1646
                                || target instanceof class_1439
                                || target instanceof NPCEntity)),
                new HurtBySensor<>());
    }

    /**
     * Runs in every activity. MoveToWalkTarget carries out the walk targets set by the idle and
     * fight tasks.
     */
    @Override
    public BrainActivityGroup<? extends Grade3CursedSpirit1Entity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    /**
     * Targeting takes priority over looking around, and each idle run either wanders or waits 30
     * to 59 ticks.
     */
    @Override
    public BrainActivityGroup<? extends Grade3CursedSpirit1Entity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<>(), // Still wants to retaliate
                        new SetPlayerLookTarget<>(), // Still wants to look at the player
                        new SetRandomLookTarget<>() // Still wants to look around like an idiot
                ),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>(), // Still want to walk around
                        new Idle<>().runFor(entity -> new Random().nextInt(30, 60)) // Still want to stare off into space for 30-60 ticks
                )
        );
    }

    /**
     * Unlike the grade-two spirit, there are no charge or leap moves and no stun check, so in a
     * fight this spirit only walks toward its target and uses melee. AnimatableMeleeAttack(0)
     * applies its hit with no delay.
     */
    @Override
    public BrainActivityGroup<? extends Grade3CursedSpirit1Entity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(), // Still want to stop looking at a target we can't see
                new LookAtAttackTarget<>(), // Still want to keep looking at our attack target
                new SetWalkTargetToAttackTarget<>(), // Still want to move towards our attack target
                new AnimatableMeleeAttack<>(0) // Still want to do our classic melee attack
        );
    }
}
