/*
 * Clears blocks in a vertical cylinder around the stored coordinates, using the same game-rule and
 * ModDimensions.DUNGEON_LEVEL gate and hardness threshold as the spherical explosions. The block
 * list given to the constructor goes only to the superclass, and explode does not read it.
 */
package net.zaldadex.util.explosion;

import java.util.List;

import net.zaldadex.world.dimension.ModDimensions;
import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class CylinderExplosion extends class_1927 {
    private final double x;
    private final double y;
    private final double z;
    private final class_1937 world;

    public CylinderExplosion(class_1937 world, @Nullable class_1297 entity, double x, double y, double z, float power, List<class_2338> affectedBlocks) {
        super(world, entity, x, y, z, power, false, class_1927.class_4179.field_18687, affectedBlocks);
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
    }

    public void explode(int radius, int height, int threshold) {
        if (!this.world.method_8450().method_8355(class_1928.field_19388)) {
            return;
        }

        MinecraftServer server = this.world.method_8503();
        if (server != null) {
            class_1937 dungeon_world = server.method_3847(ModDimensions.DUNGEON_LEVEL);
            if (dungeon_world != null && dungeon_world.equals(this.world)) {
                return;
            }
        }

        // One mutable position is moved to each cell in turn rather than creating a new position
        // per block.
        class_2338.class_2339 pos = new class_2338.class_2339();

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // The circle test uses only dx and dz, so each column inside the disc is handled
                // over its full height.
                if (dx * dx + dz * dz <= radius * radius) {
                    // Integer division sets the vertical span. Height 5 gives dy from -2 to 2,
                    // height 4 also gives -2 to 2 (five layers), and height 1 gives only 0.
                    for (int dy = -height / 2; dy <= height / 2; dy++) {
                        pos.method_10102(this.x + dx, this.y + dy, this.z + dz);
                        class_2680 state = this.world.method_8320(pos);
                        if (state.method_26215()) continue;
                        // threshold is an int here. A block whose value equals it is cleared, and
                        // a negative value keeps the block.
                        if (state.method_26214(world, pos) > threshold || state.method_26214(world, pos) < 0) continue;
                        this.world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
    }
}
