/*
 * Defines a display-based entity that loops one idle ground-aura animation through GeckoLib and
 * can be pinned to a position held in synced tracker data. setCustomPos stores the position, and
 * each tick moves the entity there whenever that position is not the origin. The render-state
 * override is empty, so the superclass version with those arguments does not run for this entity.
 */
package net.zaldadex.entity.custom.other;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_8113;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class CEAuraEntity extends class_8113 implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * The looped idle clip, which the predicate sets on every evaluation.
     */
    private final RawAnimation IDLE_ANIMATION = RawAnimation.begin().then("animation.ce_aura_ground.idle", Animation.LoopType.LOOP);

    /**
     * Synced pinned position; the zero default means no pin until setCustomPos stores a nonzero
     * vector.
     */
    private static final class_2940<Vector3f> POS = class_2945.method_12791(CEAuraEntity.class, class_2943.field_42237);
    public CEAuraEntity(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
        // Registers the entity with GeckoLib's synced-animatable handling.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<GeoAnimatable> geoAnimatableAnimationState) {
        geoAnimatableAnimationState.getController().setAnimation(IDLE_ANIMATION);
        return PlayState.CONTINUE;
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(POS, new Vector3f(0, 0, 0));
    }
    @Override
    public void method_5773() {
        super.method_5773();
        // Pin the entity to its synced position once one has been set.
        class_243 vec3d = new class_243(getCustomPos().x(), getCustomPos().y(), getCustomPos().z());
        // Example: a stored (0, 0, 0) has squared length 0 and is skipped, while (3, 64, -2) gives
        // 4109 and moves the entity to those coordinates every tick. A real position at the exact
        // origin therefore cannot be pinned.
        if(vec3d.method_1027() != 0.0) this.method_23327(vec3d.field_1352, vec3d.field_1351, vec3d.field_1350);
    }
    public void setCustomPos(Vector3f pos) {
        this.field_6011.method_12778(POS, pos);
    }
    public Vector3f getCustomPos() {
        return this.field_6011.method_12789(POS);
    }

    /**
     * Empty body, so nothing of the superclass's version runs here.
     */
    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {
    }
}
