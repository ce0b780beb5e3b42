/*
 * Integration tests for cursed energy, the HUD, OP mode, the key-help overlay and the Limitless
 * abilities, run against the shared host. Setup runs once: it makes the player Limitless and binds
 * Six Eyes, Blue, Blue Mastery and Infinity to Z, X, C and V through the ability inventory. Before
 * each test, energy is refilled to 2000 of 2000, cooldowns are cleared on both sides, other
 * entities are killed and both effects are removed. Player-data reads and writes sit in blocks
 * synchronized on host, and regenPerTick pairs energy with the tick counter so rates come out per
 * tick.
 */
package net.zaldadex.jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_703;
import net.zaldadex.ProjectJJK;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.OpData;
import net.zaldadex.data.OverlayData;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particles.AnimatedRotationalParticle;
import net.zaldadex.util.IEntityDataSaver;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Cursed energy, max CE, OP mode, the key-help overlay, and the Limitless class. */
class CursedEnergyAndLimitlessTest extends HostTest {
    static final List<String> KEYS = List.of("six_eyes", "blue", "blue_mastery", "infinity"); // on Z X C V
    static IEntityDataSaver data;

    @BeforeAll
    static void limitless() {
        host.startClock(); // the scheduler and hold timers run on wall-clock milliseconds
        host.run("/selectclass");
        host.run("click 2"); // Limitless is the first class
        for (String id : List.of("blue", "blue_mastery", "infinity")) host.run("/teachability " + id);
        host.run("key G tap");
        for (int k = 0; k < KEYS.size(); k++) {
            // The slot for key k is 16 + 2k: Z is 16, X is 18, C is 20 and V is 22. Each slot
            // click is followed by a click on that ability's icon.
            host.run("click " + (16 + 2 * k));
            host.run("click " + widget(KEYS.get(k)));
        }
        host.run("close");
        data = (IEntityDataSaver) host.player;
    }

    @BeforeEach
    void fullEnergyNoCooldowns() {
        // The reset is done inside one block locked on host, like the other data access here, so
        // code locking the same monitor sees it whole.
        synchronized (host) {
            CursedEnergyData.setMaxEnergy(data, 2000);
            CursedEnergyData.setEnergy(data, 2000);
            for (String id : KEYS) ProjectJJK.cooldownManager.removeCooldown(host.player, id);
            ClientData.abilityCooldowns.clear();
            for (class_1297 e : List.copyOf(host.player.method_51469().getEntities())) if (e != host.player) e.method_5768();
            host.player.method_6016(ModEffects.SIX_EYES);
            host.player.method_6016(ModEffects.INFINITY);
        }
        host.run("/tp 0.5 64 0.5 0 0");
    }

    static int widget(String icon) {
        for (String line : host.screen().split("\n"))
            if (line.contains("/" + icon + ".png")) return Integer.parseInt(line.substring(line.indexOf('[') + 1, line.indexOf(']')));
        throw new AssertionError("no icon " + icon + " in\n" + host.screen());
    }

    static void combat(boolean on) {
        // Compares the client HUD flag with the wanted state, so calling combat(true) twice does
        // not switch combat mode back off.
        if (ClientData.isUsingAbilityHud != on) host.run("key R tap");
    }

    static int energy() { synchronized (host) { return CursedEnergyData.getEnergy(data); } }

    /** CE gained per tick over n ticks (energy and tick count read together). */
    static double regenPerTick(int n) {
        long t0; int e0;
        // Both values are taken in one locked block so they belong to the same moment. For
        // example, 10 energy over 5 ticks gives 2.0.
        synchronized (host) { t0 = host.ticks(); e0 = energy(); }
        host.run("wait " + n);
        synchronized (host) { return (double) (energy() - e0) / (host.ticks() - t0); }
    }

    static String hudText() { return host.hud(); }

    // ---- cursed energy: regeneration, spending, the HUD, resting while asleep

    @Test
    void energyRegeneratesEachTickFasterAsleepAndShowsOnTheHud() {
        combat(false);
        host.run("/time set 13000");
        synchronized (host) {
            host.player.method_51469().method_8501(new class_2338(0, 64, 1), class_2246.RED_BED.method_9564());
            CursedEnergyData.setRegenTimeout(data, 0); // no wait after earlier tests' casts
            CursedEnergyData.setEnergy(data, 0);
        }
        try {
            // Awake the rate is 2 per tick: 0 → 10 over five ticks.
            assertEquals(2.0, regenPerTick(5));
            host.run("/tp 0.5 64 0.5 0 45"); // looking at the bed
            host.run("mouse right click");
            assertTrue(host.player.method_6113());
            // Asleep the rate is 50 per tick, 25 times the awake rate.
            assertEquals(50.0, regenPerTick(5));
            host.run("wait 100"); // the night is skipped, the world wakes the player
            assertFalse(host.player.method_6113());
            assertTrue(host.player.method_51469().method_8532() >= 24000);
            // By morning the bar is full. At these rates, 2000 needs 1000 awake ticks or 40
            // sleeping ones.
            assertTrue(hudText().contains("\"2000/2000\""), hudText());
        } finally {
            // Restores the timeout of 4 that first join sets, so later tests keep the wait after
            // spending.
            synchronized (host) { CursedEnergyData.setRegenTimeout(data, 4); }
        }
    }

