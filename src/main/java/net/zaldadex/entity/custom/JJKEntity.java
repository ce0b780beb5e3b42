/*
 * Base class for ranked mobs that can have a player owner and can have their facing frozen for a
 * number of ticks. Rank, owner, lock state and two flags live in tracked data registered in
 * method_5693 and are read and written through field_6011. lockRotation sets the facing once and
 * raises the lock, after which the four rotation-setter overrides drop changes until method_5773
 * has counted the duration down to zero. The owner UUID is saved and loaded with entity NBT, and
 * the owner is never accepted as a target. Static helpers scale damage against these mobs by rank
 * and test spawn conditions.
 */
package net.zaldadex.entity.custom;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3321;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;

public class JJKEntity extends class_1314 implements GeoEntity {

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Doubles damage only when the target is one of these mobs, e.g. 6 becomes 12; any other
     * target gets baseDamage unchanged.
     */
    public static float getBalancedDamage(float baseDamage, class_1309 target) {
        if (!(target instanceof JJKEntity)) {
            return baseDamage;
        }
        return baseDamage*2;
    }

    /**
     * NONE, GRADE4 and GRADE3 keep the damage as it is, and the factor then rises from 1.15 to 1.5
     * for SPECIALGRADE; e.g. 10 against GRADE1 gives 14.5. A target that is not a JJKEntity gets
     * baseDamage unchanged.
     */
    public static float getScaledDamage(float baseDamage, class_1309 target) {
        if (!(target instanceof JJKEntity)) {
            return baseDamage;
        }
        RankType rank = ((JJKEntity) target).getRank();
        float multiplier;
        switch (rank) {
            case GRADE4:
                multiplier=1f;
                break;
            case GRADE3:
                multiplier=1f;
                break;
            case SEMIGRADE2:
                multiplier=1.15f;
                break;
            case GRADE2:
                multiplier=1.25f;
                break;
            case SEMIGRADE1:
                multiplier=1.35f;
                break;
            case GRADE1:
                multiplier=1.45f;
                break;
            case SPECIALGRADE:
                multiplier=1.5f;
                break;
            default:
                multiplier=1f;
                break;
        }

        return baseDamage * multiplier;
    }

    /**
     * Ordered weakest to strongest; the two getRank helpers map the constants to 0..7 in
     * declaration order, and that integer is what tracked data stores.
     */
    public enum RankType {
        NONE,
        GRADE4,
        GRADE3,
        SEMIGRADE2,
        GRADE2,
        SEMIGRADE1,
        GRADE1,
        SPECIALGRADE;

        /**
         * Any value outside 0..7, negatives included, falls back to NONE.
         */
        public static RankType getRank(int rank) {
            return switch (rank) {
                case 0 -> NONE;
                case 1 -> GRADE4;
                case 2 -> GRADE3;
                case 3 -> SEMIGRADE2;
                case 4 -> GRADE2;
                case 5 -> SEMIGRADE1;
                case 6 -> GRADE1;
                case 7 -> SPECIALGRADE;
                default -> NONE;
            };
        }

        /**
         * Inverse of getRank(int); rank must not be null, since a switch on a null enum throws
         * NullPointerException.
         */
        public static int getRank(RankType rank) {
            return switch (rank) {
                case NONE -> 0;
                case GRADE4 -> 1;
                case GRADE3 -> 2;
                case SEMIGRADE2 -> 3;
                case GRADE2 -> 4;
                case SEMIGRADE1 -> 5;
                case GRADE1 -> 6;
                case SPECIALGRADE -> 7;
                default -> 0;
            };
        }
    }

