/*
 * Defines a grade 2 cursed spirit that walks rather than teleports and fights with a randomized
 * set of movesets. A SmartBrainLib brain built from its own sensors and task groups drives it.
 * Sensors gather four kinds of nearby targets and recent attackers, idle tasks pick a target or
 * wander, and fight tasks close in and choose attacks. Animation comes from three sources: a
 * move/idle predicate, an attack predicate driven by field_6252, and three controllers that the
 * poison, sting and slam movesets trigger by key. Sounds, brain ticking and the target filter
 * match the grade 1 spirit.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_2;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.movesets.cursed_spirits.grade2.koguy.PoisonShootMoveset;
import net.zaldadex.entity.movesets.cursed_spirits.grade2.koguy.StingMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zenbeno.SmartBrainLib.movesets.generic.LeapAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PummelBarrageAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.SlamAttackMoveset;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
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
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * As with the grade 1 spirit, SmartBrainOwner is typed to this class so SmartBrainProvider reads
 * the sensor and task methods below.
 */
public class Grade2CursedSpirit1Entity extends CursedSpiritEntity implements SmartBrainOwner<Grade2CursedSpirit1Entity> {

    /**
     * Chosen on each predicate call: MOVE_ANIMATION while moving, IDLE_ANIMATION otherwise.
     */
    private final RawAnimation IDLE_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.idle", Animation.LoopType.LOOP);
    private final RawAnimation MOVE_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.move", Animation.LoopType.LOOP);

    /**
     * attackPredicate builds these two names as a string from a random 1 or 2 instead of reading
     * these fields, so any rename must change both places.
     */
    private final RawAnimation ATTACK1_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.attack1", Animation.LoopType.PLAY_ONCE);
    private final RawAnimation ATTACK2_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.attack2", Animation.LoopType.PLAY_ONCE);

    /**
     * Each of these three is registered as a triggerable clip on its own controller and plays only
     * when its moveset starts.
     */
    private final RawAnimation SHOOT_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.poison_attack", Animation.LoopType.PLAY_ONCE);
    private final RawAnimation STING_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.sting_attack", Animation.LoopType.PLAY_ONCE);
    private final RawAnimation SLAM_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.slam_attack", Animation.LoopType.PLAY_ONCE);
    

