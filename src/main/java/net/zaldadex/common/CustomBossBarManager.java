/*
 * Runs the custom boss bars on both sides. Each server tick finds living bosses of registered
 * types near players and keeps one vanilla server bar per boss UUID in SERVER_BARS. On each boss's
 * interval it refreshes the name, the health fraction and the viewers, and every refresh or
 * removal sends a BossBarPacket to the affected players. The client stores those packets in
 * CLIENT_BARS by bar id and draws them from its HUD callback with the bar's background and
 * progress textures.
 */
package net.zaldadex.common;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1259;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps a server boss bar for every living entity whose type has a CustomBossBar, shows it to the
 * players in range, and tells their clients which texture to draw it with.
 */
public class CustomBossBarManager {
    /**
     * Drawn size in pixels, also passed as the full texture size, so both textures are stretched
     * to 182 by 5.
     */
    private static final int BAR_WIDTH = 182;
    private static final int BAR_HEIGHT = 5;

    // Server side, keyed by the boss's UUID.
    private static final Map<UUID, TrackedBossBar> SERVER_BARS = new HashMap<>();
    // Client side, keyed by the boss bar's UUID, in the order they appeared.
    private static final Map<String, BossBarPacket> CLIENT_BARS = new LinkedHashMap<>();

    /**
     * Registers the payload type and hooks tick to the end of every server tick.
     */
    public static void initServer() {
        PayloadTypeRegistry.playS2C().register(BossBarPacket.PACKET_ID, BossBarPacket.PACKET_CODEC);
        ServerTickEvents.END_SERVER_TICK.register(CustomBossBarManager::tick);
    }

