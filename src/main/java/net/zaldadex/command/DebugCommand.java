/*
 * Registers /debug_jjk, which looks up the ability registered as red_mastery and plays its
 * maxRedVFX effect at the calling player. The effect is shown in the player's own server world.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;

import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.limitless.RedMastery;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class DebugCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 commandRegistryAccess,
                                class_2170.class_5364 registrationEnvironment) {
        // Needs permission level 2 and a player source; without a player (console, command block)
        // it does nothing and returns 0.
        dispatcher.register(class_2170.method_9247("debug_jjk")
                .requires((serverCommandSource) -> serverCommandSource.method_9259(2))
                .executes((context) -> {
                    class_2168 source = context.getSource();
                    class_3222 player = source.method_44023();
                    if (player == null) return 0;
                    class_3218 world = player.method_51469();

                    // Requires red_mastery to be registered and to be a RedMastery. A different
                    // type makes the cast throw ClassCastException, and a missing entry makes the
                    // next call throw NullPointerException.
                    RedMastery redMastery = ((RedMastery) AbilityRegistry.getAbilityByIdentifier("red_mastery"));
                    // The player's own world is passed, so the effect appears wherever that player
                    // currently is.
                    redMastery.maxRedVFX(player, world);

                    return 1;
                }));
    }
}
