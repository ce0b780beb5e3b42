/*
 * Drives a special-grade cursed spirit whose behaviour comes from a SmartBrainLib brain and whose
 * visuals come from GeckoLib animation controllers. Each tick, method_5958 ticks the brain and
 * then compares health against half of its maximum, flipping a synced ENRAGED flag. That flag
 * gates the stronger attack branch built in getFightTasks and a per-tick particle effect. Fight
 * behaviours start triggerable animations by controller and animation name, so the names
 * registered in registerControllers must match those passed to triggerAnim. The brain is built by
 * SmartBrainProvider in method_28306 from getSensors, getCoreTasks, getIdleTasks and
 * getFightTasks.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_special;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.movesets.cursed_spirits.special.finger_bearer.JumpScareMoveset;
import net.zaldadex.entity.movesets.cursed_spirits.special.finger_bearer.RadialBlastMoveset;
import net.zaldadex.entity.movesets.cursed_spirits.special.finger_bearer.ShootEnergyMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.particle.ParticleUtils;
import net.zenbeno.SmartBrainLib.movesets.generic.LeapAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PowerPunchAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PummelBarrageAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.UppercutAttackMoveset;
import net.zenbeno.SmartBrainLib.tasks.ComboBehaviour;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4095;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.ReactToUnreachableTarget;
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
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * Because the class names itself as the SmartBrainOwner type parameter, each behaviour lambda
 * receives this entity typed, so method_6092 and method_6059 calls in getFightTasks act on the
 * spirit itself.
 */
public class GradeSpecialCursedSpirit1Entity extends CursedSpiritEntity implements SmartBrainOwner<GradeSpecialCursedSpirit1Entity> {

    /**
     * These looping clips are driven by predicate, and GeckoLib looks up each key by name in the
     * entity's animation data, so the keys must match that data exactly.
     */
    private final RawAnimation IDLE_ANIMATION = RawAnimation.begin().then("animation.specialgrade_cursed_spirit1.idle", Animation.LoopType.LOOP);
    private final RawAnimation WALK_ANIMATION = RawAnimation.begin().then("animation.specialgrade_cursed_spirit1.walk", Animation.LoopType.LOOP);
    private final RawAnimation RUN_ANIMATION = RawAnimation.begin().then("animation.specialgrade_cursed_spirit1.run", Animation.LoopType.LOOP);

    /**
     * ATTACK1 serves both as one of the two random melee swings in attackPredicate and as the
     * "shoot" trigger on shootController.
     */
    private final RawAnimation ATTACK1_ANIMATION = RawAnimation.begin().then("animation.specialgrade_cursed_spirit1.attack1", Animation.LoopType.PLAY_ONCE);
    private final RawAnimation ATTACK2_ANIMATION = RawAnimation.begin().then("animation.specialgrade_cursed_spirit1.attack2", Animation.LoopType.PLAY_ONCE);

    /**
     * This clip plays only through the "radial_blast" trigger fired when the radial blast moveset
     * starts.
     */
    private final RawAnimation RADIALBLAST_ANIMATION = RawAnimation.begin().then("animation.specialgrade_cursed_spirit1.radialblast", Animation.LoopType.PLAY_ONCE);

    /**
     * This Boolean key gets its own slot in the entity's tracked data, and method_5693 must give
     * it a default before isEnraged can read it.
     */
    private static final class_2940<Boolean> ENRAGED = class_2945.method_12791(GradeSpecialCursedSpirit1Entity.class, class_2943.field_13323);