    /**
     * Sets up the packet receiver, the HUD drawing and the cleanup on disconnect for the client
     * side.
     */
    public static void initClient() {
        // The handler defers to the client thread, so CLIENT_BARS is only touched there, like the
        // render and disconnect callbacks. A visible packet replaces the stored one under the same
        // bar id and keeps its original place in the map's order.
        ClientPlayNetworking.registerGlobalReceiver(BossBarPacket.PACKET_ID, (payload, context) -> context.client().execute(() -> {
            if (payload.visible()) CLIENT_BARS.put(payload.barId(), payload);
            else CLIENT_BARS.remove(payload.barId());
        }));
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> renderBossBars(drawContext));
        // Clearing on disconnect keeps bars from one server out of the next.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> client.execute(CLIENT_BARS::clear));
    }

    private static void tick(MinecraftServer server) {
        CustomBossBarRegistry registry = CustomBossBarRegistry.getInstance();
        // The largest range of any registered bar sizes the search box, so no boss that could be
        // in its bar's range is missed. With no registrations it stays 0.
        double maxRange = 0;
        for (CustomBossBar bossBar : registry.getAll()) maxRange = Math.max(maxRange, bossBar.getRange());

        // Bosses near a player get a bar; the bar itself decides who is close enough to see it.
        for (class_3218 world : server.method_3738()) {
            for (class_3222 player : world.method_18456()) {
                // The box is the player's bounding box grown by maxRange on every side, which
                // makes a cube, while update later uses a sphere of the boss's own range. Example:
                // ranges 32 and 64 give every boss type a 64-block margin.
                for (class_1309 boss : world.method_8390(class_1309.class, player.method_5829().method_1014(maxRange),
                        entity -> entity.method_5805() && registry.get(entity.method_5864()) != null)) {
                    // computeIfAbsent keeps one tracker per boss even when several players find
                    // the same boss.
                    SERVER_BARS.computeIfAbsent(boss.method_5667(), uuid -> new TrackedBossBar(boss, registry.get(boss.method_5864())));
                }
            }
        }

        // The explicit iterator allows removal while walking the map.
        Iterator<TrackedBossBar> iterator = SERVER_BARS.values().iterator();
        while (iterator.hasNext()) {
            TrackedBossBar tracked = iterator.next();
            if (!tracked.boss.method_5805()) {
                // Dead or unloaded: take the bar away from everyone.
                for (class_3222 player : new ArrayList<>(tracked.bar.method_14092())) hide(tracked, player);
                // The viewer list was copied before hiding because hide changes the bar's own
                // player set. After that the tracker is dropped.
                iterator.remove();
            } else if (tracked.fresh || server.method_3780() % tracked.settings.getUpdateIntervalTicks() == 0) {
                // A new tracker updates on its first tick whatever the interval. Later updates
                // come when the server tick count is a multiple of the interval, so interval 20
                // updates at ticks 20, 40 and 60.
                tracked.fresh = false;
                update(tracked);
            }
        }
    }

    /**
     * Refreshes the bar's text and fraction, hides it from players who left range and resends it
     * to everyone still in range.
     */
    private static void update(TrackedBossBar tracked) {
        class_1309 boss = tracked.boss;
        CustomBossBar settings = tracked.settings;
        tracked.bar.method_5413(name(boss, settings));
        // Current over max health, clamped to 0..1. Example: 30 of 120 health gives 0.25.
        tracked.bar.method_5408(Math.max(0.0f, Math.min(1.0f, boss.method_6032() / boss.method_6063())));

        // Squared distances avoid a square root. Range 48 gives 2304, and a player 40 blocks away
        // (1600) is in range.
        double rangeSq = settings.getRange() * settings.getRange();
        List<class_3222> inRange = new ArrayList<>();
        // Only players in the boss's own world count, so players elsewhere are hidden below.
        if (boss.method_37908() instanceof class_3218 world) {
            for (class_3222 player : world.method_18456()) {
                if (player.method_5858(boss) <= rangeSq) inRange.add(player);
            }
        }
        // Iterates a copy because hide removes players from the bar.
        for (class_3222 player : new ArrayList<>(tracked.bar.method_14092())) {
            if (!inRange.contains(player)) hide(tracked, player);
        }
        // Every in-range player gets the packet on each update, not only new viewers, so name and
        // health stay current on the client.
        for (class_3222 player : inRange) {
            tracked.bar.method_14088(player);
            ServerPlayNetworking.send(player, new BossBarPacket(tracked.bar.method_5407().toString(), tracked.bar.method_5414().getString(),
                    settings.getNameColor(), tracked.bar.method_5412(), settings.getTexture().toString(), true));
        }
    }

    /**
     * Removes the player from the server bar and sends a visible=false packet. The client reads
     * only its barId and drops that entry.
     */
    private static void hide(TrackedBossBar tracked, class_3222 player) {
        tracked.bar.method_14089(player);
        ServerPlayNetworking.send(player, new BossBarPacket(tracked.bar.method_5407().toString(), "", 0, 0.0f, "", false));
    }

    /**
     * Copies the boss's display name and colors the copy with the configured name color.
     */
    private static class_2561 name(class_1309 boss, CustomBossBar settings) {
        return boss.method_5476().method_27661().method_10862(class_2583.field_24360.method_36139(settings.getNameColor()));
    }

    /**
     * Draws CLIENT_BARS in map order, centered horizontally. The first bar sits at y 12 with its
     * name 9 pixels above, and each following bar is 19 pixels lower.
     */
    private static void renderBossBars(class_332 context) {
        if (CLIENT_BARS.isEmpty()) return;
        class_310 client = class_310.method_1551();
        int x = context.method_51421() / 2 - BAR_WIDTH / 2;
        int y = 12;
        for (BossBarPacket bossBar : CLIENT_BARS.values()) {
            class_2960 texture = class_2960.method_60654(bossBar.texture());
            // Both suffixes are added in the stored id's own namespace, so a:b/c becomes
            // a:b/c_background.png and a:b/c_progress.png.
            class_2960 background = class_2960.method_60655(texture.method_12836(), texture.method_12832() + "_background.png");
            class_2960 progress = class_2960.method_60655(texture.method_12836(), texture.method_12832() + "_progress.png");
            context.method_25300(client.field_1772, bossBar.name(), x + BAR_WIDTH / 2, y - 9, bossBar.nameColor());
            context.method_25290(background, x, y, 0, 0, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
            // The progress texture is cut to the health fraction: 0.5 fills 91 of 182 pixels, and
            // a zero width is skipped.
            int filled = (int) (bossBar.percent() * BAR_WIDTH);
            if (filled > 0) context.method_25290(progress, x, y, 0, 0, filled, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
            y += 19;
            // Stops once the next bar would start at or below a third of the screen height. At
            // height 240 the limit is 80, so bars at y 12, 31, 50 and 69 are drawn and a fifth is
            // not.
            if (y >= context.method_51443() / 3) break;
        }
    }

    /**
     * Pairs a boss with its settings and the vanilla server bar shown for it. fresh forces the
     * first update.
     */
    private static class TrackedBossBar {
        private final class_1309 boss;
        private final CustomBossBar settings;
        private final class_3213 bar;
        private boolean fresh = true;

        private TrackedBossBar(class_1309 boss, CustomBossBar settings) {
            this.boss = boss;
            this.settings = settings;
            // Style and flags are read once, here, so re-registering a type only changes bosses
            // that are tracked afterwards.
            this.bar = new class_3213(name(boss, settings), class_1259.class_1260.field_5786, settings.getStyle());
            this.bar.method_5406(settings.shouldDarkenSky());
            this.bar.method_5411(settings.hasDragonMusic());
            this.bar.method_5410(settings.shouldThickenFog());
        }
    }

    /**
     * Tells a client to show (or, with visible false, drop) one custom boss bar.
     */
    public record BossBarPacket(String barId, String name, int nameColor, float percent, String texture, boolean visible) implements class_8710 {
        /**
         * Payload id shared by the server registration and the client receiver.
         */
        public static final class_9154<BossBarPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "custom_boss_bar"));
        /**
         * Field names key the Codec, and all six fields are required.
         */
        private static final Codec<BossBarPacket> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        Codec.STRING.fieldOf("barId").forGetter(BossBarPacket::barId),
                        Codec.STRING.fieldOf("name").forGetter(BossBarPacket::name),
                        Codec.INT.fieldOf("nameColor").forGetter(BossBarPacket::nameColor),
                        Codec.FLOAT.fieldOf("percent").forGetter(BossBarPacket::percent),
                        Codec.STRING.fieldOf("texture").forGetter(BossBarPacket::texture),
                        Codec.BOOL.fieldOf("visible").forGetter(BossBarPacket::visible)
                ).apply(instance, BossBarPacket::new));
        /**
         * Wraps the Codec so the payload can be written to and read from the network buffer.
         */
        public static final class_9139<ByteBuf, BossBarPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return PACKET_ID;
        }
    }
}
