// Stand-in for Minecraft's CommandManager (intermediary class_2170): the server's Brigadier dispatcher.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_5364 environment;
    private final class_7157 registryAccess;

    /**
     * Both arguments are only stored, and the dispatcher starts empty. Minecraft's CommandManager
     * constructor registers all the vanilla commands into it.
     */
    public class_2170(class_5364 environment, class_7157 registryAccess) { this.environment = environment; this.registryAccess = registryAccess; }

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; } // getDispatcher
    public class_5364 environment() { return environment; }
    public class_7157 registryAccess() { return registryAccess; }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) { return LiteralArgumentBuilder.literal(name); } // literal
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); } // argument

    /** Runs a command line (leading '/' optional); errors go back to the source. Returns the command's result, 0 on failure. */
    public int method_44252(class_2168 source, String command) { // executeWithPrefix
        if (command.startsWith("/")) command = command.substring(1);
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }

    public enum class_5364 { // RegistrationEnvironment
        field_25419, // ALL
        field_25420, // DEDICATED
        field_25421; // INTEGRATED
    }
}
