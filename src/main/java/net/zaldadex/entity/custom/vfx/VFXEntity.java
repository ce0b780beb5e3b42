/*
 * Drives a frame-by-frame visual effect: an array of texture ids is cycled over a tick budget, and
 * the effect calls method_5768 once its repetitions or ticks run out. Subclasses fill `frames` in
 * init(), which every constructor calls before dividing ticks by frame count and repetitions to
 * get the per-frame delay. Colour, scale, timing, spin, rotation, move target and custom position
 * live in tracked keys whose defaults are registered in method_5693, and the getters and setters
 * go through field_6011. Each method_5773 call runs update() first, then either pins the entity to
 * the custom position or grows its scale and steers it toward the move point.
 */
package net.zaldadex.entity.custom.vfx;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2604;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;

public abstract class VFXEntity extends class_8113 implements GeoEntity {

    /**
     * One GeckoLib cache per entity, built from this instance and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    protected boolean completed;
    /**
     * Counts update() calls since construction and is compared against getTicks() as a hard time
     * limit.
     */
    protected int t;
    /**
     * Read by getTexture() at index currentFrame, so init() must leave it non-null and non-empty
     * before the constructor divides by its length.
     */
    protected class_2960[] frames; //will get initialized in the init() function
    /**
     * A plain field, separate from the tracked VFX scale; only the first constructor assigns it,
     * so after the other constructors getScale() returns null until setScale is called.
     */
    protected class_243 scale;

