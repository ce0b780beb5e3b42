/*
 * Clears a sphere of blocks but keeps a random sample of positions, which explode hands back to
 * the caller instead of clearing them. The same game-rule and ModDimensions.DUNGEON_LEVEL checks
 * gate the work; when either blocks it, explode returns null rather than an empty list. Air and
 * nine listed block types are never touched. method_8350 is a no-op, so explode is the only place
 * this class removes blocks.
 */
package net.zaldadex.util.explosion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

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

import org.jetbrains.annotations.Nullable;

public class BlueExplosion extends class_1927 {
    private final class_1937 world;
    private final class_243 center;

    public BlueExplosion(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        super(world, entity, x, y, z, power, false, class_1927.class_4179.field_18687);
        this.world = world;
        this.center = new class_243(x, y, z);
    }

    // 破坏球形范围内的方块，随机保留少量位置并返回；不允许破坏时返回 null
    @Nullable
    public List<class_2338> explode(double radius) {
        if (!world.method_8450().method_8355(class_1928.field_19388)) {
            return null;
        }

        MinecraftServer server = world.method_8503();
        if (server != null) {
            class_1937 dungeon_world = server.method_3847(ModDimensions.DUNGEON_LEVEL);
            if (dungeon_world != null && dungeon_world.equals(world)) {
                return null;
            }
        }

        // 只处理方块，不处理实体
        List<class_2338> blocks = new ArrayList<>();
        // A new unseeded Random is made on each call, so the kept sample differs between calls at
        // the same spot.
        Random random = new Random();
        // 随机选择一些方块位置（5% 概率）
        for (double x = -radius; x <= radius; x += 1) {
            for (double y = -radius; y <= radius; y += 1) {
                for (double z = -radius; z <= radius; z += 1) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        class_2338 pos = class_2338.method_49638(this.center.method_1031(x, y, z));
                        class_2680 state = world.method_8320(pos);

                        // 跳过空气和特定的不应该被破坏的方块
                        if (state.method_26215()) {
                            continue;
                        }

                        if (state.method_27852(class_2246.field_10525) ||
                                state.method_27852(class_2246.field_10263) ||
                                state.method_27852(class_2246.field_10395) ||
                                state.method_27852(class_2246.field_9987) ||
                                state.method_27852(class_2246.field_10398) ||
                                state.method_27852(class_2246.field_10027) ||
                                state.method_27852(class_2246.field_10613) ||
                                state.method_27852(class_2246.field_10499) ||
                                state.method_27852(class_2246.field_10540)) {
                            continue;
                        }

                        // 每个方块有 5% 的概率被选中
                        if (random.nextInt(100) < 5) {
                            // 只选择少量方块（最多 100 个）
                            if (blocks.size() < 100) {
                                // A kept position is left in the world as it is. The caller
                                // receives the positions in loop order, with x outermost.
                                blocks.add(pos);
                            } else {
                                // Once 100 positions are held, further selected blocks are cleared
                                // like unselected ones, so the list never grows past 100.
                                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                            }
                        } else {
                            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                        }
                    }
                }
            }
        }
        // Empty when no block was selected, which is distinct from the null returned when
        // destruction is disallowed.
        return blocks;
    }

    @Override
    public void method_8350(boolean particles) {
        // 不执行默认的方块破坏
        // 方块在 explode 中手动处理
    }
}