    /**
     * Keys shared by all instances, while each entity holds its own values under them; several
     * keys share a serializer, so code tells them apart by key, not by type.
     */
    private static final class_2940<Integer> TRACKED_RANK = class_2945.method_12791(JJKEntity.class, class_2943.field_13327);
    private static final class_2940<Float> TRACKED_LOCKED_YAW = class_2945.method_12791(JJKEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TRACKED_LOCKED_PITCH = class_2945.method_12791(JJKEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> TRACKED_ROTATION_LOCKED = class_2945.method_12791(JJKEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> ACTIVE_ABILITY = class_2945.method_12791(JJKEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> STRAFING = class_2945.method_12791(JJKEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> TRACKED_LOCKED_DURATION = class_2945.method_12791(JJKEntity.class, class_2943.field_13327);
    /**
     * Protected so subclasses can reach the owner directly; an empty Optional means no owner.
     */
    protected static final class_2940<Optional<UUID>> OWNER_UUID = class_2945.method_12791(JJKEntity.class, class_2943.field_13313);

    /**
     * setRank comes after super(...) because the rank key gets its NONE default in method_5693
     * during base construction, and this call then replaces it.
     */
    protected JJKEntity(class_1299<? extends class_1314> entityType, class_1937 world, RankType rank) {
        super(entityType, world);
        this.setRank(rank);
    }

    /**
     * Counts the lock down once per call, after the normal update; a duration of 20 ends the lock
     * on the 20th call, and 0 or less ends it on the first.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (this.isRotationLocked()) {
            this.decrementLockedDuration();
            if (this.getLockedDuration() <= 0) {
                this.setRotationLocked(false);
            }
        }
    }

    /**
     * Calls the super setters directly because this class's overrides ignore changes while locked,
     * so this also re-aims a mob whose lock is already active.
     */
    public void lockRotation(float yaw, float pitch, int duration) {
        super.method_5636(yaw);
        super.method_5847(yaw);
        super.method_36456(yaw);
        super.method_36457(pitch);

        // The flag and the tick count stored next are what the setter overrides and method_5773
        // check.
        this.setLockedYaw(yaw);
        this.setLockedPitch(pitch);
        this.setRotationLocked(true);
        this.setLockedDuration(duration);
    }

    /**
     * Registers each key declared above with its default; the getters and setters below depend on
     * every key being registered here.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(
                TRACKED_LOCKED_YAW, 0f
        );
        builder.method_56912(
                TRACKED_LOCKED_PITCH, 0f
        );
        builder.method_56912(
                TRACKED_ROTATION_LOCKED, false
        );
        builder.method_56912(
                TRACKED_LOCKED_DURATION, 0
        );
        builder.method_56912(
                OWNER_UUID, Optional.empty()
        );
        builder.method_56912(
                ACTIVE_ABILITY, false
        );
        builder.method_56912(
                STRAFING, false
        );
        builder.method_56912(
                TRACKED_RANK, RankType.getRank(RankType.NONE)
        );
    }

    /**
     * Writes Owner only when one is set, so an ownerless mob saves no key and loads with its owner
     * left empty.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);

        if (this.getOwnerUuid() != null) {
            nbt.method_25927("Owner", this.getOwnerUuid());
        }
    }

    @Override
    public void method_5749 (class_2487 nbt) {
        super.method_5749(nbt);

        UUID uuid;
        // method_25928 checks for a UUID-typed Owner entry; otherwise the Owner string is resolved
        // as a name through class_3321.method_14546, using the server from method_5682.
        if (nbt.method_25928("Owner")) {
            uuid = nbt.method_25926("Owner");
        } else {
            // older data may store the owner's name instead of the UUID
            String ownerName = nbt.method_10558("Owner");
            uuid = class_3321.method_14546(this.method_5682(), ownerName);
        }

        // When no UUID is found, the owner stays as it was.
        if (uuid != null) {
            try {
                this.setOwnerUuid(uuid);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Both predicates only return CONTINUE; they are public so that a subclass can override them
     * to pick animations.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller",
                0, this::predicate));
        controllers.add(new AnimationController<>(this, "attackController",
                0, this::attackPredicate));
    }

    public PlayState attackPredicate(AnimationState<GeoAnimatable> animationState) {
        return PlayState.CONTINUE;
    }

    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * This and the three overrides below drop rotation updates while the lock flag is set, so the
     * facing chosen in lockRotation holds until method_5773 clears the flag.
     */
    @Override
    public void method_5636(float bodyYaw) {
        if (!this.isRotationLocked()) {
            super.method_5636(bodyYaw);
        }
    }

    @Override
    public void method_5847(float headYaw) {
        if (!this.isRotationLocked()) {
            super.method_5847(headYaw);
        }
    }

    @Override
    public void method_36456(float yaw) {
        if (!this.isRotationLocked()) {
            super.method_36456(yaw);
        }
    }

    @Override
    public void method_36457(float pitch) {
        if (!this.isRotationLocked()) {
            super.method_36457(pitch);
        }
    }

    public void setRank(RankType rank) {
        this.field_6011.method_12778(TRACKED_RANK, RankType.getRank(rank));
    }

    public RankType getRank() {
        return RankType.getRank(this.field_6011.method_12789(TRACKED_RANK));
    }

    public void setStrafing(boolean strafing) {
        this.field_6011.method_12778(STRAFING, strafing);
    }

    public boolean isStrafing() {
        return this.field_6011.method_12789(STRAFING);
    }

    public void setUsingAbility(boolean active) {
        this.field_6011.method_12778(ACTIVE_ABILITY, active);
    }

    public boolean isUsingAbility() {
        return this.field_6011.method_12789(ACTIVE_ABILITY);
    }

    public void setLockedYaw(float yaw) {
        this.field_6011.method_12778(TRACKED_LOCKED_YAW, yaw);
    }

    public float getLockedYaw() {
        return this.field_6011.method_12789(TRACKED_LOCKED_YAW);
    }

    public void setLockedPitch(float pitch) {
        this.field_6011.method_12778(TRACKED_LOCKED_PITCH, pitch);
    }

    public float getLockedPitch() {
        return this.field_6011.method_12789(TRACKED_LOCKED_PITCH);
    }

    public void setRotationLocked(boolean rotationLocked) {
        this.field_6011.method_12778(TRACKED_ROTATION_LOCKED, rotationLocked);
    }

    public boolean isRotationLocked() {
        return this.field_6011.method_12789(TRACKED_ROTATION_LOCKED);
    }

    public void setLockedDuration(int duration) {
        this.field_6011.method_12778(TRACKED_LOCKED_DURATION, duration);
    }

    public int getLockedDuration() {
        return this.field_6011.method_12789(TRACKED_LOCKED_DURATION);
    }

    /**
     * Read-modify-write on the tracked int with no lower bound; method_5773 compares against <= 0,
     * so going below zero still ends the lock.
     */
    public void decrementLockedDuration() {
        this.field_6011.method_12778(TRACKED_LOCKED_DURATION, this.field_6011.method_12789(TRACKED_LOCKED_DURATION) - 1);
    }

    /**
     * Turns the empty Optional into null so callers can test with == null.
     */
    @Nullable
    public UUID getOwnerUuid() {
        return this.field_6011.method_12789(OWNER_UUID).orElse(null);
    }

    public void setOwnerUuid(@Nullable UUID uuid) {
        this.field_6011.method_12778(OWNER_UUID, Optional.ofNullable(uuid));
    }

    public void setOwner(class_1657 player) {
        this.setOwnerUuid(player.method_5667());
    }

    /**
     * Looks the UUID up in the current world through method_18470; gives null when no owner is
     * set, when the lookup finds nothing, or when it throws IllegalArgumentException.
     */
    public class_1309 getOwner() {
        try {
            UUID uuid = this.getOwnerUuid();
            return uuid == null ? null : this.method_37908().method_18470(uuid);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Refuses the owner as a target; every other entity goes to the base rule.
     */
    @Override
    public boolean method_18395(class_1309 target) {
        if (this.isOwner(target)) {
            return false;
        } else {
            return super.method_18395(target);
        }
    }

    /**
     * Identity comparison with the live owner; with no owner, getOwner gives null, so no non-null
     * entity matches.
     */
    public boolean isOwner(class_1309 entity) {
        return entity == this.getOwner();
    }

    /**
     * Rejects difficulty field_5801 and requires method_8311 to hold at pos.
     */
    public static boolean canSpawnOnSurface(class_1299<? extends class_1314> type, class_5425 world,
                                            class_3730 spawnReason, class_2338 pos, class_5819 random) {
        return world.method_8407() != class_1267.field_5801 && world.method_8311(pos);
    }

    /**
     * Same difficulty rule, but instead requires method_22339 at pos to be at most 8, so 8 passes
     * and 9 fails; method_8311 is not checked here.
     */
    public static boolean canSpawnOnSurfaceNight(class_1299<? extends class_1314> type, class_5425 world,
                                                 class_3730 spawnReason, class_2338 pos, class_5819 random) {
        return world.method_8407() != class_1267.field_5801 &&
                world.method_22339(pos) <= 8;
    }
}
