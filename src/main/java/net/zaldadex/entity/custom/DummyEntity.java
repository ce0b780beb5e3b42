/*
 * Defines a stationary mob that registers no AI goals and shows the damage it takes as its own
 * name. Each hit is meant to go through updateDisplay, which keeps per-dummy hit data in the
 * shared static dummyDataMap, restores health after a pause longer than resetDamageDelay, and
 * rebuilds a coloured text of health, last damage and running total. At spawn the dummy turns 180
 * degrees from the nearest player's yaw. GeckoLib plays a one-shot hurt clip while field_6235 is
 * positive and an idle loop otherwise.
 */
package net.zaldadex.entity.custom;

import java.util.HashMap;

import net.zaldadex.entity.ModEntities;
import net.minecraft.class_124;
import net.minecraft.class_1266;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1315;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class DummyEntity extends class_1296 implements GeoEntity {
    /**
     * Mutable per-dummy hit record: damage is the latest hit, totalDamage the damage counted since
     * the last reset, and lastHurt the wall-clock time of the latest hit in milliseconds.
     */
    public static class DummyData {
        public float damage;
        public float totalDamage;
        public long lastHurt;

        public DummyData(float damage, float totalDamage, long lastHurt) {
            this.damage = damage;
            this.totalDamage = totalDamage;
            this.lastHurt = lastHurt;
        }
    }

    /**
     * Shared by every dummy in the process and keyed by entity instance; entries are added only by
     * updateDisplay and pruned there once their entity reports method_31481.
     */
    public static HashMap<DummyEntity, DummyData> dummyDataMap = new HashMap<>();

    /**
     * Milliseconds, compared against differences of System.currentTimeMillis, so a hit more than
     * 3000 ms after the previous one restarts the total.
     */
    public static final int resetDamageDelay = 3000;

    public DummyEntity(class_1299<? extends class_1296> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        // Searches within a distance of 10.0 of the dummy's position; with no player in range the
        // yaw stays 0 and the dummy ends up at 180.
        class_1657 player = world.method_18459(this.method_23317(), this.method_23318(), this.method_23321(), 10.0D, false);
        float yaw = 0f;
        if (player != null) {
            yaw = player.method_5791();
        }

        // face the nearest player
        yaw += 180f;

        // Body and head get the same value so they start aligned; e.g. a player yaw of 30 gives
        // 210, pointing back along that player's line of sight.
        this.field_6283 = yaw;
        this.field_6241 = yaw;

        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    /**
     * Attribute builder for this type, starting from class_1296's defaults; field_23716 is set to
     * 1000, field_23718 to 100 and the other four to 0.
     */
    public static class_5132.class_5133 setAttributes() {
        return class_1296.method_26828()
                .method_26868(class_5134.field_23716, 1000.0f)
                .method_26868(class_5134.field_23719, 0.0f)
                .method_26868(class_5134.field_23724, 0.0f)
                .method_26868(class_5134.field_23725, 0.0f)
                .method_26868(class_5134.field_23722, 0.0f)
                .method_26868(class_5134.field_23718, 100.0f);
    }

    /**
     * Left empty so no AI goals are registered.
     */
    @Override
    protected void method_5959() {
    }

    /**
     * Takes the damage of one hit plus the health values to show, updates this dummy's entry in
     * dummyDataMap, then rebuilds the name text from that entry.
     */
    public void updateDisplay(float damage, float health, float maxHealth) {
        // drop entries of dummies that were killed or unloaded
        dummyDataMap.keySet().removeIf(entity -> entity.method_31481());
        if (dummyDataMap.containsKey(this)) {
            DummyData dummyData = dummyDataMap.get(this);
            // no hit within the delay: start counting from full health again
            if ((System.currentTimeMillis() - dummyData.lastHurt) > resetDamageDelay) {
                this.method_6033(maxHealth - damage);
                health = this.method_6032();
            }

            dummyData.damage = damage;
            // Total is derived from health rather than by summing hits, so the reset above is
            // reflected; e.g. max 1000 and health 982 gives 18.
            dummyData.totalDamage = maxHealth - health;
            dummyData.lastHurt = System.currentTimeMillis();

            dummyDataMap.replace(this, dummyData);
        } else {
            // for first hurt
            DummyData dummyData = new DummyData(damage, damage, System.currentTimeMillis());
            dummyDataMap.put(this, dummyData);
        }

        // Read back from the map because either branch may have produced the value.
        float totalDamage = dummyDataMap.get(this).totalDamage;
        // Health and both damage values use two decimals while maxHealth uses String.valueOf; e.g.
        // health 982, max 1000 and damage 7 show as 982.00/1000.0, 7.00 and a total of 18.00.
        class_2561 text = class_2561.method_43470("\ue003: ").method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(String.format("%.2f", health)).method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470("/").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(String.valueOf(maxHealth) + " ").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470("\ue000: ").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(String.format("%.2f", damage)).method_27692(class_124.field_1061))
                .method_10852(class_2561.method_43470("\ue003 ").method_27692(class_124.field_1061))
                .method_10852(class_2561.method_43470("ᴛᴏᴛᴀʟ ᴅᴍɢ: ").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(String.format("%.2f", totalDamage)).method_27692(class_124.field_1061))
                .method_10852(class_2561.method_43470("\ue003 ").method_27692(class_124.field_1061));

        // Each call overwrites the text set by the previous one.
        this.method_5665(text);
    }

    public boolean method_5807() {
        return true;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_30948() {
        return false;
    }

    protected void method_6087(class_1297 entity) {
    }

    @Nullable
    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        return ModEntities.DUMMY_ENTITY.method_5883(world);
    }

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller",
                0, this::predicate));
    }

    /**
     * Polled by the controller registered above: a positive field_6235 sets the hurt clip to play
     * once, and once it is 0 the idle loop is set again; returning CONTINUE keeps the controller
     * running.
     */
    private PlayState predicate(AnimationState<GeoAnimatable> dummyEntityAnimationState) {
        if (this.field_6235 > 0) {
            dummyEntityAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.dummy.hurt",
                    Animation.LoopType.PLAY_ONCE));

        } else {
            dummyEntityAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.dummy.idle",
                    Animation.LoopType.LOOP));
        }

        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
