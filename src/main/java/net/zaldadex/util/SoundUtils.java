/*
 * Plays a sound on or around a living entity, either as a short repeated burst through a scheduled
 * task or as a single error cue sent to the world or only to a player.
 */
package net.zaldadex.util;

import java.util.concurrent.TimeUnit;

import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

public class SoundUtils {
    public static void ping(class_1309 entity, float volume){
        // The counter lives in the anonymous task, so each call to `ping` gets its own count.
        new ScheduledTask() {
            int tick = 0;
            @Override
            public void run() {
                // Cancellation is requested once `tick` exceeds 3, but that same run still plays
                // the sound before returning.
                if(tick > 3) cancel();
                entity.method_37908().method_8396(null, entity.method_24515(), class_3417.field_14627, entity.method_5634(), volume, 2f);
                tick++;
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
    }

    public static void error(class_1309 entity, float volume, boolean world){
        // With `world` false, only a `class_3222` entity hears the sound. Any other entity gets
        // nothing.
        if(world) entity.method_37908().method_8396(null, entity.method_24515(), class_3417.field_14833, entity.method_5634(), volume, 2f);
        else if(entity instanceof class_3222 player) player.method_17356(class_3417.field_14833, player.method_5634(), volume, 2f);
    }
}
