/*
 * Keeps its target point, moving flag, scale vector and maximum age in field_6011 and drives
 * itself from method_5773. Each call runs the age check first, then a capped step toward the
 * target through method_18800, and finally adds the vector from method_18798 to the coordinates by
 * hand. Two GeckoLib controllers run side by side: an idle loop that always continues, and an
 * explode animation that plays only when triggerExplodeAnimation fires it and then holds its last
 * frame. The target can only come from the four-argument constructor, since MOVE_POINT has no
 * setter.
 */
package net.zaldadex.entity.custom.projectile;

import net.zaldadex.entity.ModEntities;
import net.minecraft.class_1299;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * Animated entity that, while MOVE is set, steps toward MOVE_POINT by at most 0.5 per tick. It is removed
 * once its age reaches MAX_AGE, which defaults to 100.
 */
public class LimitlessRedEntity extends class_1676 implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    private static final class_2940<Vector3f> MOVE_POINT = class_2945.method_12791(LimitlessRedEntity.class, class_2943.field_42237);
    private static final class_2940<Boolean> MOVE = class_2945.method_12791(LimitlessRedEntity.class, class_2943.field_13323);
    /**
     * SCALE is a Vector3f here, with a default of (1, 1, 1), and within this class it is only
     * stored and read back through getVFXScale and setVFXScale.
     */
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(LimitlessRedEntity.class, class_2943.field_42237);
    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(LimitlessRedEntity.class, class_2943.field_13327);
    public LimitlessRedEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }
    /**
     * MOVE keeps its false default, so an entity built this way stays put unless setMove(true) is
     * called, and then it heads for the default target of (0, 0, 0).
     */
    public LimitlessRedEntity(class_1937 world, Vector3f scale) {
        super(ModEntities.LIMITLESS_RED_ENTITY, world);
        this.field_6011.method_12778(SCALE, scale);
    }
    /**
     * The only constructor that sets field_5960, and it sets it to true.
     */
    public LimitlessRedEntity(class_1937 world, Vector3f movePoint, boolean move, Vector3f scale) {
        super(ModEntities.LIMITLESS_RED_ENTITY, world);
        this.field_6011.method_12778(MOVE_POINT, movePoint);
        this.field_6011.method_12778(MOVE, move);
        this.field_6011.method_12778(SCALE, scale);
        this.field_5960 = true;
    }
    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(MOVE_POINT, new Vector3f(0,0,0));
        builder.method_56912(MOVE, false);
        builder.method_56912(SCALE, new Vector3f(1,1,1));
        builder.method_56912(MAX_AGE, 100);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "controller", 0, this::predicate));
        // Its predicate returns STOP, so this controller plays nothing on its own; the names
        // explodeController and explode must match the pair that triggerExplodeAnimation passes to
        // triggerAnim.
        controllers.add(
                new AnimationController<>(this, "explodeController", 0, state -> PlayState.STOP)
                        .triggerableAnim("explode", RawAnimation.begin().then("animation.limitless_red.explode", Animation.LoopType.HOLD_ON_LAST_FRAME)));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Removal does not end the call, so the movement step still runs on the last call.
        if (this.field_6012 >= this.getMaxAge()) {
            this.method_5768();
        }
        if (this.shouldMove()) {
            Vector3f currentPos = new Vector3f((float) this.method_23317(), (float) this.method_23318(), (float) this.method_23321());
            Vector3f movePoint = this.getMovePoint();
            // Arrival is only detected within 0.1 of the target, so each step is capped at the remaining distance.
            if (currentPos.distance(movePoint) > 0.1f) {
                Vector3f moveDir = null;
                try {
                    // JOML's sub, normalize and mul change the vector they are called on, so the
                    // target is cloned first to keep the stored MOVE_POINT unchanged; the checked
                    // CloneNotSupportedException is rethrown unchecked.
                    moveDir = ((Vector3f) movePoint.clone()).sub(currentPos).normalize().mul(Math.min(0.5f, currentPos.distance(movePoint)));
                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
                // Starting 1.3 away, the steps are 0.5, then 0.5, then 0.3, after which the next
                // call finds the target within 0.1 and takes the else branch.
                if (moveDir != null) this.method_18800(moveDir.x, moveDir.y, moveDir.z);
            } else {
                // Clearing MOVE keeps this branch from running again, so the entity stays at the
                // target until setMove(true) is called.
                this.method_18800(0, 0, 0);
                this.setMove(false);
            }
        }
        // Coordinates advance by hand from method_18798 on every call, whether or not MOVE is set.
        class_243 currentVelocity = this.method_18798();
        this.method_23327(this.method_23317() + currentVelocity.field_1352, this.method_23318() + currentVelocity.field_1351, this.method_23321() + currentVelocity.field_1350);
    }

    /**
     * Sets the same idle loop on each evaluation and always returns CONTINUE, so the idle
     * animation never stops on its own.
     */
    private PlayState predicate(AnimationState<LimitlessRedEntity> animationState) {
        animationState.getController().setAnimation(
                RawAnimation.begin().then(
                        "animation.limitless_red.idle",
                        Animation.LoopType.LOOP
                )
        );
        return PlayState.CONTINUE;
    }

    public void triggerExplodeAnimation() {
        this.triggerAnim("explodeController", "explode");
    }

    public int getMaxAge() { return this.field_6011.method_12789(MAX_AGE); }
    public void setMaxAge(int maxAge) { this.field_6011.method_12778(MAX_AGE, maxAge); }

    public Vector3f getVFXScale() { return this.field_6011.method_12789(SCALE); }
    public void setVFXScale(Vector3f scale) { this.field_6011.method_12778(SCALE, scale); }

    public boolean shouldMove() { return this.field_6011.method_12789(MOVE); }
    public void setMove(boolean move) { this.field_6011.method_12778(MOVE, move); }

    /**
     * Read-only: the target comes from the four-argument constructor or else from the (0, 0, 0)
     * default.
     */
    public Vector3f getMovePoint() { return this.field_6011.method_12789(MOVE_POINT); }

    @Override
    public boolean method_5740() {
        return false;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
