/*
 * Registers /debug_jjk_dungeon_list at permission level 2. It replies with the active dungeons
 * held by ProjectJJK.dungeonManager, written as a single line of literal text.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;

import net.zaldadex.ProjectJJK;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

public class DungeonListCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 commandRegistryAccess,
                                class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(class_2170.method_9247("debug_jjk_dungeon_list")
                .requires((serverCommandSource) -> serverCommandSource.method_9259(2))
                .executes((context) -> {
                    class_2168 source = context.getSource();
                    // Run from a player, the console or a command block alike, the server and the
                    // reply go through the command source.
                    MinecraftServer server = source.method_9211();
                    // The reply is skipped when the source reports no server, but the command
                    // still returns 1.
                    if(server != null){
                        // The reply is the toString form of whatever getActiveDungeons returns, so
                        // its layout follows that object's toString.
                        String dungeons = ProjectJJK.dungeonManager.getActiveDungeons().toString();
                        source.method_45068(class_2561.method_43470(dungeons));
                    }
                    return 1;
                }));
    }
}