    @Test
    void castSpendsEnergyAndRegenWaitsForTheTimeout() {
        combat(true);
        host.run("key X tap"); // Blue, cost 100
        host.run("wait 10");
        assertEquals(1900, energy()); // no regen within 4 s of the spend
        String hud = hudText(); // combat mode: CE icon lit, dash icon above it
        assertTrue(hud.contains("\"1900/2000\"") && hud.contains("abilityhud/curse_energy.png") && hud.contains("abilityhud/cloud.png"), hud);
    }

    @Test
    void noCastWithoutEnoughEnergy() {
        combat(true);
        synchronized (host) { CursedEnergyData.setEnergy(data, 50); }
        String out = host.run("key X tap"); // Blue costs 100
        assertTrue(out.contains("Not enough cursed energy!"), out);
        // A refused cast also starts no cooldown.
        assertFalse(ProjectJJK.cooldownManager.isOnCooldown(host.player, "blue"));
    }

    /** Six Eyes refunds half of each spend, rounded down; OP mode refunds it all, on top. */
    @Test
    void refundsOfOpModeAndSixEyes() {
        combat(true);
        host.run("key Z tap"); // Six Eyes, cost 35: refund 35 / 2 = 17
        assertTrue(host.player.method_6059(ModEffects.SIX_EYES));
        assertEquals(2000 - 35 + 17, energy());
        synchronized (host) { CursedEnergyData.setEnergy(data, 1000); }
        host.run("/projectjjk toggleop");
        try {
            host.run("key X tap"); // Blue, cost 100
            // Six Eyes is still active from the cast above. Blue's 100 is refunded in full by OP
            // mode and by half again by Six Eyes: 1000 − 100 + 100 + 50 = 1050.
            assertEquals(1000 - 100 + 100 + 50, energy());
        } finally {
            // Toggled back in finally so OP mode does not carry into later tests sharing this
            // host.
            host.run("/projectjjk toggleop");
        }
    }

    // ---- setting a player's maximum cursed energy

    @Test
    void setMaxCursedEnergy() {
        assertTrue(host.run("/setmaxcursedenergy 500").contains("Max Cursed Energy set to 500"));
        assertEquals(500, CursedEnergyData.getMaxEnergy(data));
        assertEquals(500, energy()); // lowered to the new max
        assertTrue(hudText().contains("\"500/500\""), hudText());
        assertTrue(host.run("/projectjjk setmaxce 300").contains("Max Cursed Energy set to 300"));
        assertEquals(300, CursedEnergyData.getMaxEnergy(data));
    }

    @Test
    void setMaxCursedEnergyBounds() {
        // The two commands have different lower bounds: /setmaxcursedenergy accepts 0, while
        // /projectjjk setmaxce needs at least 1.
        assertTrue(host.run("/setmaxcursedenergy").contains("Error: Must have an integer argument! Usage: /setmaxcursedenergy <value>"));
        assertTrue(host.run("/setmaxcursedenergy -1").contains("Integer must not be less than 0"));
        assertTrue(host.run("/projectjjk setmaxce 0").contains("Integer must not be less than 1"));
        // The three rejected attempts leave the maximum at 2000.
        assertEquals(2000, CursedEnergyData.getMaxEnergy(data));
        assertTrue(host.run("/setmaxcursedenergy 0").contains("Max Cursed Energy set to 0"));
        assertEquals(0, energy());
    }

    // ---- OP mode

    @Test
    void opModeCastsForFree() {
        combat(true);
        assertTrue(host.run("/projectjjk toggleop").contains("Op Mode : true"));
        try {
            assertTrue(OpData.getOpState(data));
            // While OP mode is on, the HUD shows its banner. A Blue cast neither spends energy nor
            // starts a cooldown.
            assertTrue(hudText().contains("\"OP MODE ACTIVE\""), hudText());
            host.run("key X tap"); // Blue
            assertEquals(2000, energy());
            assertFalse(ProjectJJK.cooldownManager.isOnCooldown(host.player, "blue"));
        } finally {
            assertTrue(host.run("/projectjjk toggleop").contains("Op Mode : false"));
        }
        assertFalse(hudText().contains("OP MODE"));
    }

