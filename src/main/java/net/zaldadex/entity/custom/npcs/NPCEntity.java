/*
 * Base class for NPC mobs that pair a SmartBrainLib brain with GeckoLib animations and keep their
 * look and combat flags in tracked data entries on field_6011. The keys are declared once, given
 * defaults in method_5693, and read or written only through the getter and setter pairs.
 * Subclasses supply init(), which the constructor runs once the parent is built. Attack, walk, run
 * and idle clips are chosen by the predicates whenever GeckoLib polls them, while
 * triggerMoveAnimation fires one-shot clips on the moveController using the tracked animation
 * speed.
 */
package net.zaldadex.entity.custom.npcs;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.AllApplicableBehaviours;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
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

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public abstract class NPCEntity extends JJKEntity implements SmartBrainOwner<NPCEntity> {
    /**
     * Keys for the per-entity tracked values; each one needs a default in method_5693 before its
     * getter or setter is used, and all accessors below go through field_6011.
     */
    private static final class_2940<Boolean> GLOWMASK = class_2945.method_12791(NPCEntity.class, class_2943.field_13323);
    private static final class_2940<String> TEXTURE = class_2945.method_12791(NPCEntity.class, class_2943.field_13326);
    private static final class_2940<String> MODEL_PATH = class_2945.method_12791(NPCEntity.class, class_2943.field_13326);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(NPCEntity.class, class_2943.field_42237);
    private static final class_2940<Boolean> ENRAGED = class_2945.method_12791(NPCEntity.class, class_2943.field_13323);
    private static final class_2940<Float> ANIMATION_SPEED = class_2945.method_12791(NPCEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> RESET_ANIMATION = class_2945.method_12791(NPCEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> WING_KING_RENDER = class_2945.method_12791(NPCEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> USING_COMBO = class_2945.method_12791(NPCEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> RETREAT = class_2945.method_12791(NPCEntity.class, class_2943.field_13323);
    /**
     * Countdown paired with RETREAT, lowered by one on each method_5773 call until it reaches
     * zero.
     */
    private static final class_2940<Long> RETREAT_TICKS = class_2945.method_12791(NPCEntity.class, class_2943.field_39965);

    /**
     * Each constant's name() is also the trigger key registered on moveController, so a new
     * constant needs a matching triggerableAnim entry; all eleven current constants have one.
     */
    public enum MoveAnimation {
        ONE_TWO,
        ATTACK1,
        ATTACK2,
        ATTACK3,
        SNAP,
        SPELL1,
        SPELL2,
        SPELL3,
        SPELL4,
        SPELL5,
        SWIPE1
    }

    /**
     * Looping clips that the base controller's predicate switches between while the entity moves
     * or stands still.
     */
    protected final RawAnimation IDLE_ANIMATION = RawAnimation.begin().then("animation.player_model.idle", Animation.LoopType.LOOP);
    protected final RawAnimation EDGY_IDLE_ANIMATION = RawAnimation.begin().then("animation.player_model.idle2", Animation.LoopType.LOOP);
    protected final RawAnimation EDGY_WALK_ANIMATION = RawAnimation.begin().then("animation.player_model.walk2", Animation.LoopType.LOOP);
    protected final RawAnimation WALK_ANIMATION = RawAnimation.begin().then("animation.player_model.walk", Animation.LoopType.LOOP);
    protected final RawAnimation RUN_ANIMATION = RawAnimation.begin().then("animation.player_model.run", Animation.LoopType.LOOP);
    /**
     * One-shot clips, used both as triggerable move animations and as the random attack pool.
     */
    protected final RawAnimation ONE_TWO_ANIMATION = RawAnimation.begin().then("animation.player_model.one_two", Animation.LoopType.PLAY_ONCE);
    protected final RawAnimation ATTACK1 = RawAnimation.begin().then("animation.player_model.attack1", Animation.LoopType.PLAY_ONCE);
    protected final RawAnimation ATTACK2 = RawAnimation.begin().then("animation.player_model.attack2", Animation.LoopType.PLAY_ONCE);
    protected final RawAnimation ATTACK3 = RawAnimation.begin().then("animation.player_model.attack3", Animation.LoopType.PLAY_ONCE);
    protected final RawAnimation SNAP = RawAnimation.begin().then("animation.player_model.snap", Animation.LoopType.PLAY_ONCE);
    protected final RawAnimation SPELL1 = RawAnimation.begin().then("animation.player_model.spell1", Animation.LoopType.PLAY_ONCE);
    protected final RawAnimation SPELL2 = RawAnimation.begin().then("animation.player_model.spell2", Animation.LoopType.PLAY_ONCE);
    protected final RawAnimation SPELL3 = RawAnimation.begin().then("animation.player_model.spell3", Animation.LoopType.PLAY_ONCE);
    protected final RawAnimation SPELL4 = RawAnimation.begin().then("animation.player_model.spell4", Animation.LoopType.PLAY_ONCE);
    protected final RawAnimation SPELL5 = RawAnimation.begin().then("animation.player_model.spell5", Animation.LoopType.PLAY_ONCE);
    protected final RawAnimation SWIPE1 = RawAnimation.begin().then("animation.player_model.swipe1", Animation.LoopType.PLAY_ONCE);

    /**
     * Pool that attackPredicate draws from; it has three entries and leaves out ATTACK2. It must
     * stay non-empty, since nextInt(0) throws IllegalArgumentException. It is set before the
     * constructor body runs, so init() can replace it.
     */
    protected List<RawAnimation> attackAnimations = ObjectArrayList.of(ONE_TWO_ANIMATION, ATTACK1, ATTACK3);

    /**
     * init() runs after this class's field initializers but before any subclass field
     * initializers, so a subclass's init() cannot rely on its own initialized fields.
     */
    protected NPCEntity(class_1299<? extends class_1314> entityType, class_1937 world, RankType rank) {
        super(entityType, world, rank);
        init();
    }

    /**
     * Starts from the attribute builder returned by class_1588.method_26828 and sets six
     * attributes, one per parameter in the order given; maxHealth is an int that is widened when
     * passed on.
     */
    public static class_5132.class_5133 setAttributes(int maxHealth, float attackDamage, float movementSpeed, float knockbackResistance, float followRange, float attackSpeed) {
        return class_1588.method_26828().method_26868(class_5134.field_23716, maxHealth).method_26868(class_5134.field_23721, attackDamage).method_26868(class_5134.field_23719, movementSpeed)
        .method_26868(class_5134.field_23718, knockbackResistance).method_26868(class_5134.field_23717, followRange).method_26868(class_5134.field_23723, attackSpeed);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Refuses the damage outright, returning false, when the source matches the
        // class_8111.field_42345 type and canTakeFallDamage() is false. Every other case goes to
        // the parent handler.
        if (source.method_49708(class_8111.field_42345) && !canTakeFallDamage()) return false;

        return super.method_5643(source, amount);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(TEXTURE, "textures/entity/npcs/special/todo_aoi.png");
        builder.method_56912(MODEL_PATH, "geo/todo_aoi.geo.json");
        builder.method_56912(SCALE, new Vector3f(1.0f,1.0f,1.0f));
        builder.method_56912(ENRAGED, false);
        builder.method_56912(ANIMATION_SPEED, 1.0f);
        builder.method_56912(RESET_ANIMATION, false);
        builder.method_56912(WING_KING_RENDER, false);
        builder.method_56912(USING_COMBO, false);
        builder.method_56912(RETREAT, false);
        builder.method_56912(RETREAT_TICKS, (long) 0);
        builder.method_56912(GLOWMASK, false);
    }

    @Override
    public void method_5773() {
        // Counts the retreat timer down while retreating. For example, after setRetreat(true, 3)
        // the next calls store 2, 1 and 0, and the fourth call clears the flag with
        // setRetreat(false, 0).
        super.method_5773();

        if (isRetreating()) {
            if (getRetreatTicks() > 0) setRetreat(true, getRetreatTicks() - 1);
            else setRetreat(false, 0);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);

        // The predicate always returns STOP, so this controller plays only clips started through
        // triggerAnim. When the reset flag is set it restarts the current clip once, then clears
        // the flag so the reset does not repeat on the next poll.
        controllers.add(new AnimationController<>(this, "moveController", 0, state -> {
            if (shouldResetAnimation()) {
                state.resetCurrentAnimation();
                setResetAnimation(false);
            }
            return PlayState.STOP;
        })
                .triggerableAnim(MoveAnimation.ONE_TWO.name(), ONE_TWO_ANIMATION).setAnimationSpeed(getAnimationSpeed())
                .triggerableAnim(MoveAnimation.ATTACK1.name(), ATTACK1).setAnimationSpeed(getAnimationSpeed())
                .triggerableAnim(MoveAnimation.ATTACK2.name(), ATTACK2).setAnimationSpeed(getAnimationSpeed())
                .triggerableAnim(MoveAnimation.ATTACK3.name(), ATTACK3).setAnimationSpeed(getAnimationSpeed())
                .triggerableAnim(MoveAnimation.SNAP.name(), SNAP).setAnimationSpeed(getAnimationSpeed())
                .triggerableAnim(MoveAnimation.SPELL1.name(), SPELL1).setAnimationSpeed(getAnimationSpeed())
                .triggerableAnim(MoveAnimation.SPELL2.name(), SPELL2).setAnimationSpeed(getAnimationSpeed())
                .triggerableAnim(MoveAnimation.SPELL3.name(), SPELL3).setAnimationSpeed(getAnimationSpeed())
                .triggerableAnim(MoveAnimation.SPELL4.name(), SPELL4).setAnimationSpeed(getAnimationSpeed())
                .triggerableAnim(MoveAnimation.SPELL5.name(), SPELL5).setAnimationSpeed(getAnimationSpeed())
                .triggerableAnim(MoveAnimation.SWIPE1.name(), SWIPE1).setAnimationSpeed(getAnimationSpeed())
                .setAnimationSpeedHandler(entity -> (double) getAnimationSpeed()));
    }

    /**
     * The speed is stored before the trigger so the speed handler already sees the new value when
     * the clip starts, e.g. speed 2.0 plays the clip at twice its normal rate.
     */
    public void triggerMoveAnimation(MoveAnimation animation, float speed) {
        setAnimationSpeed(speed);
        triggerAnim("moveController", animation.name());
    }

    @Override
    public PlayState attackPredicate(AnimationState<GeoAnimatable> animationState) {
        // Only starts a clip when field_6252 is set and the controller has finished its last clip.
        // Clearing field_6252 afterwards means each time it is set yields one attack clip, played
        // at speed 3 from its first frame. With the default pool, index 0, 1 or 2 picks ONE_TWO,
        // ATTACK1 or ATTACK3.
        if (field_6252 && animationState.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            // nextInt(size) picks from index 0 up to size - 1.
            int random = new Random().nextInt(attackAnimations.size());
            animationState.getController().setAnimationSpeed(3);
            animationState.getController().forceAnimationReset();

            animationState.getController().setAnimation(attackAnimations.get(random));
            field_6252 = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        // Moving selects run or walk by effective speed: 0.31 gives RUN at speed 2, while exactly
        // 0.3 still gives WALK at 1.25. Standing still falls back to IDLE.
        if (animationState.isMoving()) {
            animationState.setControllerSpeed(1f);

            if (EntityUtils.getEffectiveMovementSpeed(this) > 0.3) {
                animationState.getController().setAnimationSpeed(2F);
                animationState.getController().setAnimation(RUN_ANIMATION);
            }
            else {
                animationState.getController().setAnimationSpeed(1.25F);
                animationState.getController().setAnimation(WALK_ANIMATION);
            }
        }
        else {
            animationState.getController().setAnimation(IDLE_ANIMATION);
        }
        return PlayState.CONTINUE;
    }

    /**
     * Subclass setup hook, called once from the constructor.
     */
    public abstract void init();

    /**
     * Writes both entries together, so the flag and its countdown always change in the same call;
     * time is the number of method_5773 calls before the flag clears.
     */
    public void setRetreat(boolean retreat, long time) {
        this.field_6011.method_12778(RETREAT, retreat);
        this.field_6011.method_12778(RETREAT_TICKS, time);
    }

    public long getRetreatTicks() {
        return this.field_6011.method_12789(RETREAT_TICKS);
    }

    public boolean isRetreating() {
        return this.field_6011.method_12789(RETREAT);
    }

    public void setUsingComboMoveset(boolean usingMoveset) {
        this.field_6011.method_12778(USING_COMBO, usingMoveset);
    }

    public boolean isUsingComboMoveset() {
        return this.field_6011.method_12789(USING_COMBO);
    }

    /**
     * Returning false here makes method_5643 reject damage of the field_42345 type.
     */
    public boolean canTakeFallDamage() {
        return true;
    }

    public void setEnraged(boolean enraged) {
        this.field_6011.method_12778(ENRAGED, enraged);
    }

    public boolean isEnraged() {
        return this.field_6011.method_12789(ENRAGED);
    }

    public float getAnimationSpeed() {
        return this.field_6011.method_12789(ANIMATION_SPEED);
    }

    /**
     * Read by moveController's speed handler, so it changes the rate of whatever clip that
     * controller is playing.
     */
    public void setAnimationSpeed(float speed) {
        this.field_6011.method_12778(ANIMATION_SPEED, speed);
    }

    /**
     * Consumed by moveController's predicate, which clears it after one reset.
     */
    public void setResetAnimation(boolean reset) {
        this.field_6011.method_12778(RESET_ANIMATION, reset);
    }

    public boolean shouldResetAnimation() {
        return this.field_6011.method_12789(RESET_ANIMATION);
    }

    public String getTexture() { return this.field_6011.method_12789(TEXTURE); }

    public void setTexture(String texture) {
        this.field_6011.method_12778(TEXTURE, texture);
    }

    public Vector3f getModelScale() {
        return this.field_6011.method_12789(SCALE);
    }

    public void setScale(Vector3f scale) {
        this.field_6011.method_12778(SCALE, scale);
    }

    public String getModelPath() {
        return this.field_6011.method_12789(MODEL_PATH);
    }

    public void setModelPath(String modelPath) {
        this.field_6011.method_12778(MODEL_PATH, modelPath);
    }

    public void setGlowMask(boolean glowMask) {
        this.field_6011.method_12778(GLOWMASK, glowMask);
    }

    public boolean hasGlowMask() {
        return this.field_6011.method_12789(GLOWMASK);
    }

    public void setWingKingRender(boolean render) {
        this.field_6011.method_12778(WING_KING_RENDER, render);
    }

    public boolean isWingKingRender() {
        return field_6011.method_12789(WING_KING_RENDER);
    }

    @Override
    protected class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void method_5958() {
        // tickBrain runs the sensors and behaviours every call. The particle block runs only when
        // the world's field_9236 is false, which is also the only branch where the cast to
        // class_3218 is reached. It spawns one class_2398.field_11231 particle one block above
        // method_33571.
        tickBrain(this);

        if (!this.method_37908().field_9236 && isEnraged()) {
            ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), this.method_33571().method_1031(0,1,0), new Vector3f(0,0,0), class_2398.field_11231, 1.0f, 1);
        }
    }

    @Override
    public List<? extends ExtendedSensor<? extends NPCEntity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<NPCEntity>()
                        .setPredicate((target, entity) -> target instanceof CursedSpiritEntity),
                new HurtBySensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends NPCEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends NPCEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<>(),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>(),
                        new Idle<NPCEntity>().runFor(entity -> new Random().nextInt(30, 60))
                )
        );
    }

    @Override
    public BrainActivityGroup<? extends NPCEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new AllApplicableBehaviours<>(
                        new InvalidateAttackTarget<>(),
                        new LookAtAttackTarget<>(),
                        new SetWalkTargetToAttackTarget<>()
                                .whenStarting(entity -> entity.method_6092(new class_1293(class_1294.field_5904, 40, 2, false, false)))
                )
                        .startCondition(entity -> !entity.method_6059(ModEffects.STUN) && !entity.method_6059(class_1294.field_5919))
        );
    }
}
