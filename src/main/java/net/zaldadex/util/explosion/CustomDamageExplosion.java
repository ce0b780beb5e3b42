/*
 * Damages and pushes living entities near a center, then clears blocks in a sphere under a
 * hardness threshold, as BlockOnlyExplosion does. The entity pass runs before the game-rule and
 * ModDimensions.DUNGEON_LEVEL checks, so those checks stop only block clearing, never the damage.
 * The owner given to the constructor is excluded from both damage and push.
 */
package net.zaldadex.util.explosion;

import java.util.List;

import net.zaldadex.world.dimension.ModDimensions;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.server.MinecraftServer;

public class CustomDamageExplosion extends class_1927 {
    private final class_1937 world;
    private final class_243 center;
    private final class_1282 damageSource;
    private final double damage;
    private final class_1309 owner;  // 所有者，不受爆炸伤害

    public CustomDamageExplosion(class_1937 world, class_1297 entity, double x, double y, double z,
                                 float power, class_1282 damageSource, double damage, class_1309 owner) {
        super(world, entity, x, y, z, power, false, class_1927.class_4179.field_18687);
        this.world = world;
        this.center = new class_243(x, y, z);
        this.damageSource = damageSource;
        this.damage = damage;
        this.owner = owner;
    }

    public void explode(int radius, float threshold) {
        // 伤害实体（排除所有者和旁观者）
        List<class_1309> entities = this.world.method_8390(
                class_1309.class,
                new class_238(center, center).method_1014(radius),
                target -> target != null && target.method_5805() && target != owner && !target.method_7325()
        );

        for (class_1309 entity : entities) {
            // Every entity takes the same fixed damage amount, with no falloff by distance.
            entity.method_5643(this.damageSource, (float) this.damage);

            // 施加击退
            entity.method_18799(
                    entity.method_18798().method_1019(
                            entity.method_19538().method_1020(this.center)
                                    .method_1029()
                                    .method_1021(0.5)
                    )
            );
            entity.field_6037 = true;
        }

        // 处理方块
        if (!world.method_8450().method_8355(class_1928.field_19388)) {
            return;
        }

        MinecraftServer server = world.method_8503();
        if (server != null) {
            class_1937 dungeon_world = server.method_3847(ModDimensions.DUNGEON_LEVEL);
            if (dungeon_world != null && dungeon_world.equals(world)) {
                return;
            }
        }

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        class_2338 pos = class_2338.method_49638(this.center.method_1031(x, y, z));
                        class_2680 state = world.method_8320(pos);

                        if (state.method_26215()) continue;
                        // A block whose value equals threshold is cleared, and a negative value
                        // always keeps the block.
                        if (state.method_26214(world, pos) > threshold || state.method_26214(world, pos) < 0) continue;

                        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
    }
}
