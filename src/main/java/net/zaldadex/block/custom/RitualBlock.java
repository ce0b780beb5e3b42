/*
 * Implements a one-shot ritual block backed by RitualBlockEntity: placement stores a horizontal
 * facing, and every tick is forwarded to the entity's static tick. Using it on the server marks
 * the entity triggered, plays its open animation and starts a timed sequence. That sequence uses
 * two nested ScheduledTask objects: a delayed one for the first sound and particles, then a
 * repeating one. The repeating task starts the active animation, spawns a ChallengeArena and
 * finally replaces the block with the default state of class_2246.field_10124.
 */
package net.zaldadex.block.custom;

import com.mojang.serialization.MapCodec;

import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJK;
import net.zaldadex.block.entity.RitualBlockEntity;
import net.zaldadex.game.system.pve.ChallengeArena;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Ritual Block Implementation
 * ---------------
 * Horizontally facing block that, when used, plays its animations, spawns a challenge arena and then removes itself.
 */
public class RitualBlock extends class_2237 {
    public static final MapCodec<RitualBlock> CODEC = RitualBlock.method_54094(RitualBlock::new);

    public RitualBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RitualBlockEntity(pos, state);
    }


    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is returned for any world and block entity type and casts without checking,
        // so it relies on this block only ever having a RitualBlockEntity.
        return ((world1, pos, state1, blockEntity) -> {
            RitualBlockEntity.tick(world1, pos, state1, (RitualBlockEntity) blockEntity);
        });
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12481);
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 dir = ctx.method_7715();
        // Vertical click directions fall back to field_11043 so the stored value stays horizontal.
        // The result is then reversed by method_10153, so a click reporting field_11043 stores its
        // opposite.
        if (dir == class_2350.field_11036 || dir == class_2350.field_11033) {
            dir = class_2350.field_11043;
        }
        dir = dir.method_10153();
        return this.method_9564().method_11657(class_2741.field_12481, dir);
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236) {
            RitualBlockEntity blockEntity = (RitualBlockEntity) world.method_8321(pos);
            if (blockEntity == null) {ProjectJJK.LOGGER.error("Ritual block entity is null"); return class_1269.field_5814;}
            // Setting triggered before scheduling anything makes later uses, including ones during
            // the delays, return field_5814 instead of starting a second sequence.
            if (blockEntity.isTriggered()) return class_1269.field_5814;
            blockEntity.setTriggered(true);
            blockEntity.triggerOpenAnim();
            new ScheduledTask() {
                @Override
                public void run() {
                    world.method_8396(null, pos, class_3417.field_15163, class_3419.field_15245, 2.0f, 1.0f);
                    ParticleUtils.spawnParticleForAll((class_3218) world, pos.method_46558(), new Vector3f(0,0,0), class_2398.field_23114, 0.25f, 50);
                    new ScheduledTask() {
                        int t=0;
                        @Override
                        public void run() {
                            // The t==30 check comes first and returns before t++, which ends the
                            // repeating task. With t starting at 0, the active animation fires on
                            // the sixth run, the arena on the eleventh and the removal on the
                            // thirty-first.
                            if (t==30) {
                                world.method_8501(pos, class_2246.field_10124.method_9564());
                                ParticleUtils.spawnParticleForAll((class_3218) world, pos.method_46558(), new Vector3f(0,0,0), class_2398.field_27783, 0.25f, 50);
                                world.method_8396(null, pos, class_3417.field_14956, class_3419.field_15245, 2.0f, 1.0f);
                                cancel();
                                return;
                            }
                            if (t==10) {new ChallengeArena(30.0, (class_3218) world, pos.method_46558());}
                            if (t==5) {blockEntity.triggerActiveAnim();}
                            t++;
                        }
                    }.runTaskTimer(0L, 50L, TimeUnit.MILLISECONDS);
                }
            }.runTaskLater(250L, TimeUnit.MILLISECONDS);

        }
        // Returned on both sides, so the client also reports this result while only the server
        // runs the sequence.
        return class_1269.field_5812;
    }
}
