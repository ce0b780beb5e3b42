// Stand-in for the few vanilla commands the jobs need: /summon, /give, /time set, /tp, /kill, /op, /deop, /gamerule.
package net.minecraft.standin.host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1928;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2321;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

final class VanillaCommands {
    private VanillaCommands() { }

    static void register(CommandDispatcher<class_2168> d) {
        d.register(class_2170.method_9247("summon").requires(s -> s.method_9259(2))
                .then(class_2170.method_9244("args", StringArgumentType.greedyString()).suggests(class_2321.field_10935).executes(VanillaCommands::summon)));
        d.register(class_2170.method_9247("give").requires(s -> s.method_9259(2))
                .then(class_2170.method_9244("args", StringArgumentType.greedyString()).executes(VanillaCommands::give)));
        d.register(class_2170.method_9247("time").requires(s -> s.method_9259(2)).then(class_2170.method_9247("set")
                .then(class_2170.method_9244("ticks", IntegerArgumentType.integer(0)).executes(c -> {
                    int t = IntegerArgumentType.getInteger(c, "ticks");
                    for (class_3218 w : c.getSource().method_9211().method_3738()) w.method_29199(t);
                    c.getSource().method_9226(() -> class_2561.method_43470("Set the time to " + t), true);
                    return t;
                }))));
        d.register(class_2170.method_9247("tp").requires(s -> s.method_9259(2))
                .then(class_2170.method_9244("args", StringArgumentType.greedyString()).executes(VanillaCommands::tp)));
        d.register(class_2170.method_9247("gamerule").requires(s -> s.method_9259(2))
                .then(class_2170.method_9244("args", StringArgumentType.greedyString()).executes(VanillaCommands::gamerule)));
        // Only the executing entity is killed; vanilla /kill also takes a targets argument.
        d.register(class_2170.method_9247("kill").requires(s -> s.method_9259(2)).executes(c -> {
            class_1297 e = c.getSource().method_9228();
            if (e == null) throw fail("An entity is required to run this command here");
            e.method_5768();
            c.getSource().method_9226(() -> class_2561.method_43470("Killed ").method_10852(e.method_5477()), true);
            return 1;
        }));
        // The singleplayer owner may always op themself; /deop needs level 3 as in vanilla.
        d.register(class_2170.method_9247("op").executes(c -> level(c, 4, "Made %s a server operator")));
        d.register(class_2170.method_9247("deop").requires(s -> s.method_9259(3)).executes(c -> level(c, 0, "Made %s no longer a server operator")));
    }

    private static CommandSyntaxException fail(String message) {
        return new SimpleCommandExceptionType(new LiteralMessage(message)).create();
    }

    private static String[] args(CommandContext<class_2168> c) {
        return StringArgumentType.getString(c, "args").trim().split("\\s+");
    }