    /**
     * The rank is fixed at GRADE2, and the instance is also registered through GeckoLib's
     * SingletonGeoAnimatable during construction.
     */
    public Grade2CursedSpirit1Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, RankType.GRADE2);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * method_43048(14) yields 0 to 13, so the result spans 20 to 33; a roll of 5 gives 25.
     */
    public int method_6110() {
        return field_5974.method_43048(14) + 20;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    /**
     * Sets six overrides on top of class_1588's defaults; compared with the grade 1 spirit,
     * field_23716 is 50 instead of 60, field_23719 is 0.35 instead of 0.0, and field_23717 is 35
     * instead of 15.
     */
    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 50.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23718, 25.0)
                .method_26868(class_5134.field_23717, 35.0)
                .method_26868(class_5134.field_23723, 0.2);
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);

        // Each predicate returns STOP, so these play only through triggerAnim, and the controller
        // and key strings must match those used in getFightTasks. Speeds differ: 1.0 for slam, 1.5
        // for sting and 0.6 for poison.
        controllers.add(new AnimationController<>(this, "slamController", 0, state -> PlayState.STOP)
                .triggerableAnim("slam_attack", SLAM_ANIMATION).setAnimationSpeed(1.0));
        controllers.add(new AnimationController<>(this, "stingController", 0, state -> PlayState.STOP)
                .triggerableAnim("sting_attack", STING_ANIMATION).setAnimationSpeed(1.5));
        controllers.add(new AnimationController<>(this, "poisonController", 0, state -> PlayState.STOP)
                .triggerableAnim("poison_attack", SHOOT_ANIMATION).setAnimationSpeed(0.6f));
    }

    @Override
    public PlayState attackPredicate(AnimationState<GeoAnimatable> animationState) {
        // Starts an attack clip only when field_6252 is set and this controller has stopped;
        // nextInt(1, 3) yields 1 or 2, choosing attack1 or attack2.
        if(field_6252 && animationState.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            int random = new Random().nextInt(1, 3);

            // Speed 4.0 and a forced reset make the chosen clip restart from its beginning, even
            // when the same one played last time.
            animationState.getController().setAnimationSpeed(4.0);
            animationState.getController().forceAnimationReset();
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade2_cursed_spirit1.attack" + random, Animation.LoopType.PLAY_ONCE));

            // Clearing the flag makes one setting of field_6252 start one clip. While the
            // controller is still playing, the flag stays set, so the swing plays as soon as the
            // clip stops.
            field_6252 = false;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        // Only the moving branch sets the speed to 1.0; the idle branch leaves whatever speed the
        // controller last had.
        if(animationState.isMoving()) {
            animationState.setControllerSpeed(1.0f);
            animationState.getController().setAnimation(MOVE_ANIMATION);
        } else {
            animationState.getController().setAnimation(IDLE_ANIMATION);
        }

        return PlayState.CONTINUE;
    }

    /**
     * True for any distance passed in.
     */
    public boolean method_5640(double distance) {
        return true;
    }

    protected @Nullable class_3414 method_5994() {
        return ModSounds.SPIRIT_SOUND1;
    }

    /**
     * Plays method_5994's sound with two fresh Random draws, 0.2 to 0.3 and 0.2 to 0.8, with
     * exclusive upper bounds; the null check matches the Nullable return.
     */
    public void method_5966() {
        class_3414 soundEvent = this.method_5994();
        if (soundEvent != null) {
            method_5783(soundEvent, new Random().nextFloat(0.2f, 0.3f), new Random().nextFloat(0.2f, 0.8f));
        }
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }

    /**
     * Uses the same approach for method_6011's sound, with draws from 0.2 to 0.5 and 1.6 to 2.0.
     */
    protected void method_6013(class_1282 damageSource) {
        class_3414 soundEvent = this.method_6011(damageSource);
        if (soundEvent != null) {
            method_5783(soundEvent, new Random().nextFloat(0.2f, 0.5f), new Random().nextFloat(1.6f, 2.0f));
        }
    }

    protected class_3414 method_6002() {
        return class_3417.field_28288;
    }

    /**
     * SmartBrainProvider builds the brain from this owner's sensors and task groups.
     */
    protected class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this);
    }

    /**
     * Brain ticking replaces super's version of this step, which is never called here.
     */
    protected void method_5958() {
        tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<? extends Grade2CursedSpirit1Entity>> getSensors() {
        // Only class_1657, class_1646, class_1439 and NPCEntity instances pass the nearby filter,
        // and HurtBySensor supplies attackers for TargetOrRetaliate.
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<Grade2CursedSpirit1Entity>()
                        .setPredicate((target, entity) -> target instanceof class_1657
                                || target instanceof class_1646
                                || target instanceof class_1439
                                || target instanceof NPCEntity),
                new HurtBySensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit1Entity> getCoreTasks() {
        // These three run regardless of activity, so MoveToWalkTarget also carries out the walk
        // targets set by the idle and fight tasks.
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit1Entity> getIdleTasks() {
        // Runs the first that can start of target-or-retaliate, a player look target and a random
        // look. It then picks at random either a random walk target or 30 to 59 ticks of idling.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<Grade2CursedSpirit1Entity>(
                        new TargetOrRetaliate<>(),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<Grade2CursedSpirit1Entity>(
                        new SetRandomWalkTarget<>(),
                        new Idle<>().runFor(entity -> new Random().nextInt(30, 60))
                )
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit1Entity> getFightTasks() {
        // SetWalkTargetToAttackTarget keeps MoveToWalkTarget heading for the target. The inner
        // FirstApplicableBehaviour is skipped while method_6059 reports ModEffects.STUN. It first
        // tries the OneRandomBehaviour over five movesets, which waits 20 to 59 ticks after each
        // use; when that cannot start, the melee attack with argument 5 runs instead.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(),
                new LookAtAttackTarget<>(),
                new SetWalkTargetToAttackTarget<>(),
                new FirstApplicableBehaviour<>(
                        new OneRandomBehaviour<>(
                                new PummelBarrageAttackMoveset<Grade2CursedSpirit1Entity>(this)
                                        .cooldownFor(entity -> new Random().nextInt(100, 200)),
                                new PoisonShootMoveset<Grade2CursedSpirit1Entity>(10, 4.0, 4.0f)
                                        .whenStarting(entity -> {
                                            // Poison takes arguments 10, 4.0 and 4.0f, runs for
                                            // 100 ticks, then cools down for 60 to 99 ticks.
                                            triggerAnim("poisonController", "poison_attack");
                                            // Right after its clip is triggered, the spirit
                                            // applies to itself a class_1294.field_5909 effect of
                                            // duration 20 and amplifier 5, with all three flags
                                            // false; sting and slam do the same.
                                            entity.method_6092(new class_1293(class_1294.field_5909, 20, 5, false, false, false));
                                        })
                                        .runFor(entity -> 100)
                                        .cooldownFor(entity -> new Random().nextInt(60, 100)),
                                new StingMoveset<>(10)
                                        .whenStarting(entity -> {
                                            // Sting takes argument 10 and cools down for 100 to
                                            // 199 ticks; its start hook differs from poison's only
                                            // in the clip it triggers.
                                            triggerAnim("stingController", "sting_attack");
                                            entity.method_6092(new class_1293(class_1294.field_5909, 20, 5, false, false, false));
                                        })
                                        .cooldownFor(entity -> new Random().nextInt(100, 200)),
                                new SlamAttackMoveset<Grade2CursedSpirit1Entity>(10, this)
                                        .whenStarting(entity -> {
                                            // Slam receives 10 and this entity, and cools down for
                                            // 40 to 99 ticks. Pummel also receives this entity and
                                            // cools down for 100 to 199 ticks. The leap attack has
                                            // no start hook, repeats the stun check itself and
                                            // cools down for 35 to 79 ticks.
                                            triggerAnim("slamController", "slam_attack");
                                            entity.method_6092(new class_1293(class_1294.field_5909, 20, 5, false, false, false));
                                        })
                                        .cooldownFor(entity -> new Random().nextInt(40, 100)),
                                new LeapAttackMoveset<>(2.5f, 4.0)
                                        .startCondition(entity -> !entity.method_6059(ModEffects.STUN))
                                        .cooldownFor(entity -> new Random().nextInt(35, 80))
                        ).cooldownFor(entity -> new Random().nextInt(20, 60)),
                        new AnimatableMeleeAttack<>(5)
                ).startCondition(entity -> !entity.method_6059(ModEffects.STUN))
        );
    }
}
