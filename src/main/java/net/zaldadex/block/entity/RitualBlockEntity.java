/*
 * Gives each ritual block a GeckoLib-animated block entity that also drives a circling particle
 * effect. The constructor registers the instance for synced animations. registerControllers adds
 * one always-continuing controller and three triggerable ones, and the trigger helpers must use
 * the same names. The static tick method runs only on the server side and spawns particles at an
 * offset from the block that follows a shared static angle. The triggered flag is plain state that
 * other code reads and writes through its accessors.
 */
package net.zaldadex.block.entity;

import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RitualBlockEntity extends class_2586 implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    // State flag
    private boolean triggered = false;

    // Animations
    private final RawAnimation OPEN_ANIM = RawAnimation.begin()
            .then("animation.ritual_block.open", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private final RawAnimation ACTIVE_ANIM = RawAnimation.begin()
            .then("animation.ritual_block.active", Animation.LoopType.LOOP);
    private final RawAnimation LOOT_ANIM = RawAnimation.begin()
            .then("animation.ritual_block.loot", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private final RawAnimation IDLE_ANIM = RawAnimation.begin()
            .then("animation.ritual_block.idle", Animation.LoopType.HOLD_ON_LAST_FRAME);

    // Shared angle for the orbiting particle effect
    private static double tick = 0;


    /**
     * RITUAL_BLOCK_ENTITY is read here, so it must already be registered before any instance is
     * built.
     */
    public RitualBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.RITUAL_BLOCK_ENTITY, pos, state);
        // Registers the instance with GeckoLib's synced-animatable handling, so that triggerAnim
        // calls can be synced to clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Main controller
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));

        // Separate controllers for triggered animations
        controllers.add(new AnimationController<>(this, "open_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("open", OPEN_ANIM));

        controllers.add(new AnimationController<>(this, "active_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("active", ACTIVE_ANIM));

        controllers.add(new AnimationController<>(this, "loot_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("loot", LOOT_ANIM));
    }

    private PlayState predicate(AnimationState<RitualBlockEntity> animationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // Getters and setters
    public boolean isTriggered() {
        return triggered;
    }

    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, RitualBlockEntity be) {
        // The client side is skipped, so the cast to class_3218 below only ever sees the server
        // world.
        if (!world.method_8608()) {
            // The horizontal offset has radius 1.0 and the height is 0.6·sin(tick/5). For example,
            // at tick = π/2 the offset is (1.0, 0.6·sin(π/10) ≈ 0.185, 0).
            var newPos = new class_243(1.0 * Math.sin(tick), 0.6 * Math.sin(tick / 5), 1.0 * Math.cos(tick));

            ParticleUtils.spawnParticleForAll((class_3218) world, pos.method_46558().method_1019(newPos), new Vector3f(0, 0, 0),
                    class_2398.field_22246, 0, 1);
            // A step of π/24 closes one horizontal circle every 48 calls, while the height term
            // repeats every 240 calls.
            tick += Math.PI/24;
        }
    }

    // Helper methods to trigger animations
    public void triggerOpenAnim() {
        // The controller and animation names must match registerControllers exactly, or the
        // trigger finds nothing to play.
        this.triggerAnim("open_controller", "open");
    }

    public void triggerActiveAnim() {
        this.triggerAnim("active_controller", "active");
    }

    public void triggerLootAnim() {
        this.triggerAnim("loot_controller", "loot");
    }
}
