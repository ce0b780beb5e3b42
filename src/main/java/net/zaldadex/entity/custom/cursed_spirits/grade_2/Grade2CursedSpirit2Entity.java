/*
 * Defines a grade-two cursed spirit mob driven by SmartBrainLib. method_28306 hands the game a
 * SmartBrainProvider built from this entity, and method_5958 ticks that brain. The brain reads the
 * sensor list and the core, idle and fight task groups declared below. The sensors store matching
 * nearby entities and recent attackers in memory, and the idle TargetOrRetaliate uses them to pick
 * a target, which moves the brain into the fight group. GeckoLib calls predicate to pick a looping
 * move or idle clip, and the sound overrides randomise the two numeric play arguments each time.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_2;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zenbeno.SmartBrainLib.movesets.generic.ChargeAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.LeapAttackMoveset;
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

public class Grade2CursedSpirit2Entity extends CursedSpiritEntity implements SmartBrainOwner<Grade2CursedSpirit2Entity> {

    public Grade2CursedSpirit2Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.GRADE2);
    }

    /**
     * Adds a fixed base of 20 to a random draw bounded by 14, so a draw of 5 gives 25. The
     * grade-three spirit uses 8 plus a draw bounded by 5, so this one returns larger values.
     */
    public int method_6110() { return field_5974.method_43048(14) + 20;}

    /**
     * Only calls the parent tick and adds no behaviour of its own.
     */
    @Override
    public void method_5773() {
        super.method_5773();
    }

    /**
     * Starts from the class_1588.method_26828() defaults and overrides six attributes. Next to the
     * grade-three spirit, the first value is 50 instead of 30 and the third is 0.35 instead of
     * 0.2.
     */
    public static class_5132.class_5133 setAttributes(){
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 50D)
                .method_26868(class_5134.field_23721, 10D)
                .method_26868(class_5134.field_23719, 0.35D)
                .method_26868(class_5134.field_23718, 0.2D)
                .method_26868(class_5134.field_23717, 35D)
                .method_26868(class_5134.field_23723, 0.2D);
    }

    @Override
    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        if(animationState.isMoving()){
            // Doubles the controller playback rate while moving, so the move clip cycles twice as
            // fast as authored.
            animationState.setControllerSpeed(2.0F);
            // Uses the grade3_cursed_spirit1 animation keys, so the animation file loaded for this
            // model needs clips with exactly these names.
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade3_cursed_spirit1.move", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        // Idle plays at half speed. Both branches return CONTINUE, so this controller never stops.
        animationState.setControllerSpeed(0.5F);
        animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade3_cursed_spirit1.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    /**
     * Answers true whatever distance is passed.
     */
    @Override
    public boolean method_5640(double distance) {
        return true;
    }

    @Nullable
    protected class_3414 method_5994() {
        return ModSounds.SPIRIT_SOUND1;
    }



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
     * Calls method_6011(source) rather than naming the sound directly, so overriding method_6011
     * also changes what plays here. Both numeric arguments are drawn fresh on every hit.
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
     * Without this provider the entity would not get a SmartBrain, and none of the sensors or task
     * groups below would be used.
     */
    @Override
    protected class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this);
    }

    /**
     * tickBrain is the SmartBrainOwner hook that runs sensors and behaviours. Removing this call
     * freezes all AI.
     */
    @Override
    protected void method_5958() {
        tickBrain(this);
    }

    /**
     * The predicate lets only instances of class_1657, class_1646, class_1439 or NPCEntity into
     * the nearby list, so other living entities, including other spirits, are never auto-targeted.
     * HurtBySensor separately records whoever hurt this entity, which TargetOrRetaliate can use to
     * strike back.
     */
    @Override
    public List<? extends ExtendedSensor<? extends Grade2CursedSpirit2Entity>> getSensors() {
        return ObjectArrayList.of(new NearbyLivingEntitySensor<Grade2CursedSpirit2Entity>()
                        .setPredicate((target, entity) -> (target instanceof class_1657
                                || target instanceof class_1646
                                || target instanceof class_1439
                                || target instanceof NPCEntity)),
                new HurtBySensor<>());
    }

    /**
     * Core tasks run in every activity. MoveToWalkTarget carries out the walk targets that the
     * idle and fight tasks set, so removing it stops all pathing.
     */
    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit2Entity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    /**
     * FirstApplicableBehaviour runs only the first child able to start, so acquiring a target
     * beats looking at a player, which beats random looking. OneRandomBehaviour picks one child
     * per run; Random.nextInt(30, 60) excludes 60, so an idle stint lasts 30 to 59 ticks.
     */
    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit2Entity> getIdleTasks() {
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
     * The random moveset group starts only while entity.method_6059(ModEffects.STUN) is false; the
     * melee attack after it has no such check. After the group runs it waits 20 to 79 ticks.
     * Inside it, a charge lasts 20 ticks and then cools down for 100 to 199 ticks, and a leap
     * cools down for 60 to 99 ticks. The plain Idle option means some rolls do nothing.
     */
    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit2Entity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(), // Still want to stop looking at a target we can't see
                new LookAtAttackTarget<>(), // Still want to keep looking at our attack target
                new SetWalkTargetToAttackTarget<>(), // Still want to move towards our attack target
                new OneRandomBehaviour<>(
                        new ChargeAttackMoveset<>(10, 1.5f).runFor(entity -> 20).cooldownFor(entity -> new Random().nextInt(100, 200)), // Still want to charge in straight lines towards them
                        new LeapAttackMoveset<>(3.5f, 4.0).cooldownFor(entity -> new Random().nextInt(60, 100)), // Still want to Leap towards them
                        new Idle<>()
                ).cooldownFor(entity -> new Random().nextInt(20, 80)).startCondition(entity -> !entity.method_6059(ModEffects.STUN)), // Still want to cooldown these new attacks
                new AnimatableMeleeAttack<>(0) // Still want to do our classic melee attack
        );
    }
}