    // ---- the key-help overlay

    @Test
    void toggleKeyHelpOverlay() {
        combat(false);
        assertTrue(host.run("/toggleoverlay").contains("Overlay Mode : true"));
        assertTrue(OverlayData.getOverlayState(data));
        String hud = hudText();
        // Out of combat the overlay lists the R, G and /toggleoverlay hints. In combat it switches
        // to the un-toggle, key and scroll hints.
        assertTrue(hud.contains("\"R - To toggle combat mode \"") && hud.contains("\"G - To open ability inventory\"")
                && hud.contains("\"/toggleoverlay - to toggle overlay on/off\""), hud);
        combat(true);
        hud = hudText();
        assertTrue(hud.contains("R - To un-toggle combat mode") && hud.contains("Z") && hud.contains("MOUSE SCROLL - To select technique"), hud);
        assertTrue(host.run("/projectjjk toggleoverlay").contains("Overlay Mode : false"));
        assertFalse(hudText().contains("MOUSE SCROLL"));
    }

    // ---- Limitless

    static class_1309 dummy(double z) {
        host.run("/summon projectjjk:dummy_entity 0.5 64 " + z);
        synchronized (host) {
            // Returns the first living dummy found. The per-test cleanup leaves only the one
            // summoned just above.
            for (class_1297 e : host.player.method_51469().getEntities())
                if (e instanceof class_1309 l && e.method_5864().toString().equals("projectjjk:dummy_entity")) return l;
        }
        throw new AssertionError("no dummy");
    }

    @Test
    void bluePullsAndHurts() {
        combat(true);
        class_1309 target = dummy(9.5);
        host.run("key X tap");
        host.run("wait 30");
        // Summoned at z 9.5, the dummy must be pulled below z 7 within 30 ticks and lose some
        // health.
        assertTrue(target.method_23321() < 7, "not pulled: " + target);
        assertTrue(target.method_6032() < target.method_6063(), "not hurt");
    }

    @Test
    void sixEyesReadsTheTargetAndInfinityStopsDamage() {
        combat(true);
        class_1309 target = dummy(4.5);
        host.run("key Z tap");
        host.run("wait 2");
        // Two ticks after Six Eyes, the HUD names a Target with its full 1000.0 of 1000.0.
        assertTrue(hudText().contains("Target") && hudText().contains("1000.0/1000.0"), hudText());
        host.run("key V tap"); // Infinity on
        assertTrue(host.player.method_6059(ModEffects.INFINITY));
        // A 5-damage mob attack sourced from the dummy while Infinity is on must leave the player
        // at 20.
        synchronized (host) { host.player.method_5643(host.player.method_48923().method_48812(target), 5f); }
        assertEquals(20f, host.player.method_6032());
    }

    static List<class_703> specterParticles() {
        synchronized (host) {
            // Both Specter particle classes extend AnimatedRotationalParticle, so this filter
            // gathers them from the client's particle manager under the host lock.
            return host.client.field_1713.getParticles().stream().filter(p -> p instanceof AnimatedRotationalParticle).toList();
        }
    }

    /** Specter effects built on the server reach the client's particle manager through their packet codec, and their behaviours tick. */
    @Test
    void blueMasterySendsSpecterParticlesThatTickOnTheClient() throws InterruptedException {
        combat(true);
        host.run("key C press");
        // Sleeps in real time because the hold timer runs on the wall clock started in limitless.
        Thread.sleep(300);
        List<class_703> glows = specterParticles(); // the hold's glows, following the caster's eye
        assertFalse(glows.isEmpty(), "no Specter particle reached the client");
        host.run("/tp 0.5 64 0.5 90 0"); // look toward -x
        // After turning to yaw 90, every glow that has aged at least one tick must sit at negative
        // x, which shows the glows follow the caster's look.
        assertTrue(glows.stream().map(p -> (AnimatedRotationalParticle) p).filter(p -> p.getAge() > 0).allMatch(p -> p.getPos().field_1352 < 0), glows.toString());
        Thread.sleep(300);
        host.run("key C release"); // held >= 500 ms: the default blue bursts in place
        // No glow from the hold may still be alive after the release.
        assertTrue(glows.stream().noneMatch(class_703::method_3086), "the release did not end the hold's glows");
        // Only particles missing from the glow list count as the burst.
        assertTrue(specterParticles().stream().anyMatch(p -> !glows.contains(p)), "the burst sent no particles");
    }
}
