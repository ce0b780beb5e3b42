/*
 * Drives a running client and server through the inherited host to check the mod's screens, client
 * feedback and options. The areas covered are the debug commands and their permission levels, the
 * animation debugger and sorcerer card, server-sent shader, impact-frame and hand animations, the
 * health HUD and photosensitive option read from the config file, and the wire codecs of the mod's
 * packets. Each test issues commands or sends packets, waits ticks or wall-clock time, then
 * inspects the open screen's text dump, the HUD text or draw list, or world state. Several tests
 * put global options, effect lists or operator status back in finally blocks or at their end.
 */
package net.zaldadex.jobs;

import static org.junit.jupiter.api.Assertions.*;

import eu.midnightdust.lib.config.MidnightConfig;
import io.netty.buffer.Unpooled;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_332;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.zaldadex.ProjectJJKClient;
import net.zaldadex.config.players.ModConfig;
import net.zaldadex.entity.custom.projectile.RedEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.gui.SorcererScreen;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.zaldadex.network.handlers.S2C.ShowScreenS2CPacketHandler.ScreenType;
import net.zaldadex.network.packets.C2S.AbilityUsePacket;
import net.zaldadex.network.packets.C2S.TriggerOnHoldFunctionPacket;
import net.zaldadex.network.packets.S2C.*;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.SatinUtil.ShaderEffect;
import net.zaldadex.util.fpanim.animations.DebuggerAnimation;
import net.zaldadex.util.fpanim.animations.SnapAnimation;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ScreensAndOptionsTest extends HostTest {

    /**
     * Runs the host's close command after every test, since several tests end with a screen still
     * open.
     */
    @AfterEach
    void closeScreen() {
        host.run("close");
    }

    /**
     * Renders the open screen once into a fresh draw context, with mouse at 0,0 and tick delta 1,
     * and returns the draw calls it recorded. This lets a test see textures that the text dump of
     * the screen does not show, and it needs a screen to be open in field_1755.
     */
    private static List<class_332.Drawn> drawScreen() {
        class_332 ctx = new class_332(host.client, host.client.method_22940().method_23000());
        host.client.field_1755.method_25394(ctx, 0, 0, 1f);
        return ctx.drawn;
    }

    // /debug_jjk fires a maximum-output Red homing on the entity under the crosshair; the dungeon list prints the map.
    // The Red flies on through its countdown until it stops in the ground; its blast still reaches the dummy.
    @Test
    void debugCommands() throws InterruptedException {
        // The dummy goes at x 0.5, the player's height, z 8. The lookup below takes the first
        // entity of that type, so it expects no other dummy in the world; the test discards this
        // one at its end.
        host.run("/summon projectjjk:dummy_entity 0.5 " + host.player.method_23318() + " 8");
        class_1297 dummy = host.player.method_37908().getEntities().stream()
                .filter(e -> e.method_5864().toString().equals("projectjjk:dummy_entity")).findFirst().orElseThrow();
        host.run("/debug_jjk");
        RedEntity red = host.player.method_37908().getEntities().stream().filter(e -> e instanceof RedEntity)
                .map(e -> (RedEntity) e).findFirst().orElseThrow();
        assertEquals(RedEntity.Mode.MaximumOutput, red.getMode());
        assertEquals(Optional.of(dummy.method_5667()), red.getHomingTarget());
        assertTrue(host.run("/debug_jjk_dungeon_list").contains("[chat] {}"));
        // Each pass sleeps just over one 50 ms countdown step, then advances one tick. 25 passes
        // (about 1.4 s) bound the wait for the 16 steps, and the loop ends early once the Red is
        // removed.
        for (int i = 0; i < 25 && !red.method_31481(); i++) { // the countdown's 16 runs go by wall-clock 50 ms
            Thread.sleep(55);
            host.run("wait 1");
        }
        assertTrue(red.field_7588 && red.method_31481());
        // Any damage from the blast brings the dummy below its 1000 health.
        assertTrue(((class_1309) dummy).method_6032() < 1000f);
        dummy.discard();
    }

    // from the server console, where there is no player, the dungeon list prints and /debug_jjk does nothing.
    @Test
    void debugCommandsFromTheConsole() {
        class_2168 console = class_2168.console(host.server);
        // The integer is the command's result: 1 when the dungeon list ran, 0 when /debug_jjk
        // returned without acting.
        assertEquals(1, host.server.method_3734().method_44252(console, "debug_jjk_dungeon_list"));
        assertEquals(0, host.server.method_3734().method_44252(console, "debug_jjk"));
    }

    // /projectjjk toggledebuganimator opens the debugger; a slider live-edits the debugger pose.
    @Test
    void debugAnimatorSlidersEditPose() {
        host.run("/projectjjk toggledebuganimator");
        assertTrue(host.screen().contains("FPAnimationDebugScreen"));
        DebuggerAnimation anim = (DebuggerAnimation) ProjectJJKClient.fpAnimator.getCurrentAnimation();
        // The cursor is placed in window pixels, so GUI coordinates are multiplied by the scale
        // factor s. 75 + 150 * 0.75 = 187.5 is three quarters along a slider starting at x 75 and
        // 150 wide, on the row at y 90.
        double s = host.client.method_22683().method_4495();
        host.client.field_1729.method_1600(1L, (75 + 150 * 0.75) * s, 90 * s); // 3/4 along "Translate X"
        // Button 0 is pressed, one tick lets the screen handle it, and then the button is
        // released.
        host.mouse(0, 1);
        host.waitTicks(1);
        host.mouse(0, 0);
        // The pose field itself changed, not only the label checked next.
        assertEquals(1.06f, anim.getTranslationVector().x, 0.01f);
        assertTrue(host.screen().contains("\"Translate X: 1.06\""));
    }

    // the card shows name, class and rank; the tabs switch the background.
    @Test
    void sorcererCard() {
        host.run("/projectjjk sorcerer");
        String card = host.screen();
        assertTrue(card.contains("(SorcererScreen)"), card);
        for (String s : List.of("\"Player\"", "\"NONE\"", "\"Grade 4\"", "\"ꜱᴛᴜᴅᴇɴᴛ ɪᴅ\"")) assertTrue(card.contains(s), s);
        // Widget 2 is a tab. The background texture never shows in the text dump, so the drawn
        // textures are searched for status_bg.png, and the name label disappearing confirms that
        // the page changed.
        host.run("click 2");
        assertTrue(drawScreen().stream().anyMatch(d -> d.texture() != null && d.texture().toString().endsWith("status_bg.png")));
        assertFalse(host.screen().contains("ɴᴀᴍᴇ:"));
        host.run("close");
        // Opens the same screen again, this time from a server packet. The two ticks let the
        // packet reach the client and be handled.
        ServerPlayNetworking.send(host.player, new ShowSorcererScreenPacket());
        host.waitTicks(2);
        assertInstanceOf(SorcererScreen.class, host.client.field_1755);
    }

    // a shader effect, an impact frame and a first-person animation sent by the server reach the frame.
    @Test
    void serverScreenFeedback() throws InterruptedException {
        // All three effects start in the same tick, so one two-tick wait lets every packet arrive
        // before the checks.
        SatinUtil.playEffect(host.player, ShaderEffect.SCREEN_SHAKE, 200);
        PlayerManager.playImpactFrameEffect(host.player, ImpactFrameRegistry.RATIO_CRIT);
        PlayerManager.serverPlayFPAnimation(host.player, "snap");
        host.waitTicks(2);
        assertTrue(host.hud().contains("shader   projectjjk:shaders/post/screen_shake.json iTime="));
        // The frame must be drawn at x 0 with the same width w as the window reports, so it spans
        // the screen horizontally.
        int w = host.client.method_22683().method_4486();
        assertTrue(host.hudDraws().stream().anyMatch(d -> d.texture() != null
                && d.texture().toString().startsWith("projectjjk:textures/gui/impact_frames/ratio_") && d.x() == 0 && d.w() == w));
        assertInstanceOf(SnapAnimation.class, ProjectJJKClient.fpAnimator.getCurrentAnimation());
        assertTrue(ProjectJJKClient.fpAnimator.isPlayingAnimation());
        Thread.sleep(600); // snap lasts 0.5 s, the ratio frames 440 ms
        // One more tick lets the client notice that both have run out.
        host.waitTicks(1);
        assertFalse(ProjectJJKClient.fpAnimator.isPlayingAnimation());
        assertFalse(host.hud().contains("impact_frames"));
        // Drops the screen shake still listed, so it does not show in the HUD text of later tests.
        SatinUtil.currentEffects.clear();
    }

    // the config file holds the options; MINIMAL replaces the hearts with one heart, "ʜᴘ: 20/20" and a spark.
    @Test
    void minimalHealthBarFromConfigFile() throws Exception {
        // The config directory comes from a system property set for the test run.
        Path file = Path.of(System.getProperty("standin.configDir"), "projectjjk.json");
        assertTrue(Files.readString(file).contains("\"healthMode\": \"CLASSIC\""));
        // Counts occurrences by splitting with limit -1, which keeps trailing empty parts, so
        // parts minus one is the count. CLASSIC draws 10 heart containers at 20 health.
        assertEquals(10, host.hud().split("hud/heart/container", -1).length - 1);
        try {
            // Overwrites the whole file with two options, then calls MidnightConfig.init again so
            // the values on disk are loaded into ModConfig's static fields.
            Files.writeString(file, "{\"photosensitiveMode\": true, \"healthMode\": \"MINIMAL\"}");
            MidnightConfig.init("projectjjk", ModConfig.class);
            host.waitTicks(1);
            String hud = host.hud();
            assertEquals(1, hud.split("hud/heart/container", -1).length - 1);
            assertTrue(hud.contains("\"ʜᴘ: \"") && hud.contains("\"20\"") && hud.contains("\"/\""), hud);
            assertTrue(hud.contains("projectjjk:textures/gui/health_hud/spark"));
        } finally {
            // Restores the static field for later tests. photosensitiveMode was written as true,
            // its default, so it needs no reset.
            ModConfig.healthMode = ModConfig.HEALTH_MODE.CLASSIC;
        }
    }

    // photosensitiveMode (on by default) skips the flashing effects but not ripple; off, COLOR renders with its colours.
    @Test
    void photosensitiveModeSkipsFlashingEffects() {
        // Both effects start while photosensitiveMode is on. 0xFF0000 is pure red, which later
        // appears in the shader line as color1=[1.0, 0.0, 0.0, 1.0].
        SatinUtil.playEffect(host.player, ShaderEffect.RIPPLE, 200);
        SatinUtil.playColorEffect(host.player, 0xFF0000, 200, 0.5f);
        host.waitTicks(2);
        String hud = host.hud();
        assertTrue(hud.contains("shaders/post/ripple.json"));
        assertFalse(hud.contains("shaders/post/color.json"));
        try {
            // Turning the option off while the COLOR effect is still listed makes it render on the
            // next tick without being played again.
            ModConfig.photosensitiveMode = false;
            host.waitTicks(1);
            assertTrue(host.hud().contains("shaders/post/color.json color1=[1.0, 0.0, 0.0, 1.0]"));
        } finally {
            ModConfig.photosensitiveMode = true;
            SatinUtil.currentEffects.clear();
        }
    }

    // "none" stops a running hand animation; an unknown name leaves it running.
    @Test
    void fpAnimationNoneStopsUnknownIgnored() {
        // The unknown name is sent after guard. Two ticks later guard is still current and
        // playing, so the unknown name changed nothing.
        PlayerManager.serverPlayFPAnimation(host.player, "guard");
        PlayerManager.serverPlayFPAnimation(host.player, "no_such_animation");
        host.waitTicks(2);
        assertEquals("guard", ProjectJJKClient.fpAnimator.getCurrentAnimation().getAnimationName());
        assertTrue(ProjectJJKClient.fpAnimator.isPlayingAnimation());
        PlayerManager.serverPlayFPAnimation(host.player, "none");
        host.waitTicks(2);
        assertFalse(ProjectJJKClient.fpAnimator.isPlayingAnimation());
    }

    // The card is open to everyone; the debug commands need levels 4 and 2.
    @Test
    void permissionLevels() {
        // Removing operator status must be undone in finally, or later tests lose the commands
        // that need levels 2 and 4.
        host.run("/deop");
        try {
            host.run("/projectjjk toggledebuganimator");
            // Without the level, the toggle opens no screen, and /debug_jjk is reported unknown
            // because its node is hidden from this source.
            assertNull(host.client.field_1755);
            assertTrue(host.run("/debug_jjk").contains("Unknown or incomplete command"));
            host.run("/projectjjk sorcerer");
            assertInstanceOf(SorcererScreen.class, host.client.field_1755);
        } finally {
            host.run("/op");
        }
    }

    // Each codec shape of ModPackets round-trips through the payload registries the networking stand-in uses.
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void packetCodecsRoundTrip() {
        Ability red = AbilityRegistry.getAbilityByIdentifier("red_mastery");
        // The compound holds a string and an int, so the quest-list codec carries real content.
        class_2487 nbt = new class_2487();
        nbt.method_10582("quest", "kill_zombies");
        nbt.method_10569("progress", 3);
        UUID a = UUID.randomUUID(), b = UUID.randomUUID();
        // The slot list is built with Arrays.asList, which accepts the null entry that List.of
        // would reject, so an empty slot is also round-tripped.
        List<class_8710> payloads = List.of(
                new ClearClientCooldownsPacket(),
                new SynchronizeCursedEnergyPacket(1234),
                new SynchronizeStunPacket(true),
                new SynchronizeDamageMultiplierPacket(1.5f),
                new SetFPAnimationPacket("clap"),
                new SynchronizeQuestListPacket(nbt),
                new SynchronizeAbilityPopupMenuOverlayPointerPacket(2, 5),
                new AbilityUsePacket("red_mastery", a, 40L, 12.5f, 3f, Ability.AbilityType.INNATE),
                new ShowScreenPacket(ScreenType.SORCERER, Optional.empty()),
                new ShowScreenPacket(ScreenType.QUEST_MERCHANT, Optional.of(7)),
                new SynchronizeGlowingDataPacket(List.of(a, b)),
                new SynchronizeAbilitySlotsPacket(new ArrayList<>(Arrays.asList(red, null)), true),
                new TriggerOnHoldFunctionPacket(red),
                new SetColorSatinShaderPacket(ShaderEffect.COLOR, true, 0xFF0000, 0x00FF00, 0x0000FF, 2, 3, 6, 0.75f),
                new SetImpactEffectPacket(ImpactFrameRegistry.PIERCING_BLOOD),
                new SpawnColorFlashEffectPacket(new class_243(1.5, 64, -2.25), new Vector3f(1f, 0.5f, 0f), 12));
        for (class_8710 p : payloads) {
            // The registry is picked by package: packets in a package ending in C2S go
            // client-to-server, all others server-to-client.
            PayloadTypeRegistry<class_9129> registry = p.getClass().getPackageName().endsWith("C2S") ? PayloadTypeRegistry.playC2S() : PayloadTypeRegistry.playS2C();
            // method_56479 gives the payload's id, and that id keys the codec in the registry.
            class_9139 codec = registry.get((class_8710.class_9154) p.method_56479());
            // The buffer carries the server's registries from method_30611 for codecs that need
            // them.
            class_9129 buf = new class_9129(Unpooled.buffer(), host.server.method_30611());
            codec.encode(buf, p);
            // Equality needs the packet types to compare by value. Zero readable bytes afterwards
            // shows that decode consumed exactly what encode wrote.
            assertEquals(p, codec.decode(buf), p.getClass().getSimpleName());
            assertEquals(0, buf.readableBytes(), p.getClass().getSimpleName());
        }
    }
}
