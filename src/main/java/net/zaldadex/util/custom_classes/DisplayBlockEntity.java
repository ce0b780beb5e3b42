/*
 * Keeps a block state and an optional pinned position for a class_8113 subclass in tracked data
 * held by the entity's field_6011 store. Each tick, after the parent tick, a nonzero custom
 * position is reapplied through method_23327. A change to the block state key sets field_43185,
 * and method_49776 later rebuilds the cached data object from the current block state. Only the
 * block state is written to and read from nbt, under the "block_state" key.
 */
package net.zaldadex.util.custom_classes;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_7924;
import net.minecraft.class_8113;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class DisplayBlockEntity extends class_8113 {
    /**
     * Same text as the literal key that method_5749 and method_5652 spell out instead of using
     * this constant; keep them equal.
     */
    public static final String BLOCK_STATE_NBT_KEY = "block_state";
    /**
     * Both keys are created in the static block at the end, registered against this class.
     */
    private static final class_2940<class_2680> BLOCK_STATE;
    private static final class_2940<Vector3f> POSITION;
    @Nullable
    private class_8113.class_8115.class_8225 data;

    public DisplayBlockEntity(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(false);
    }

    /**
     * A zero vector means no custom position is set, so the entity cannot be pinned to exactly
     * 0,0,0 this way. The parent tick runs first.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (this.getCustomPosition().lengthSquared() != 0) {
            method_23327(this.getCustomPosition().x(), this.getCustomPosition().y(), this.getCustomPosition().z());
        }
    }

    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // These defaults hold until a setter or an nbt read replaces them; the zero vector default
        // means no pinning.
        builder.method_56912(BLOCK_STATE, class_2246.field_10124.method_9564());
        builder.method_56912(POSITION, new Vector3f());
    }

    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        // Only the block state key triggers this; position changes do not set field_43185.
        if (data.equals(BLOCK_STATE)) {
            this.field_43185 = true;
        }
    }

    public Vector3f getCustomPosition() {
        return this.field_6011.method_12789(POSITION);
    }

    public void setCustomPosition(Vector3f position) {
        // Passing a zero vector turns pinning off, since the tick only applies nonzero positions.
        this.field_6011.method_12778(POSITION, position);
    }

    public class_2680 getBlockState() {
        return this.field_6011.method_12789(BLOCK_STATE);
    }

    public void setBlockState(class_2680 state) {
        this.field_6011.method_12778(BLOCK_STATE, state);
    }

    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Reads the state under the same key that method_5652 writes, resolving it with the lookup
        // the world's method_45448 gives for class_7924.field_41254. The custom position is not
        // restored here.
        this.setBlockState(class_2512.method_10681(this.method_37908().method_45448(class_7924.field_41254), nbt.method_10562("block_state")));
    }

    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("block_state", class_2512.method_10686(this.getBlockState()));
    }

    @Nullable
    public class_8113.class_8115.class_8225 getData() {
        return this.data;
    }

    protected void method_49776(boolean firstUpdate, float lerpProgress) {
        // Builds a new object on every call from the block state at that moment, replacing the
        // previous one.
        this.data = new class_8113.class_8115.class_8225(this.getBlockState());
    }

    static {
        BLOCK_STATE = class_2945.method_12791(DisplayBlockEntity.class, class_2943.field_13312);
        POSITION = class_2945.method_12791(DisplayBlockEntity.class, class_2943.field_42237);
    }
}
