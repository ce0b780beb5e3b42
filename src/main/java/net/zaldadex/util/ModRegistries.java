/*
 * Wires the mod's server hooks: registerModStuffs registers eight command callbacks with Fabric's
 * CommandRegistrationCallback and one ServerPlayerEvents.COPY_FROM listener. Registering only adds
 * callbacks. The commands are built when Fabric fires the command event, and the listener runs
 * when a player's data is copied to a new player instance, such as on respawn.
 */
package net.zaldadex.util;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.zaldadex.command.ClassSelectionCommand;
import net.zaldadex.command.ClearAbilityHotbarCommand;
import net.zaldadex.command.DebugCommand;
import net.zaldadex.command.DungeonListCommand;
import net.zaldadex.command.ProjectJJKCommand;
import net.zaldadex.command.SetMaxCursedEnergyCommand;
import net.zaldadex.command.TeachAbilityCommand;
import net.zaldadex.command.ToggleTooltipsCommand;
import net.zaldadex.event.ModPlayerEventCopyFrom;

public class ModRegistries {
    /**
     * Meant to run once; calling it again registers every callback a second time.
     */
    public static void registerModStuffs() {
        registerCommands();
        registerEvents();
    }

    private static void registerCommands() {
        CommandRegistrationCallback.EVENT.register(SetMaxCursedEnergyCommand::register);
        CommandRegistrationCallback.EVENT.register(DebugCommand::register);
        CommandRegistrationCallback.EVENT.register(ClearAbilityHotbarCommand::register);
        CommandRegistrationCallback.EVENT.register(ToggleTooltipsCommand::register);
        CommandRegistrationCallback.EVENT.register(ClassSelectionCommand::register);
        CommandRegistrationCallback.EVENT.register(TeachAbilityCommand::register);
        CommandRegistrationCallback.EVENT.register(DungeonListCommand::register);
        CommandRegistrationCallback.EVENT.register(ProjectJJKCommand::register);
    }

    /**
     * Public, unlike registerCommands, so it can be called alone; doing that after
     * registerModStuffs adds a second listener.
     */
    public static void registerEvents() {
        ServerPlayerEvents.COPY_FROM.register(new ModPlayerEventCopyFrom());
    }
}
