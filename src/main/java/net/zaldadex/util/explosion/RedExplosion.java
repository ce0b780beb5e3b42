/*
 * Reworks a sphere of blocks around a center. Four block types are swapped for other types, a
 * listed set of types is destroyed, two further types are cleared, and everything else stays in
 * place. explode does nothing when the game rule is off or the world is the server's
 * ModDimensions.DUNGEON_LEVEL world. Air and the same nine protected types as in BlueExplosion are
 * skipped before any change, and method_8350 is empty, so only explode alters blocks.
 */
package net.zaldadex.util.explosion;

import net.zaldadex.world.dimension.ModDimensions;
import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2373;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.server.MinecraftServer;

public class RedExplosion extends class_1927 {
    private final class_1937 world;
    private final class_243 center;

    public RedExplosion(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        super(world, entity, x, y, z, power, false, class_1927.class_4179.field_18687);
        this.world = world;
        this.center = new class_243(x, y, z);
    }

    // 转化或破坏球形范围内的方块
    public void explode(double radius) {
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

        // As in BlueExplosion, offsets step by 1 from -radius. An integer radius gives whole-block
        // offsets, and a fractional one gives offsets such as -1.5.
        for (double x = -radius; x <= radius; x += 1) {
            for (double y = -radius; y <= radius; y += 1) {
                for (double z = -radius; z <= radius; z += 1) {
                    // Points exactly on the surface count. For radius 3, offset (2,2,1) gives 9 <=
                    // 9 and is processed.
                    if (x * x + y * y + z * z <= radius * radius) {
                        class_2338 pos = class_2338.method_49638(this.center.method_1031(x, y, z));
                        class_2680 state = world.method_8320(pos);

                        // 跳过空气和不应该被破坏的方块
                        if (state.method_26215()) continue;
                        // This check comes before the conversions, so a protected type is never
                        // converted or destroyed.
                        if (state.method_27852(class_2246.field_10525) ||
                                state.method_27852(class_2246.field_10263) ||
                                state.method_27852(class_2246.field_10395) ||
                                state.method_27852(class_2246.field_9987) ||
                                state.method_27852(class_2246.field_10398) ||
                                state.method_27852(class_2246.field_10027) ||
                                state.method_27852(class_2246.field_10613) ||
                                state.method_27852(class_2246.field_10499) ||
                                state.method_27852(class_2246.field_10540)) continue;

                        // 方块转化逻辑
                        if (state.method_27852(class_2246.field_10219)) {
                            world.method_8652(pos, class_2246.field_10566.method_9564(), 3);
                        } else if (state.method_27852(class_2246.field_10102)) {
                            world.method_8652(pos, class_2246.field_9979.method_9564(), 3);
                        } else if (state.method_27852(class_2246.field_10255)) {
                            // This branch and the next both produce the default state of
                            // field_10445.
                            world.method_8652(pos, class_2246.field_10445.method_9564(), 3);
                        } else if (state.method_27852(class_2246.field_10340)) {
                            world.method_8652(pos, class_2246.field_10445.method_9564(), 3);
                        } else if (!(state.method_27852(class_2246.field_10479) ||
                                state.method_27852(class_2246.field_10214) ||
                                state.method_27852(class_2246.field_10112) ||
                                state.method_27852(class_2246.field_10313) ||
                                state.method_27852(class_2246.field_10428) ||
                                state.method_27852(class_2246.field_10376) ||
                                state.method_27852(class_2246.field_10238) ||
                                state.method_27852(class_2246.field_9993) ||
                                state.method_27852(class_2246.field_10463) ||
                                state.method_27852(class_2246.field_10424) ||
                                state.method_27852(class_2246.field_10029) ||
                                state.method_27852(class_2246.field_10597) ||
                                state.method_27852(class_2246.field_22123) ||
                                state.method_27852(class_2246.field_22124) ||
                                state.method_27852(class_2246.field_23078) ||
                                state.method_27852(class_2246.field_23079) ||
                                state.method_27852(class_2246.field_10588) ||
                                state.method_27852(class_2246.field_10251) ||
                                state.method_27852(class_2246.field_10559) ||
                                state.method_27852(class_2246.field_10098) ||
                                state.method_27852(class_2246.field_10539) ||
                                state.method_27852(class_2246.field_10035) ||
                                state.method_27852(class_2246.field_10335) ||
                                state.method_27852(class_2246.field_10503) ||
                                state.method_27852(class_2246.field_9988) ||
                                state.method_27852(class_2246.field_28673) ||
                                state.method_27852(class_2246.field_28674) ||
                                state.method_27852(class_2246.field_10112) ||
                                state.method_26204() instanceof class_2356 ||
                                state.method_26204() instanceof class_2356 ||
                                state.method_26204() instanceof class_2373)) {
                            // 不在列表中的方块只清除流体
                            if (state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10164)) {
                                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                            }
                        } else {
                            // 列表中的方块直接破坏，不掉落物品
                            world.method_22352(pos, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * With no body, calling the inherited method_8350 changes nothing, so explode is the only path
     * that alters blocks.
     */
    @Override
    public void method_8350(boolean particles) {
        // 不执行默认的方块破坏
    }
}