    public GradeSpecialCursedSpirit1Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.SPECIALGRADE);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public int method_6110() {
        return this.field_5974.method_43048(80) + 100;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Every spirit starts calm, and the flag only turns true through the health check or the
        // unreachable-target reaction.
        builder.method_56912(ENRAGED, false);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        // Both extra controllers return PlayState.STOP from their predicates, so they stay idle
        // until triggerAnim names them; the radial blast clip then runs at 1.2x speed.
        controllers.add(new AnimationController<>(this, "radialBlastController", 0, state -> {
            return PlayState.STOP;
        })
                .triggerableAnim("radial_blast", RADIALBLAST_ANIMATION)
                .setAnimationSpeed(1.2f)
        );
        // The "shoot" trigger reuses ATTACK1_ANIMATION at normal speed on its own controller,
        // apart from the main attack controller's random swings.
        controllers.add(new AnimationController<>(this, "shootController", 0, state -> {
            return PlayState.STOP;
        })
                .triggerableAnim("shoot", ATTACK1_ANIMATION)
                .setAnimationSpeed(1.0)
        );

    }

    @Override
    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        // Walking plays at 0.75 speed, any standing state falls back to the idle loop, and
        // CONTINUE keeps this controller running in both cases.
        if (animationState.isMoving()) {
            animationState.getController().setAnimationSpeed(0.75);
            animationState.getController().setAnimation(WALK_ANIMATION);
        } else {
            animationState.getController().setAnimation(IDLE_ANIMATION);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public PlayState attackPredicate(AnimationState<GeoAnimatable> animationState) {
        // A swing starts only when field_6252 is set and the previous clip has fully stopped, so a
        // request made mid-clip stays pending until that clip ends.
        if (field_6252 && animationState.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            // nextInt(1, 3) excludes its upper bound, so the draw is 1 or 2 with equal odds: 1
            // picks ATTACK1 and 2 picks ATTACK2.
            int random = new Random().nextInt(1, 3);
            animationState.getController().setAnimationSpeed(2.0);
            // The reset comes before setAnimation so the same clip replays when the draw repeats
            // the previous choice.
            animationState.getController().forceAnimationReset();
            animationState.getController().setAnimation((random == 1) ? ATTACK1_ANIMATION : ATTACK2_ANIMATION);
            // Clearing the flag consumes the request, so each time field_6252 is set it yields
            // exactly one swing.
            field_6252 = false;
        }
        return PlayState.CONTINUE;
    }

    public static class_5132.class_5133 setAttributes() {
        // The builder starts from class_1588.method_26828 and overrides six attribute values on
        // it.
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23719, 0.2)
                .method_26868(class_5134.field_23718, 25.0)
                .method_26868(class_5134.field_23717, 35.0)
                .method_26868(class_5134.field_23723, 0.2);

    }

    public void setEnraged(boolean enraged) {
        // The value is written through field_6011, so it lives in the tracked data under ENRAGED
        // rather than in a plain field.
        this.field_6011.method_12778(ENRAGED, enraged);
    }

    public boolean isEnraged() {
        return this.field_6011.method_12789(ENRAGED);
    }

    @Override
    public boolean method_5640(double distance) {
        // The method returns true for any distance and ignores its argument.
        return true;
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        return ModSounds.SPIRIT_SOUND1;
    }

    @Override
    public void method_5966() {
        class_3414 soundEvent = this.method_5994();
        if (soundEvent != null) {
            // Each call draws two fresh floats, the first from [0.2, 0.3) and the second from
            // [0.2, 0.8), so repeated sounds vary.
            this.method_5783(soundEvent, new Random().nextFloat(0.2f, 0.3f), new Random().nextFloat(0.2f, 0.8f));
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Sources matching class_8111.field_42345 are rejected with false before super.method_5643
        // runs, so the superclass never handles them.
        if (source.method_49708(class_8111.field_42345)) {
            return false;
        }
        return super.method_5643(source, amount);
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }

    /**
     * This follows the same pattern as method_5966 but draws its floats from [0.2, 0.5) and [1.6,
     * 2.0), and it skips playback if method_6011 returns null.
     */
    protected void method_6013(class_1282 source) {
        class_3414 soundEvent = this.method_6011(source);
        if (soundEvent != null) {
            this.method_5783(soundEvent, new Random().nextFloat(0.2f, 0.5f), new Random().nextFloat(1.6f, 2.0f));
        }
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_28288;
    }

    @Override
    protected class_4095.class_5303<?> method_28306() {
        // Brain construction is handed to SmartBrainLib, which assembles the brain from the
        // sensors and activity groups returned below.
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void method_5958() {
        // The brain ticks first, so behaviours this tick still see last tick's ENRAGED value. For
        // example, with 100 max health, dropping to 50 or lower flips the flag, and the !isEnraged
        // guard makes the scream play only on that transition.
        tickBrain(this);
        // Becomes enraged once health drops to half
        if (method_6032() <= method_6063() * 0.5 && !isEnraged()) {
            setEnraged(true);
            method_37908().method_8396(null, method_24515(), ModSounds.SPIRIT_SCREAM, method_5634(), 4f, 2f);
        }
        // The field_9236 check limits particle spawning to the side where method_37908 is a
        // class_3218, which the cast requires. While enraged, one particle is emitted each tick,
        // one block above the point returned by method_33571.
        if (!method_37908().field_9236 && isEnraged()) {
            ParticleUtils.spawnParticleForAll((class_3218) method_37908(), method_33571().method_1031(0, 1, 0), new Vector3f(0f, 0f, 0f), class_2398.field_11231, 1.0F, 1);
        }
    }

    @Override
    public List<? extends ExtendedSensor<? extends GradeSpecialCursedSpirit1Entity>> getSensors() {
        // The predicate records only four kinds of nearby living entity, and HurtBySensor supplies
        // the attacker memory that TargetOrRetaliate in the idle tasks can act on.
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<GradeSpecialCursedSpirit1Entity>()
                        .setPredicate((target, entity) -> target instanceof class_1657
                        || target instanceof class_1646
                        || target instanceof class_1439
                        || target instanceof NPCEntity),
                new HurtBySensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends GradeSpecialCursedSpirit1Entity> getCoreTasks() {
        // These tasks run in every activity, so walk targets set by idle or fight tasks are
        // carried out here by MoveToWalkTarget.
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>());
    }

    @Override
    public BrainActivityGroup<? extends GradeSpecialCursedSpirit1Entity> getIdleTasks() {
        // FirstApplicableBehaviour tries targeting or retaliation first, then falls back to
        // looking at a player, then to a random look spot. The second group either picks a random
        // walk target or idles for 30 to 59 ticks.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<>(),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>(),
                        new Idle<>().runFor(entity -> new Random().nextInt(30, 60))));
    }

    @Override
    public BrainActivityGroup<? extends GradeSpecialCursedSpirit1Entity> getFightTasks() {
        // These damage values are shared by every radial blast and energy shot built below.
        float RadialBlastDamage = 1.0f;
        float ShootEnergyDamage = 5.0f;
        // Order matters here. The FirstApplicableBehaviour tries the enraged combo set first,
        // because its startCondition requires isEnraged, and otherwise uses the calm set. Both
        // sets, and the jump or leap group after them, are skipped while the spirit has
        // ModEffects.STUN or class_1294.field_5919. A cooldown written as a plain number, such as
        // comboCooldown(new Random().nextInt(120, 200)), is drawn once when this method builds the
        // group, while the lambda forms draw again on each use.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(),
                new LookAtAttackTarget<>(),
                new SetWalkTargetToAttackTarget<>(),
                new FirstApplicableBehaviour<>(
                                new OneRandomBehaviour<>(
                                        new ComboBehaviour<>(
                                                new UppercutAttackMoveset<>(0, this).stopIf(entity -> entity.method_6059(ModEffects.STUN)),
                                                new PowerPunchAttackMoveset<>(10, this),
                                                new ShootEnergyMoveset<>(10, ShootEnergyDamage)
                                                        .whenStarting(entity -> {
                                                            // Each shot in an enraged combo fires the shared
                                                            // "shoot" trigger and applies two effects to the
                                                            // spirit itself, lasting 20 and 40 ticks at
                                                            // amplifier 5.
                                                            triggerAnim("shootController", "shoot");
                                                            entity.method_6092(new class_1293(class_1294.field_5906, 20, 5, false, false, false));
                                                            entity.method_6092(new class_1293(class_1294.field_5909, 40, 5, false, false, false));
                                                        })
                                        ).comboCooldown(120),
                                        new ComboBehaviour<>(
                                                new ShootEnergyMoveset<>(10, ShootEnergyDamage)
                                                        .whenStarting(entity -> {
                                                            triggerAnim("shootController", "shoot");
                                                            entity.method_6092(new class_1293(class_1294.field_5906, 20, 5, false, false, false));
                                                            entity.method_6092(new class_1293(class_1294.field_5909, 40, 5, false, false, false));
                                                        }),
                                                new ShootEnergyMoveset<>(10, ShootEnergyDamage)
                                                        .whenStarting(entity -> {
                                                            triggerAnim("shootController", "shoot");
                                                            entity.method_6092(new class_1293(class_1294.field_5906, 20, 5, false, false, false));
                                                            entity.method_6092(new class_1293(class_1294.field_5909, 40, 5, false, false, false));
                                                        }),
                                                new ShootEnergyMoveset<>(10, ShootEnergyDamage)
                                                        .whenStarting(entity -> {
                                                            triggerAnim("shootController", "shoot");
                                                            entity.method_6092(new class_1293(class_1294.field_5906, 20, 5, false, false, false));
                                                            entity.method_6092(new class_1293(class_1294.field_5909, 40, 5, false, false, false));
                                                        }),
                                                new ShootEnergyMoveset<>(10, ShootEnergyDamage)
                                                        .whenStarting(entity -> {
                                                            triggerAnim("shootController", "shoot");
                                                            entity.method_6092(new class_1293(class_1294.field_5906, 20, 5, false, false, false));
                                                            entity.method_6092(new class_1293(class_1294.field_5909, 40, 5, false, false, false));
                                                        })
                                        ).comboCooldown(200),
                                        new ComboBehaviour<>(new JumpScareMoveset<>(100), new PummelBarrageAttackMoveset<>(this)).comboCooldown(400)
                                ).startCondition(entity -> isEnraged()),

                                new OneRandomBehaviour<>(
                                        new RadialBlastMoveset<>(10, RadialBlastDamage)
                                                .whenStarting(entity -> {
                                                    // The ping sound plays before the animation trigger,
                                                    // and both happen once when the blast starts rather
                                                    // than on every tick it runs.
                                                    SoundUtils.ping(this, 2.0f);
                                                    triggerAnim("radialBlastController", "radial_blast");
                                                    // The blast runs for 60 ticks, but this effect lasts
                                                    // 80, so it outlasts the move by 20 ticks; the next
                                                    // blast then waits 160 to 199 ticks.
                                                    entity.method_6092(new class_1293(class_1294.field_5909, 80, 5, false, false, false));
                                                })
                                                .runFor(entity -> 60)
                                                .cooldownFor(entity -> new Random().nextInt(160, 200)),
                                        new ShootEnergyMoveset<>(10, ShootEnergyDamage)
                                                .whenStarting(entity -> {
                                                    // Unlike the enraged shots, the calm shot applies
                                                    // only the 40-tick class_1294.field_5909 effect.
                                                    triggerAnim("shootController", "shoot");
                                                    entity.method_6092(new class_1293(class_1294.field_5909, 40, 5, false, false, false));
                                                })
                                                .cooldownFor(entity -> new Random().nextInt(120, 200)),
                                        new ComboBehaviour<>(new UppercutAttackMoveset<>(0, this), new PowerPunchAttackMoveset<>(10, this))
                                                .comboCooldown(new Random().nextInt(120, 200)),
                                        new PowerPunchAttackMoveset<>(0, this).cooldownFor(entity -> new Random().nextInt(20, 60)),
                                        new PummelBarrageAttackMoveset<>(this).cooldownFor(entity -> new Random().nextInt(120, 200))
                                ).cooldownFor(entity -> new Random().nextInt(20, 60))
                        )
                        .startCondition(entity -> (!entity.method_6059(ModEffects.STUN) && !entity.method_6059(class_1294.field_5919))),

                new OneRandomBehaviour<>(
                        new JumpScareMoveset<>(25).cooldownFor(
                                entity -> new Random().nextInt(200, 400)
                        ),
                        new LeapAttackMoveset<>(1.5f, 6.0)
                                .cooldownFor(entity -> new Random().nextInt(120, 240)),
                        new Idle<>()
                ).startCondition(entity -> !entity.method_6059(ModEffects.STUN) && !entity.method_6059(class_1294.field_5919)),
                new ReactToUnreachableTarget()
                        .timeBeforeReacting(entity -> 40)
                        .reaction((entity, targetSelector) -> {
                            // This sets the same flag the health check uses, so a target out of
                            // reach for 40 ticks unlocks the enraged set even at full health. The
                            // scream here has no !isEnraged guard, so it repeats whenever this
                            // reaction fires.
                            setEnraged(true);
                            method_37908().method_8396(null, method_24515(), ModSounds.SPIRIT_SCREAM, method_5634(), 4f, 2f);
                            // class_1294.field_5904 is applied at amplifier 2 for 20000 ticks,
                            // about 1000 seconds at 20 ticks per second.
                            entity.method_6092(new class_1293(class_1294.field_5904, 20000, 2, false, false, false));
                        }),
                new AnimatableMeleeAttack(5)
        );
    }

}