    /**
     * Only absolute and ~ forms are read, so vanilla's ^ local coordinates fail here, and whole x
     * and z values stay unshifted where vanilla centres them on the block.
     */
    private static double coord(String s, double base) throws CommandSyntaxException {
        try {
            if (s.startsWith("~")) return base + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0);
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw fail("Expected a number: " + s);
        }
    }

    /**
     * Unlike vanilla /summon, no NBT argument is read.
     */
    private static int summon(CommandContext<class_2168> c) throws CommandSyntaxException {
        String[] a = args(c);
        class_2960 id = class_2960.method_12829(a[0]);
        if (id == null || !class_7923.field_41177.method_10250(id)) throw fail("Unknown entity: " + a[0]);
        if (a.length != 1 && a.length != 4) throw fail("Usage: /summon <id> [x y z]");
        class_2168 src = c.getSource();
        class_3218 world = src.method_9225();
        class_1297 e = class_7923.field_41177.method_10223(id).method_5883(world);
        if (e == null) throw fail("Unable to summon entity");
        var p = src.method_9222();
        double x = a.length == 4 ? coord(a[1], p.field_1352) : p.field_1352, y = a.length == 4 ? coord(a[2], p.field_1351) : p.field_1351;
        double z = a.length == 4 ? coord(a[3], p.field_1350) : p.field_1350;
        e.method_5808(x, y, z, e.method_36454(), e.method_36455());
        if (e instanceof class_1308 mob) mob.method_5943(world, world.method_8404(class_2338.method_49638(e.method_19538())), class_3730.field_16467, null);
        if (!world.method_8649(e)) throw fail("Unable to summon entity");
        src.method_9226(() -> class_2561.method_43470("Summoned new ").method_10852(e.method_5477()), true);
        return 1;
    }

    /**
     * Vanilla /give takes targets before the item; this one reads the item first and gives only to
     * the executing player.
     */
    private static int give(CommandContext<class_2168> c) throws CommandSyntaxException {
        String[] a = args(c);
        class_2960 id = class_2960.method_12829(a[0]);
        if (id == null || !class_7923.field_41178.method_10250(id)) throw fail("Unknown item: " + a[0]);
        int count;
        try {
            count = a.length > 1 ? Integer.parseInt(a[1]) : 1;
        } catch (NumberFormatException e) {
            throw fail("Expected a count: " + a[1]);
        }
        if (count < 1) throw fail("Count must be at least 1");
        class_3222 player = c.getSource().method_9207();
        class_1792 item = class_7923.field_41178.method_10223(id);
        class_1799 stack = new class_1799(item, count);
        class_2561 name = stack.method_7964();
        player.method_7270(stack);
        c.getSource().method_9226(() -> class_2561.method_43470("Gave " + count + " [").method_10852(name).method_27693("] to " + player.getNameString()), true);
        return count;
    }

    /**
     * Only the executing player moves, and only to coordinates; vanilla /tp also takes target
     * entities or a destination entity.
     */
    private static int tp(CommandContext<class_2168> c) throws CommandSyntaxException {
        String[] a = args(c);
        if (a.length != 3 && a.length != 5) throw fail("Usage: /tp <x> <y> <z> [yaw pitch]");
        class_3222 player = c.getSource().method_9207();
        double x = coord(a[0], player.method_23317()), y = coord(a[1], player.method_23318()), z = coord(a[2], player.method_23321());
        float yaw = a.length == 5 ? (float) coord(a[3], player.method_36454()) : player.method_36454();
        float pitch = a.length == 5 ? (float) coord(a[4], player.method_36455()) : player.method_36455();
        player.method_14251(player.method_51469(), x, y, z, yaw, pitch);
        player.method_18799(class_243.field_1353); // an absolute teleport stops the player, as the client's position packet does
        c.getSource().method_9226(() -> class_2561.method_43470(String.format("Teleported %s to %.2f, %.2f, %.2f", player.getNameString(), x, y, z)), true);
        return 1;
    }

    // The boolean rules the mod and the stand-ins read; a rule holds for every world of the server.
    private static int gamerule(CommandContext<class_2168> c) throws CommandSyntaxException {
        // A value is required and just four boolean rules are known, where vanilla accepts every
        // rule, integer values and a query.
        String[] a = args(c);
        if (a.length != 2 || !a[1].matches("true|false")) throw fail("Usage: /gamerule <rule> <true|false>");
        class_1928.class_4313 rule = null;
        for (class_1928.class_4313 k : java.util.List.of(class_1928.field_19388, class_1928.field_19390, class_1928.field_19391, class_1928.field_19396))
            if (k.method_20771().equals(a[0])) rule = k;
        if (rule == null) throw fail("Incorrect argument for command: unknown game rule " + a[0]);
        boolean value = Boolean.parseBoolean(a[1]);
        for (class_3218 w : c.getSource().method_9211().method_3738()) w.method_8450().set(rule, value);
        String name = rule.method_20771();
        c.getSource().method_9226(() -> class_2561.method_43470("Gamerule " + name + " is now set to: " + value), true);
        return 1;
    }

    private static int level(CommandContext<class_2168> c, int level, String message) throws CommandSyntaxException {
        class_3222 player = c.getSource().method_9207();
        player.setPermissionLevel(level);
        c.getSource().method_9226(() -> class_2561.method_43470(String.format(message, player.getNameString())), true);
        return 1;
    }
}