    private int currentFrame;
    /**
     * Raised once per full pass through the frames and compared with getNumberOfRepetition() to
     * end the effect.
     */
    private int repetitionCounter;
    private int nextTickVal; //how many ticks to wait between frames
    private int nextTickTimer;
    /**
     * Not tracked data, so it is true only on the side where setMovePoint or a move-point
     * constructor ran; it gates whether method_5773 overwrites the velocity.
     */
    private boolean movePointSet = false;
    /**
     * Every key here needs a matching default in method_5693, because the setters and getters read
     * and write these entries.
     */
    private static final class_2940<Float> TRACKED_YAW_ROT = class_2945.method_12791(VFXEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TRACKED_PITCH_ROT = class_2945.method_12791(VFXEntity.class, class_2943.field_13320);
    private static final class_2940<String> TRACKED_ANIMATION_RESOURCE = class_2945.method_12791(VFXEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> TRACKED_MODEL_TYPE = class_2945.method_12791(VFXEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> TRACKED_VFX_COLOR = class_2945.method_12791(VFXEntity.class, class_2943.field_13327);
    private static final class_2940<Vector3f> TRACKED_SCALE = class_2945.method_12791(VFXEntity.class, class_2943.field_42237);
    private static final class_2940<Integer> TRACKED_TICKS = class_2945.method_12791(VFXEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> TRACKED_NUMBER_OF_REPETITION = class_2945.method_12791(VFXEntity.class, class_2943.field_13327);
    private static final class_2940<Vector3f> TRACKED_MOVE_POINT = class_2945.method_12791(VFXEntity.class, class_2943.field_42237);
    private static final class_2940<Float> TRACKED_MOVE_POINT_SPEED = class_2945.method_12791(VFXEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> TRACKED_SCALE_SPEED = class_2945.method_12791(VFXEntity.class, class_2943.field_42237);
    private static final class_2940<Float> TRACKED_SPIN_X = class_2945.method_12791(VFXEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TRACKED_SPIN_Y = class_2945.method_12791(VFXEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TRACKED_SPIN_Z = class_2945.method_12791(VFXEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> POS = class_2945.method_12791(VFXEntity.class, class_2943.field_42237);

    /**
     * Runs inside the superclass-derived constructors before any subclass field initializers, and
     * must assign frames; values it sets through setTicks or setNumberOfRepetition survive only in
     * constructors that call it after their own setters.
     */
    protected abstract void init();

    public enum MODEL_TYPE {
        PLANE32, //a plane model with 32x32 frames (32 pixel height and width)
        PLANE32_FOURWAY,
        LASER_BEAM; //a plane model with 32 pixel height and a different amount of pixels in the width

        /**
         * Inverse of toInt for 0 to 2; any other stored integer, such as 7, falls back to PLANE32
         * instead of failing.
         */
        public static MODEL_TYPE fromInt(int type) {
            MODEL_TYPE modelType;
            switch (type) {
                case 0 -> modelType = PLANE32;
                case 1 -> modelType = PLANE32_FOURWAY;
                case 2 -> modelType = LASER_BEAM;
                default -> modelType = PLANE32;
            }
            return modelType;
        }

        /**
         * The integers must stay in step with fromInt, since only the integer is kept in tracked
         * data.
         */
        public static int toInt(MODEL_TYPE type) {
            return switch (type) {
                case PLANE32 -> 0;
                case PLANE32_FOURWAY -> 1;
                case LASER_BEAM -> 2;
            };
        }
    }

    /**
     * Ticks and repetitions are set to 20 and 1 before init(), so init() may override them; with 4
     * frames the delay is 20 / 4 = 5, then 5 / 1 = 5 ticks per frame.
     */
    public VFXEntity(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
        this.completed = false;
        this.t = 0;
        this.setTicks(20);
        this.frames = null;
        this.currentFrame = 0;
        this.nextTickTimer = 0;
        this.repetitionCounter = 0;
        this.setNumberOfRepetition(1);
        this.setScale(new class_243(1.0,1.0,1.0));
        init();
        this.nextTickVal = this.getTicks() / this.frames.length;
        this.nextTickVal /= this.getNumberOfRepetition();
    }

    /**
     * Colour and tracked scale are written after the delay is computed; they do not feed into it.
     */
    public VFXEntity(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world);
        this.completed = false;
        this.t = 0;
        this.setTicks(20);
        this.frames = null;
        this.currentFrame = 0;
        this.nextTickTimer = 0;
        this.repetitionCounter = 0;
        this.setNumberOfRepetition(1);
        init();
        this.nextTickVal = this.getTicks() / this.frames.length;
        this.nextTickVal /= this.getNumberOfRepetition();
        this.setVFXColor(color);
        this.setVFXScale(scale);
    }

    /**
     * Same timing as the constructor above, plus a move target and speed that make method_5773
     * steer toward the point from the first tick.
     */
    public VFXEntity(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale,
                     int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world);
        this.completed = false;
        this.t = 0;
        this.frames = null;
        this.currentFrame = 0;
        this.nextTickTimer = 0;
        this.repetitionCounter = 0;
        this.setTicks(20);
        this.setNumberOfRepetition(1);
        init();
        this.nextTickVal = this.getTicks() / this.frames.length;
        this.nextTickVal /= this.getNumberOfRepetition();
        this.setVFXColor(color);
        this.setVFXScale(scale);
        this.setMovePoint(movePoint);
        this.setMovePointSpeed(movePointSpeed);
        this.movePointSet = true;
    }

    /**
     * init() runs before the arguments are applied, so ticks and repetitions passed here override
     * anything init() set; for example 40 ticks, 8 frames and 2 repetitions give 40 / 8 = 5, then
     * 5 / 2 = 2 ticks per frame with integer division.
     */
    public VFXEntity(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale,
                     int color, int ticks, int numberOfRepetition) {
        super(entityType, world);
        this.completed = false;
        this.t = 0;
        this.frames = null;
        this.currentFrame = 0;
        this.nextTickTimer = 0;
        this.repetitionCounter = 0;
        init();
        this.setTicks(ticks);
        this.setNumberOfRepetition(numberOfRepetition);
        this.nextTickVal = this.getTicks() / this.frames.length;
        this.nextTickVal /= this.getNumberOfRepetition();
        this.setVFXColor(color);
        this.setVFXScale(scale);
    }

    /**
     * Combines the explicit timing of the previous constructor with a move target and speed.
     */
    public VFXEntity(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale,
                     int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world);
        this.completed = false;
        this.t = 0;
        this.frames = null;
        this.currentFrame = 0;
        this.nextTickTimer = 0;
        this.repetitionCounter = 0;
        init();
        this.setTicks(ticks);
        this.setNumberOfRepetition(numberOfRepetition);
        this.nextTickVal = this.getTicks() / this.frames.length;
        this.nextTickVal /= this.getNumberOfRepetition();
        this.setVFXColor(color);
        this.setVFXScale(scale);
        this.setMovePoint(movePoint);
        this.setMovePointSpeed(movePointSpeed);
        this.movePointSet = true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(TRACKED_MODEL_TYPE, 0);
        builder.method_56912(TRACKED_VFX_COLOR, 16777215);
        builder.method_56912(TRACKED_SCALE, new Vector3f(1.0f,1.0f,1.0f));
        builder.method_56912(TRACKED_TICKS, 20);
        builder.method_56912(TRACKED_NUMBER_OF_REPETITION, 1);
        builder.method_56912(TRACKED_MOVE_POINT, new Vector3f(0.0f,0.0f,0.0f));
        builder.method_56912(TRACKED_MOVE_POINT_SPEED, 1.0f);
        builder.method_56912(TRACKED_SCALE_SPEED, new Vector3f(0.0f,0.0f,0.0f));
        builder.method_56912(TRACKED_SPIN_X, 0.0f);
        builder.method_56912(TRACKED_SPIN_Y, 0.0f);
        builder.method_56912(TRACKED_SPIN_Z, 0.0f);
        builder.method_56912(TRACKED_ANIMATION_RESOURCE, "");
        builder.method_56912(TRACKED_YAW_ROT, 0.0f);
        builder.method_56912(TRACKED_PITCH_ROT, 0.0f);
        builder.method_56912(POS, new Vector3f(0.0f,0.0f,0.0f));
    }

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        if ((TRACKED_TICKS.equals(data) || TRACKED_NUMBER_OF_REPETITION.equals(data)) && this.frames != null) {
            this.nextTickVal = this.getTicks() / this.frames.length;
            this.nextTickVal /= this.getNumberOfRepetition();
        }
    }

    public void setAnimationResource(String resource) {
        this.field_6011.method_12778(TRACKED_ANIMATION_RESOURCE, resource);
    }

    /**
     * The stored string becomes the path of an identifier in the "projectjjk" namespace.
     */
    public class_2960 getAnimationResource() {
        return class_2960.method_60655("projectjjk", (String)this.field_6011.method_12789(TRACKED_ANIMATION_RESOURCE));
    }

    public void setSpinX(float spin) {
        this.field_6011.method_12778(TRACKED_SPIN_X, spin);
    }

    public float getSpinX() {
        return this.field_6011.method_12789(TRACKED_SPIN_X);
    }

    public void setSpinY(float spin) {
        this.field_6011.method_12778(TRACKED_SPIN_Y, spin);
    }

    public float getSpinY() {
        return this.field_6011.method_12789(TRACKED_SPIN_Y);
    }

    public void setSpinZ(float spin) {
        this.field_6011.method_12778(TRACKED_SPIN_Z, spin);
    }

    public float getSpinZ() {
        return this.field_6011.method_12789(TRACKED_SPIN_Z);
    }

    public void setScaleSpeed(Vector3f speed) {
        this.field_6011.method_12778(TRACKED_SCALE_SPEED, speed);
    }

    public Vector3f getScaleSpeed() {
        return this.field_6011.method_12789(TRACKED_SCALE_SPEED);
    }

    public void setMovePointSpeed(float speed) {
        this.field_6011.method_12778(TRACKED_MOVE_POINT_SPEED, speed);
    }

    public float getMovePointSpeed() {
        return this.field_6011.method_12789(TRACKED_MOVE_POINT_SPEED);
    }

    /**
     * Coordinates are narrowed to float for the Vector3f key, and setting a point also turns on
     * the velocity override in method_5773.
     */
    public void setMovePoint(class_243 movePoint) {
        this.field_6011.method_12778(TRACKED_MOVE_POINT, new Vector3f((float) movePoint.method_10216(),
                (float) movePoint.method_10214(), (float) movePoint.method_10215()));
        this.movePointSet = true;
    }

    /**
     * Builds a new vector from the stored floats on each call, so changing the result does not
     * change tracked data.
     */
    public class_243 getMovePoint() {
        return new class_243(this.field_6011.method_12789(TRACKED_MOVE_POINT));
    }

    public int getVFXColor() {
        return this.field_6011.method_12789(TRACKED_VFX_COLOR);
    }

    public void setVFXColor(int color) {
        this.field_6011.method_12778(TRACKED_VFX_COLOR, color);
    }

    public class_243 getVFXScale() {
        return new class_243(this.field_6011.method_12789(TRACKED_SCALE));
    }

    public void setVFXScale(class_243 scale) {
        this.field_6011.method_12778(TRACKED_SCALE, new Vector3f((float) scale.method_10216(),
                (float) scale.method_10214(), (float) scale.method_10215()));
    }

    public void setTicks(int ticks) {
        this.field_6011.method_12778(TRACKED_TICKS, ticks);
    }

    public int getTicks() {
        return this.field_6011.method_12789(TRACKED_TICKS);
    }

    public void setNumberOfRepetition(int numberOfRepetition) {
        this.field_6011.method_12778(TRACKED_NUMBER_OF_REPETITION, numberOfRepetition);
    }

    public int getNumberOfRepetition() {
        return this.field_6011.method_12789(TRACKED_NUMBER_OF_REPETITION);
    }

    public void setModelType(MODEL_TYPE type) {
        this.field_6011.method_12778(TRACKED_MODEL_TYPE, MODEL_TYPE.toInt(type));
    }

    public MODEL_TYPE getModelType() {
        return MODEL_TYPE.fromInt(this.field_6011.method_12789(TRACKED_MODEL_TYPE));
    }

    /**
     * Valid only after init(); update() wraps currentFrame back to 0 so the index stays below
     * frames.length.
     */
    public class_2960 getTexture() {
        return this.frames[this.currentFrame];
    }

    public void setScale(class_243 s) {
        this.scale = s;
    }

    public class_243 getScale() {
        return this.scale;
    }

    public class_241 getRot() {
        return new class_241(this.getTrackedYawRot(), this.getTrackedPitchRot());
    }

    /**
     * Stores pitch and yaw in tracked data, then hands the stored values to method_5710 so both
     * places agree.
     */
    public void setRot(float yaw, float pitch) {
        this.setTrackedPitchRot(pitch);
        this.setTrackedYawRot(yaw);
        this.method_5710(this.getTrackedYawRot(), this.getTrackedPitchRot());
    }

    /**
     * A non-zero value here makes method_5773 place the entity at this point every tick and skip
     * scale growth and movement.
     */
    public void setCustomPos(Vector3f pos) {
        this.field_6011.method_12778(POS, pos);
    }

    public Vector3f getCustomPos() {
        return this.field_6011.method_12789(POS);
    }

    public void setTrackedYawRot(float yaw) {
        this.field_6011.method_12778(TRACKED_YAW_ROT, yaw);
    }

    public float getTrackedYawRot() {
        return this.field_6011.method_12789(TRACKED_YAW_ROT);
    }

    public void setTrackedPitchRot(float pitch) {
        this.field_6011.method_12778(TRACKED_PITCH_ROT, pitch);
    }

    public float getTrackedPitchRot() {
        return this.field_6011.method_12789(TRACKED_PITCH_ROT);
    }

    /**
     * With 20 ticks, 4 frames and 1 repetition the delay is 5: the frame advances on the calls
     * where t is 5, 10 and 15, and on the call where t is 20 the last frame's timer reaches 5, the
     * counter becomes 1 and method_5768 is called.
     */
    protected void update() {
        // Counted on the last tick the last frame is showing, so one pass raises the counter by 1.
        if (this.currentFrame == this.frames.length - 1 && this.nextTickTimer >= this.nextTickVal) {
            this.repetitionCounter += 1;
        }

        // The tick check is a fallback for when the frame count does not divide the budget; it
        // fires on the call where t reaches getTicks() + 1.
        if (this.t > this.getTicks() || this.repetitionCounter >= this.getNumberOfRepetition()) {
            this.method_5768();
        }

        // Advancing after the end check means the frame still wraps on the call that ends the
        // effect.
        if (this.nextTickTimer >= this.nextTickVal) {
            this.currentFrame++;
            if (this.currentFrame >= this.frames.length) {
                this.currentFrame = 0;
            }
            this.nextTickTimer = 0;
        }

        this.nextTickTimer++;
        this.t++;
    }

    @Override
    public void method_5773() {
        this.update();
        class_243 pos = new class_243(this.getCustomPos().x(), this.getCustomPos().y(), this.getCustomPos().z());
        // A custom position of all zeros counts as unset, so a point placed exactly at the origin
        // cannot pin the entity.
        if (pos.method_1027() != 0) {
            this.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        } else {
            // Apply velocity-based movement
            if (this.getScaleSpeed().x != 0.0f || this.getScaleSpeed().y != 0.0f || this.getScaleSpeed().z != 0.0f) {
                class_243 currentScale = this.getVFXScale();
                this.setVFXScale(currentScale.method_1031(this.getScaleSpeed().x,
                        this.getScaleSpeed().y, this.getScaleSpeed().z));
            }

            // The direction is recomputed from the current position each tick, so the entity keeps
            // aiming at the point; from the origin toward (10, 0, 0) at speed 0.5 the velocity is
            // (0.5, 0, 0) and it arrives after 20 ticks.
            class_243 moveDirection = this.getMovePoint().method_1020(this.method_19538());
            class_243 moveVector = moveDirection.method_1029().method_1021(this.getMovePointSpeed());
            if (movePointSet) {
                this.method_18799(moveVector);
            }

            // Position is moved by the velocity held at this point, whether it was just set from
            // the move point or left from earlier.
            class_243 currentVelocity = this.method_18798();
            this.method_23327(this.method_23317() + currentVelocity.field_1352,
                    this.method_23318() + currentVelocity.field_1351,
                    this.method_23321() + currentVelocity.field_1350);
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /**
     * Returns true for any distance passed in.
     */
    public boolean method_5640(double distance) {
        return true;
    }

    @Override
    public boolean method_5740() {
        return true;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void method_31471(class_2604 packet) {
        super.method_31471(packet);
    }
}
