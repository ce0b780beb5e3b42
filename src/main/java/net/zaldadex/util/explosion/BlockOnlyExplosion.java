/*
 * Clears blocks from a sphere around a fixed center without touching entities, using its own block
 * loop instead of the superclass's. explode first checks a world game rule and that the world is
 * not the server's ModDimensions.DUNGEON_LEVEL world. It then replaces each qualifying block in
 * the sphere with the default state of class_2246.field_10124.
 */
package net.zaldadex.util.explosion;

import net.zaldadex.world.dimension.ModDimensions;
import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.server.MinecraftServer;

public class BlockOnlyExplosion extends class_1927 {
    private final class_1937 world;
    private final class_243 center;

    public BlockOnlyExplosion(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        super(world, entity, x, y, z, power, false, class_1927.class_4179.field_18687);
        this.world = world;
        this.center = new class_243(x, y, z);
    }

    public void explode(int radius, float threshold) {
        // 检查游戏规则
        if (!world.method_8450().method_8355(class_1928.field_19388)) {
            return;
        }

        MinecraftServer server = world.method_8503();
        // With no server the dungeon check is skipped, and blocks are still cleared.
        if (server != null) {
            class_1937 dungeon_world = server.method_3847(ModDimensions.DUNGEON_LEVEL);
            if (dungeon_world != null && dungeon_world.equals(world)) {
                return;
            }
        }

        // 只处理方块，不处理实体
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // Offsets are whole numbers, so the test is exact. For radius 2, offset
                    // (1,1,1) gives 3 <= 4 and that block is cleared, while (2,1,0) gives 5 and is
                    // left.
                    if (x * x + y * y + z * z <= radius * radius) {
                        class_2338 pos = class_2338.method_49638(this.center.method_1031(x, y, z));
                        class_2680 state = world.method_8320(pos);

                        // 跳过空气、不可破坏（硬度为负）和硬度大于门槛的方块
                        if (state.method_26215()) continue;
                        // A block whose value equals threshold is still cleared. With threshold
                        // 3.0, a value of 3.5 or -1 keeps the block.
                        if (state.method_26214(world, pos) > threshold || state.method_26214(world, pos) < 0) continue;

                        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
    }
}
