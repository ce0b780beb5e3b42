// Stand-in for the integrated server and client's run loop: starts the mod, joins one player and acts on its input.
package net.minecraft.standin.host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.Loopback;
import net.fabricmc.loader.impl.standin.StandInLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2675;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Server tick, client tick and one frame all run in turn on whichever thread calls tick, under
 * this object's lock; in vanilla the integrated server runs on a thread of its own, and the client
 * draws frames at its own rate, not one per tick.
 */
public final class Host {
    /** Ticks that pass after each action line, so one round trip of packets lands before the next line. */
    public static final int SETTLE_TICKS = 2;
    private static final long WINDOW = 1L;
    private static final ByteArrayOutputStream CAPTURE = new ByteArrayOutputStream();
    private static boolean capturing;

    public final MinecraftServer server;
    public final class_310 client;
    public final Path worldDir;
    public class_3222 player;
    public class_746 clientPlayer;
    private final Map<Integer, class_1297> mirrors = new HashMap<>();
    private final java.util.Queue<byte[]> particlePackets = new java.util.concurrent.ConcurrentLinkedQueue<>();
    private final class_634 clientNetworkHandler = new class_634();
    private class_332 hudFrame, screenFrame;
    private List<String> shaderPasses = List.of();
    private long ticks;
    private boolean realtime, running = true;

    /** Loads the mod (mixins applied), runs its entrypoints, starts the integrated server and joins the player. */
    public static Host start(Path worldDir, Path configDir) {
        System.setProperty("standin.configDir", configDir.toAbsolutePath().toString());
        System.setProperty("standin.gameDir", worldDir.toAbsolutePath().getParent().toString());
        System.setProperty("standin.worldDir", worldDir.toAbsolutePath().toString());
        teeStdout();
        StandInLoader.launch(true);
        return new Host(worldDir);
    }

    private Host(Path worldDir) {
        this.worldDir = worldDir;
        server = new MinecraftServer();
        Loopback.registryManager = server.method_30611();
        var commands = server.method_3734();
        VanillaCommands.register(commands.method_9235());
        CommandRegistrationCallback.EVENT.invoker().register(commands.method_9235(), commands.registryAccess(), commands.environment());
        for (class_3218 world : server.method_3738()) ServerWorldEvents.LOAD.invoker().onWorldLoad(server, world);
        client = class_310.method_1551();
        // The client's first resource load: core shader programs are loaded, mods add theirs.
        net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback.EVENT.invoker()
                .registerShaders((id, format, loaded) -> loaded.accept(new net.minecraft.class_5944(id.toString(), format)));
        join();
        StandInLoader.checkFailures();
    }

    // ---- joining and leaving

    private Path playerFile(class_1657 p) { return worldDir.resolve("playerdata").resolve(p.method_5667() + ".dat"); }

    private void join() {
        class_3218 world = server.method_30002();
        player = new class_3222(server, world, "Player");
        player.setPermissionLevel(4);
        // The player is placed above the highest non-air block of the column at x 0, z 0 before
        // any saved data is read, whereas vanilla places a new player around the world's spawn
        // point.
        player.method_5808(0.5, groundTop(world) + 1, 0.5, 0f, 0f);
        Path file = playerFile(player);
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                class_2487 nbt = class_2512.readCompressed(in);
                player.method_5651(nbt);
                class_3218 saved = server.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(nbt.method_10558("Dimension"))));
                if (saved != null) world = saved;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        world.method_8649(player);
        server.method_3760().add(player);
        class_1657.MESSAGE_SINK = (p, text) -> {
            if (p == player) client.field_1705.addChatMessage(text);
            else System.out.println("[" + p.method_5477().getString() + "] " + text.getString());
        };
        class_1657.OVERLAY_SINK = (p, text) -> { if (p == player) client.field_1705.method_1758(text, false); };
        Loopback.connectedPlayer = player;
        // Vanilla particle packets for this player go over the wire form (the type's packet codec) to the client's handler.
        class_3244.PACKET_SINK = (p, packet) -> {
            if (p != player || !(packet instanceof class_2675 pp) || pp.parameters().method_10295().method_56179() == null) return;
            class_9129 buf = new class_9129(io.netty.buffer.Unpooled.buffer(), server.method_30611());
            pp.write(buf);
            byte[] data = new byte[buf.readableBytes()];
            buf.readBytes(data);
            particlePackets.add(data);
        };
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, payload -> ServerPlayNetworking.send(player, payload), server);
        enterClientWorld(world);
        client.field_1761.method_2907(class_1934.field_9215);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_634(), ClientPlayNetworking::send, client);
    }

    private static int groundTop(class_1937 world) {
        for (int y = class_1937.TOP_Y - 1; y >= class_1937.BOTTOM_Y; y--) if (!world.method_8320(new class_2338(0, y, 0)).method_26215()) return y;
        return class_1937.BOTTOM_Y - 1;
    }

    // The client's copy of the player's world (the game-join / respawn packets' part).
    private void enterClientWorld(class_3218 world) {
        mirrors.clear();
        class_638 cw = new class_638(world.method_27983(), groundTop(world), server.method_30611());
        clientPlayer = new class_746(client, cw, "Player");
        clientPlayer.setId(player.method_5628());
        clientPlayer.setUuid(player.method_5667());
        client.field_1687 = cw;
        client.field_1724 = clientPlayer;
        cw.method_8649(clientPlayer);
        syncClient();
    }

    /** The death screen's Respawn button (vanilla PlayerManager.respawnPlayer): a new player at the spawn, COPY_FROM fired, the client's player made anew. */
    public synchronized void respawn() {
        if (!player.method_29504()) throw new IllegalStateException("the player is not dead");
        class_3222 old = player;
        class_3218 world = server.method_30002();
        old.method_37908().removeEntity(old);
        old.discard();
        player = new class_3222(server, world, old.getNameString());
        player.setPermissionLevel(old.getPermissionLevel());
        // The new player always goes above that same column of server.method_30002(), ignoring any
        // bed or respawn anchor point, which vanilla respawning honours.
        player.method_5808(0.5, groundTop(world) + 1, 0.5, 0f, 0f);
        Loopback.connectedPlayer = player;
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, player, false);
        world.method_8649(player);
        server.method_3760().remove(old);
        server.method_3760().add(player);
        enterClientWorld(world);
    }

    /** Saves the player's NBT to the world folder, disconnects and stops the server. */
    public synchronized void quit() {
        if (!running) return;
        class_2487 nbt = player.method_5647(new class_2487());
        nbt.method_10582("Dimension", player.method_37908().method_27983().method_29177().toString());
        try {
            Files.createDirectories(playerFile(player).getParent());
            try (OutputStream out = Files.newOutputStream(playerFile(player))) { class_2512.writeCompressed(nbt, out); }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        player.field_13987.disconnect();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
        server.method_3760().remove(player);
        Loopback.connectedPlayer = null;
        Loopback.clear();
        client.method_1507(null);
        server.stop();
        for (class_3218 world : server.method_3738()) ServerWorldEvents.UNLOAD.invoker().onWorldUnload(server, world);
        running = false;
        notifyAll();
    }

    public synchronized boolean running() { return running; }

    // ---- ticks: server then client, then one frame

    /** One tick of the server, then of the client, then one frame (HUD and screen). */
    public synchronized void tick() {
        if (!running) return;
        // A pausing screen pauses the integrated server: packets and queued tasks are still handled, the worlds stand still.
        boolean paused = client.method_1493();
        Loopback.deliverToServer(server);
        if (paused) {
            server.runTasks();
        } else {
            ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
            server.tick();
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        }

        if (player.method_37908().method_27983() != client.field_1687.method_27983()) enterClientWorld(player.method_51469());
        Loopback.deliverToClient(client);
        for (byte[] data; (data = particlePackets.poll()) != null; )
            clientNetworkHandler.method_11077(class_2675.read(new class_9129(io.netty.buffer.Unpooled.wrappedBuffer(data), server.method_30611())));
        syncClient();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        client.method_1574();
        if (client.field_1755 == null) handleInput();
        if (!paused) clientPlayer.method_5773();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        render();
        ticks++;
        StandInLoader.checkFailures();
        notifyAll();
    }

    private void render() {
        // The world (first-person hand, particles), then Satin's post effects, then the HUD and the screen.
        float delta = client.method_60646().method_60637(true);
        client.field_1773.renderWorld(delta);
        org.ladysnake.satin.api.managed.ManagedShaderEffect.RENDERED.clear();
        org.ladysnake.satin.api.event.ShaderEffectRenderCallback.EVENT.invoker().renderShaderEffects(delta);
        shaderPasses = List.copyOf(org.ladysnake.satin.api.managed.ManagedShaderEffect.RENDERED);
        hudFrame = new class_332(client, client.method_22940().method_23000());
        client.field_1705.method_1753(hudFrame, client.method_60646());
        screenFrame = null;
        class_437 screen = client.field_1755;
        if (screen != null) {
            screenFrame = new class_332(client, client.method_22940().method_23000());
            double s = client.method_22683().method_4495();
            screen.method_25394(screenFrame, (int) (client.field_1729.method_1603() / s), (int) (client.field_1729.method_1604() / s), 1f);
        }
    }

    /** Lets n ticks pass: run here, or (realtime) waits for the clock thread to run them. */
    public synchronized void waitTicks(int n) {
        long target = ticks + n;
        while (ticks < target && running) {
            if (realtime) {
                try { wait(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
            } else {
                tick();
            }
        }
    }

    public synchronized long ticks() { return ticks; }

    /** Runs ticks on a thread of their own, 20 a second, until quit. */
    public void startClock() {
        synchronized (this) { realtime = true; }
        Thread clock = new Thread(() -> {
            long next = System.nanoTime();
            while (running()) {
                tick();
                // After a slow tick, the loop runs ticks back to back until the 50 ms schedule is
                // met again, however far behind it is; vanilla's server logs a warning and skips
                // ticks once it falls too far behind.
                next += 50_000_000L;
                long sleep = next - System.nanoTime();
                if (sleep > 0) try { Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L)); } catch (InterruptedException e) { return; }
            }
        }, "Server and client thread");
        clock.setDaemon(true);
        clock.start();
    }

    // ---- the client's copy of what the server holds (the vanilla entity, inventory and effect packets' part)

    private void syncClient() {
        class_3218 world = player.method_51469();
        class_638 cw = client.field_1687;
        Set<Integer> seen = new HashSet<>();
        cw.method_29199(world.method_8532());
        // Every live entity of the player's world gets a client copy, however far away it is;
        // vanilla's server only sends entities that are within each type's tracking range of the
        // player.
        for (class_1297 e : world.getEntities()) {
            if (e.method_31481()) continue;
            class_1297 copy = e == player ? clientPlayer : mirrors.get(e.method_5628());
            if (copy == null) {
                copy = e.method_5864().method_5883(cw);
                if (copy == null) continue;
                copy.setId(e.method_5628());
                copy.setUuid(e.method_5667());
                cw.method_8649(copy);
                mirrors.put(e.method_5628(), copy);
            }
            seen.add(e.method_5628());
            copyState(e, copy);
        }
        mirrors.entrySet().removeIf(m -> {
            if (seen.contains(m.getKey())) return false;
            m.getValue().discard();
            cw.removeEntity(m.getValue());
            return true;
        });
        var inv = player.method_31548();
        var cinv = clientPlayer.method_31548();
        inv.selectedSlot = cinv.selectedSlot; // the hotbar slot is chosen on the client
        for (int i = 0; i < inv.main.length; i++) cinv.main[i] = inv.main[i].method_7972();
        cinv.offHand = inv.offHand.method_7972();
        for (class_1293 effect : List.copyOf(clientPlayer.method_6026()))
            if (!player.method_6059(effect.method_5579())) clientPlayer.method_6016(effect.method_5579());
        for (class_1293 effect : player.method_6026()) {
            class_1293 mine = clientPlayer.method_6112(effect.method_5579());
            if (mine == null || mine.method_5578() != effect.method_5578()) clientPlayer.method_6092(new class_1293(effect));
        }
    }

    private static void copyState(class_1297 from, class_1297 to) {
        to.prevX = to.method_23317(); to.prevY = to.method_23318(); to.prevZ = to.method_23321();
        to.prevYaw = to.method_36454(); to.prevPitch = to.method_36455();
        // The copy jumps to the server's position and angles within one tick, with prev values
        // kept for render interpolation; vanilla's client eases entities toward new positions over
        // several ticks.
        to.method_23327(from.method_23317(), from.method_23318(), from.method_23321());
        to.method_36456(from.method_36454());
        to.method_36457(from.method_36455());
        to.method_18799(from.method_18798());
        to.method_24830(from.method_24828());
        to.method_5665(from.getCustomName());
        to.setGlowing(from.isGlowing());
        if (!(from instanceof class_3222)) to.field_6011.copyFrom(from.field_6011); // tracked data (the player's own is kept client-side here)
        if (from instanceof class_1309 a && to instanceof class_1309 b) {
            class_1324 max = a.method_5996(class_5134.field_23716), cmax = b.method_5996(class_5134.field_23716);
            if (max != null && cmax != null) cmax.setBaseValue(max.method_6194());
            b.method_6033(a.method_6032());
            b.field_6235 = a.field_6235;
            b.method_5847(a.method_5791());
            b.method_5636(a.method_43078());
        }
    }

    // ---- input: keys and mouse go through Keyboard and Mouse; use/attack as the client's input handling does

    private void handleInput() {
        var options = client.field_1690;
        // Only fresh presses are consumed, so holding the use button does not repeat use as
        // vanilla does after its use cooldown, and holding attack neither mines blocks nor repeats
        // attacks.
        clientPlayer.sneaking = player.sneaking = options.field_1832.method_1434(); // the sneak key, as the client-command packet sends it
        while (options.field_1886.method_1436()) attack();
        while (options.field_1904.method_1436()) use();
    }

    /** The entity or block under the crosshair (entities within 3 blocks, blocks within 4.5), or null. */
    public class_239 crosshairTarget() {
        class_243 eye = player.method_33571(), look = player.method_5720();
        class_3965 block = player.method_37908().method_17742(new class_3959(eye, eye.method_1019(look.method_1021(4.5)),
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        double reach = block.method_17783() == class_239.class_240.field_1332 ? Math.min(3.0, block.method_17784().method_1022(eye)) : 3.0;
        class_243 end = eye.method_1019(look.method_1021(reach));
        class_3966 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1297 e : player.method_37908().method_8333(player, player.method_5829().method_1014(reach + 1), e -> !e.method_31481())) {
            var hit = e.method_5829().method_992(eye, end);
            if (hit.isPresent() && hit.get().method_1022(eye) < bestDist) { bestDist = hit.get().method_1022(eye); best = new class_3966(e, hit.get()); }
        }
        if (best != null) return best;
        return block.method_17783() == class_239.class_240.field_1332 ? block : null;
    }

    private void attack() {
        clientPlayer.method_23667(class_1268.field_5808, false);
        // Only an entity under the crosshair is hit: a block target is ignored, where vanilla
        // would start mining it, and no attack cooldown is applied.
        if (crosshairTarget() instanceof class_3966 hit) server.execute(() -> player.method_7324(hit.method_17782()));
    }

    // Right click: the entity, then the block, then the held item, for each hand; the client acts first, the server next tick.
    private void use() {
        class_239 target = crosshairTarget();
        for (class_1268 hand : class_1268.values()) {
            if (target instanceof class_3966 hit) {
                class_1297 copy = mirrors.get(hit.method_17782().method_5628());
                class_1269 r = copy != null ? copy.method_5688(clientPlayer, hand) : class_1269.field_5811;
                server.execute(() -> hit.method_17782().method_5688(player, hand));
                if (r == class_1269.field_5812) return;
            }
            boolean[] accepted = {false};
            if (target instanceof class_3965 hit) {
                if (useOnBlock(clientPlayer, hand, hit) == class_1269.field_5812) accepted[0] = true;
                server.execute(() -> useOnBlock(player, hand, hit));
                if (accepted[0]) return;
            }
            if (clientPlayer.method_5998(hand).method_7960()) continue;
            if (useItem(clientPlayer, hand) == class_1269.field_5812) accepted[0] = true;
            server.execute(() -> useItem(player, hand));
            if (accepted[0]) return;
        }
    }

    private static class_1269 useOnBlock(class_1657 p, class_1268 hand, class_3965 hit) {
        class_1937 world = p.method_37908();
        // The block's own use runs whether or not the player sneaks; vanilla skips it when the
        // player sneaks while holding an item.
        class_1269 r = world.method_8320(hit.method_17777()).onUse(world, p, hit);
        if (r == class_1269.field_5812) return r;
        class_1799 stack = p.method_5998(hand);
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7884(new class_1838(world, p, hand, stack, hit));
    }

    private static class_1269 useItem(class_1657 p, class_1268 hand) {
        class_1799 stack = p.method_5998(hand);
        if (stack.method_7960()) return class_1269.field_5811;
        class_1271<class_1799> r = stack.method_7909().method_7836(p.method_37908(), p, hand);
        if (r.method_5466() != stack) p.method_6122(hand, r.method_5466());
        return r.method_5467();
    }

    private static final Map<String, Integer> KEYS = new HashMap<>();

    /** GLFW key name (Z, G, SPACE, LEFT_SHIFT, 1, ESCAPE ...) to its key code, read from GLFW's constants (GLFW itself is not loaded: no native library). */
    public static synchronized int keyCode(String name) {
        if (KEYS.isEmpty()) {
            try (InputStream in = Host.class.getClassLoader().getResourceAsStream("org/lwjgl/glfw/GLFW.class")) {
                new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public FieldVisitor visitField(int access, String field, String desc, String signature, Object value) {
                        if (field.startsWith("GLFW_KEY_") && value instanceof Integer code) KEYS.put(field.substring(9), code);
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Integer code = KEYS.get(name.toUpperCase());
        if (code == null) throw new IllegalArgumentException("Unknown key: " + name);
        return code;
    }

    /** action: 1 press, 0 release (GLFW). */
    public synchronized void key(String name, int action) {
        client.field_1774.method_1466(WINDOW, keyCode(name), 0, action, 0);
    }

    /** button: 0 left, 1 right; action: 1 press, 0 release. */
    public synchronized void mouse(int button, int action) {
        client.field_1729.method_1601(WINDOW, button, action, 0);
    }

    public synchronized void scroll(double amount) {
        client.field_1729.method_1598(WINDOW, 0, amount);
    }

    /** Runs a command line as the player, through Brigadier. */
    public synchronized int command(String line) {
        return server.method_3734().method_44252(player.method_5671(), line);
    }

    // ---- the screen, the HUD and the world as text

    public synchronized String screen() {
        class_437 screen = client.field_1755;
        if (screen == null) return "no screen open\n";
        if (screenFrame == null) render();
        StringBuilder sb = new StringBuilder("screen: " + screen.method_25440().getString() + " (" + screen.getClass().getSimpleName() + ")\n");
        List<? extends class_364> children = screen.method_25396();
        for (int i = 0; i < children.size(); i++) {
            class_364 c = children.get(i);
            sb.append("  [").append(i).append("] ").append(c.getClass().getSimpleName());
            if (c instanceof class_339 w) {
                sb.append(" \"").append(w.method_25369().getString()).append("\" at (").append(w.method_46426()).append(',').append(w.method_46427())
                        .append(") ").append(w.method_25368()).append('x').append(w.method_25364())
                        .append(w.field_22763 ? "" : " inactive").append(w.field_22764 ? "" : " hidden");
                for (class_332.Drawn d : screenFrame.drawn) // the textures drawn on the widget tell what it shows
                    if (d.texture() != null && d.x() >= w.method_46426() && d.y() >= w.method_46427() && d.x() < w.method_46426() + w.method_25368()
                            && d.y() < w.method_46427() + w.method_25364()) sb.append(' ').append(d.texture());
            }
            sb.append('\n');
        }
        for (class_332.Drawn d : screenFrame.drawn) if (d.text() != null && !d.text().isBlank()) sb.append("  ").append(d).append('\n');
        return sb.toString();
    }

    /** Clicks widget n of the open screen with the left button, through Mouse (press, one tick, release). */
    public synchronized void click(int n) {
        class_437 screen = client.field_1755;
        if (screen == null) throw new IllegalStateException("no screen open");
        List<? extends class_364> children = screen.method_25396();
        if (n < 0 || n >= children.size() || !(children.get(n) instanceof class_339 w)) throw new IllegalArgumentException("no widget " + n);
        double s = client.method_22683().method_4495();
        client.field_1729.method_1600(WINDOW, (w.method_46426() + w.method_25368() / 2.0) * s, (w.method_46427() + w.method_25364() / 2.0) * s);
        mouse(0, 1);
        waitTicks(1);
        mouse(0, 0);
    }

    public synchronized void close() {
        if (client.field_1755 != null) client.field_1755.method_25419();
    }

    /** The last frame's HUD: every draw with its position and colour. */
    public synchronized String hud() {
        if (hudFrame == null) render();
        StringBuilder sb = new StringBuilder("hud:\n");
        for (class_332.Drawn d : hudFrame.drawn) sb.append("  ").append(d).append('\n');
        for (String pass : shaderPasses) sb.append("  shader   ").append(pass).append('\n');
        return sb.toString();
    }

    public synchronized List<class_332.Drawn> hudDraws() {
        if (hudFrame == null) render();
        return List.copyOf(hudFrame.drawn);
    }

    public synchronized String entities() {
        StringBuilder sb = new StringBuilder("entities in " + player.method_37908().method_27983().method_29177() + ":\n");
        for (class_1297 e : player.method_37908().getEntities()) {
            if (e.method_31481()) continue;
            sb.append(String.format("  #%d %s at (%.2f, %.2f, %.2f)", e.method_5628(), e.method_5864(), e.method_23317(), e.method_23318(), e.method_23321()));
            if (e instanceof class_1309 l) sb.append(String.format(" health %.1f/%.1f", l.method_6032(), l.method_6063()));
            class_2561 name = e.getCustomName();
            if (name != null) sb.append(" name \"").append(name.getString()).append('"');
            sb.append('\n');
        }
        return sb.toString();
    }

    // ---- one line of input

    /** Runs one input line (see the README's "Start" section); prints and returns what the player would see. */
    public synchronized String run(String line) {
        synchronized (CAPTURE) { CAPTURE.reset(); capturing = true; }
        try {
            String out = act(line.trim());
            if (out != null) System.out.print(out);
        } catch (RuntimeException e) {
            System.out.println("error: " + (e.getMessage() != null ? e.getMessage() : e.toString()));
            if (!(e instanceof IllegalArgumentException || e instanceof IllegalStateException)) e.printStackTrace();
        }
        synchronized (CAPTURE) { capturing = false; return CAPTURE.toString(StandardCharsets.UTF_8); }
    }

    private String act(String line) {
        if (line.isEmpty() || line.startsWith("#")) return null;
        if (line.startsWith("/")) {
            command(line);
            waitTicks(SETTLE_TICKS);
            return null;
        }
        String[] a = line.split("\\s+");
        String arg1 = a.length > 1 ? a[1] : null, arg2 = a.length > 2 ? a[2] : null;
        switch (a[0]) {
            case "key" -> {
                if (arg1 == null) throw new IllegalArgumentException("usage: key <KEY> [press|release|tap]");
                keyCode(arg1);
                press(arg2 == null ? "tap" : arg2, action -> key(arg1, action));
            }
            case "mouse" -> {
                int button = switch (arg1 == null ? "" : arg1) {
                    case "left" -> 0;
                    case "right" -> 1;
                    default -> throw new IllegalArgumentException("usage: mouse <left|right> [press|release|click]");
                };
                press(arg2 == null || arg2.equals("click") ? "tap" : arg2, action -> mouse(button, action));
            }
            case "scroll" -> { scroll(Double.parseDouble(need(arg1, "scroll <n>"))); waitTicks(SETTLE_TICKS); }
            case "wait" -> waitTicks(Integer.parseInt(need(arg1, "wait <ticks>")));
            case "screen" -> { return screen(); }
            case "click" -> { click(Integer.parseInt(need(arg1, "click <n>"))); waitTicks(SETTLE_TICKS); }
            case "close" -> { close(); waitTicks(SETTLE_TICKS); }
            case "hud" -> { return hud(); }
            case "entities" -> { return entities(); }
            case "respawn" -> { respawn(); waitTicks(SETTLE_TICKS); }
            case "quit" -> quit();
            default -> throw new IllegalArgumentException("unknown input: " + line);
        }
        return null;
    }

    private void press(String how, java.util.function.IntConsumer send) {
        switch (how) {
            case "press" -> send.accept(1);
            case "release" -> send.accept(0);
            case "tap" -> { send.accept(1); waitTicks(1); send.accept(0); }
            default -> throw new IllegalArgumentException("unknown action: " + how);
        }
        waitTicks(SETTLE_TICKS);
    }

    private static String need(String arg, String usage) {
        if (arg == null) throw new IllegalArgumentException("usage: " + usage);
        return arg;
    }

    // ---- what is printed while a line runs is also returned (System.out is teed once)

    private static synchronized void teeStdout() {
        if (System.out instanceof Tee) return;
        System.setOut(new Tee(System.out));
    }

    private static final class Tee extends PrintStream {
        Tee(PrintStream original) {
            super(new OutputStream() {
                @Override public void write(int b) { original.write(b); synchronized (CAPTURE) { if (capturing) CAPTURE.write(b); } }
                @Override public void write(byte[] b, int off, int len) { original.write(b, off, len); synchronized (CAPTURE) { if (capturing) CAPTURE.write(b, off, len); } }
                @Override public void flush() { original.flush(); }
            }, true, StandardCharsets.UTF_8);
        }
    }
}
