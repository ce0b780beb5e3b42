/*
 * Plays each innate class's techniques and some learnable ones on a live client and server, as a
 * player would, and checks their effects. The shared setup clears other entities, moves to a new
 * strip of ground, picks the class on the selection screen, teaches abilities, binds icons to Z,
 * X, C and V, and refills cursed energy with cooldowns cleared. Tests then summon dummies along
 * +z, where the player faces after the teleport, press or hold keys, and wait. Finally they check
 * the dummies' health, position or effects, entity counts, the player's persistent data, or the
 * chat text a cast returns. Direct reads of the world take the host's lock.
 */
package net.zaldadex.jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.zaldadex.ProjectJJK;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.Supernova;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.ITEVisualizer;
import net.zaldadex.util.damage_type.ModDamageTypes;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Without Limitless: the innate classes' techniques, Blood Control's pop-up and the learnable techniques. */
class TechniquesTest extends HostTest {
    /**
     * Order of the classes on the selection screen. setup clicks widget 0 as many times as the
     * class's index before confirming; ratio at index 4, for example, gets four clicks. This order
     * must therefore match the screen.
     */
    static final List<String> CLASSES = List.of("limitless", "cursed_speech", "boogie_woogie", "straw_doll", "ratio", "blood_manipulation");

    @BeforeAll
    static void realtime() {
        host.startClock(); // the mod's scheduler and hold timers run on wall-clock milliseconds
    }

    /**
     * lane is static and never reset. Starting at -19.5, the first setup's += 20 lands on x 0.5, a
     * block centre, and each later setup is 20 blocks further along.
     */
    static double lane = -19.5; // each setup moves to a fresh strip of ground: some techniques blow holes

    /** Picks the class on the selection screen, teaches the ids, and puts the icons named on Z, X, C, V; combat mode on. */
    static void setup(String innateClass, String[] teach, String... keyIcons) {
        // Kills every entity but the player while holding the lock. The list is copied first so
        // that removals during the loop do not disturb the iteration.
        synchronized (host) {
            for (class_1297 e : List.copyOf(host.player.method_51469().getEntities())) if (e != host.player) e.method_5768();
        }
        lane += 20;
        // Yaw 0 and pitch 0 make the player look level along +z, where dummy() places its targets.
        host.run("/tp " + lane + " 64 0.5 0 0");
        host.run("/give projectjjk:cursed_relic_of_affinity");
        host.run("/selectclass");
        for (int i = 0; i < CLASSES.indexOf(innateClass); i++) host.run("click 0");
        // Widget 2 then takes the class shown.
        host.run("click 2");
        for (String id : teach) host.run("/teachability " + id);
        // G opens the inventory. For key k, widget 16 + 2k (16, 18, 20, 22 for Z, X, C, V) is
        // clicked, then the widget showing the wanted icon.
        host.run("key G tap");
        for (int k = 0; k < keyIcons.length; k++) {
            host.run("click " + (16 + 2 * k));
            host.run("click " + widget(keyIcons[k]));
        }
        host.run("close");
        // R toggles the ability HUD. It is tapped only when the HUD is off, since an earlier test
        // may have left it on.
        if (!ClientData.isUsingAbilityHud) host.run("key R tap");
        synchronized (host) {
            // Energy is raised to 10000 and filled, and both the server's and the client's
            // cooldowns are cleared, so a cast from the previous test cannot block this one.
            CursedEnergyData.setMaxEnergy((IEntityDataSaver) host.player, 10000);
            CursedEnergyData.setEnergy((IEntityDataSaver) host.player, 10000);
            ProjectJJK.cooldownManager.getCooldowns().remove(host.player.method_5667()); // no cooldown left from an earlier test
            ClientData.abilityCooldowns.clear();
        }
        // Two ticks let the client catch up before the test acts.
        host.run("wait 2");
    }

    /** The inventory screen's widget showing the icon (a regex: holders show their current delegate's icon). */
    static int widget(String icon) {
        // Takes the number between the first brackets of the matching dump line as the widget
        // index. The icon is put in a regex group, so "a|b" matches either name.
        for (String line : host.screen().split("\n"))
            if (line.matches(".*/(" + icon + ")\\.png.*")) return Integer.parseInt(line.substring(line.indexOf('[') + 1, line.indexOf(']')));
        throw new AssertionError("no icon " + icon + " in\n" + host.screen());
    }

    static class_1309 dummy(double z) {
        host.run("/summon projectjjk:dummy_entity " + lane + " 64 " + z);
        synchronized (host) {
            // The dummy is found by exact z, so two dummies at one z would give whichever the list
            // holds first.
            for (class_1297 e : host.player.method_51469().getEntities())
                if (e instanceof class_1309 l && e.method_5864().toString().equals("projectjjk:dummy_entity") && e.method_23321() == z) return l;
        }
        throw new AssertionError("no dummy");
    }

    static long count(String type) {
        synchronized (host) {
            // Removed entities still in the list are not counted.
            return host.player.method_51469().getEntities().stream().filter(e -> !e.method_31481() && e.method_5864().toString().equals(type)).count();
        }
    }

    /** Holds Blood Control (on Z), scrolls the pop-up until its title names the mode, releases. */
    static void chooseBloodMode(String name) {
        host.run("key Z press");
        host.run("wait 4");
        assertTrue(host.hud().contains("popup_menu/blood_manipulation/popup_menu.png"), host.hud());
        // At most three scrolls are tried, moving one mode each, until the pop-up title shows the
        // wanted name.
        for (int i = 0; i < 3 && !host.hud().contains('"' + name + '"'); i++) host.run("scroll -1");
        assertTrue(host.hud().contains('"' + name + '"'), host.hud());
        // Releasing Z commits the shown mode, as bloodControlPopupSwitchesMode checks through the
        // persistent data.
        host.run("key Z release");
        host.run("wait 4");
    }

    static String[] none() { return new String[0]; }

    // ---- one test per job

    @Test
    void cursedSpeechGetTwistedHurtsAndSlows() {
        setup("cursed_speech", none(), "get_twisted");
        class_1309 target = dummy(8.5);
        host.run("key Z tap");
        host.run("wait 10");
        // From 1000 health, get_twisted dealt 8, and the slowness effect it added has amplifier 4.
        assertEquals(992f, target.method_6032());
        assertEquals(4, target.method_6112(class_1294.field_5909).method_5578());
    }

    @Test
    void boogieWoogieSpatialSwapSwapsPlaces() {
        setup("boogie_woogie", none(), "spatial_swap");
        class_1309 target = dummy(8.5);
        host.run("key Z tap");
        host.run("wait 10");
        // The player now stands at the dummy's old z 8.5, and the dummy stands at the player's old
        // z 0.5 on the lane's x.
        assertEquals(8.5, host.player.method_23321(), 0.01);
        assertEquals(0.5, target.method_23321(), 0.01);
        assertEquals(lane, target.method_23317(), 0.01);
    }

    @Test
    void strawDollNailTagsThenHairpinEnlargementHurts() {
        setup("straw_doll", new String[] {"hairpin_enlargement"}, "piercing_nail", "hairpin_enlargement");
        class_1309 target = dummy(4.5);
        // Before anything is tagged, hairpin enlargement on X fails. run returns the chat text of
        // the tap.
        assertTrue(host.run("key X tap").contains("No tagged entity in range!"));
        host.run("key Z tap");
        host.run("wait 20");
        float hp = target.method_6032();
        assertTrue(hp < 1000f);
        assertEquals(0, count("projectjjk:nail_entity")); // spent on the hit
        assertTrue(ITEVisualizer.getITEVisualizer(host.player.method_5667()).taggedEntityExists(target));
        host.run("key X tap");
        host.run("wait 30");
        // Hairpin enlargement then takes exactly 12 more from the tagged dummy.
        assertEquals(hp - 12f, target.method_6032());
    }

    @Test
    void ratioPassiveCritsSwiftStrike() {
        setup("ratio", new String[] {"swift_strike"}, "swift_strike");
        class_1309 target = dummy(5.5);
        host.run("key Z tap");
        host.run("wait 20");
        float hp = target.method_6032(); // 10 % of hits are Ratio crits (x1.75, 250 ms later)
        // Without a crit, 5 damage leaves 995; with a crit, 1000 - 5 * 1.75 leaves 991.25. The
        // crit is random, so either result passes.
        assertTrue(hp == 995f || hp == 1000 - 5 * 1.75f, "health " + hp);
    }

    @Test
    void ratioCollapseHitsPastItsOwnVfx() { // the effect spawned one block ahead must not take the hit
        setup("ratio", new String[] {"collapse"}, "collapse");
        class_1309 target = dummy(3.5);
        host.run("key Z tap");
        host.run("wait 20");
        assertTrue(target.method_6032() < 1000f, "health " + target.method_6032());
    }

    @Test
    void bloodManipulationThrowsSlicingExorcism() {
        setup("blood_manipulation", new String[] {"blood_control"}, "blood_control", "slicing_exorcism|piercing_blood");
        chooseBloodMode("Flowing Red Scale"); // not Convergence: the holder casts Slicing Exorcism
        class_1309 target = dummy(6.5);
        // Holding X for 14 ticks and then releasing throws Slicing Exorcism; 20 more ticks let it
        // land.
        host.run("key X press");
        host.run("wait 14");
        host.run("key X release");
        host.run("wait 20");
        // 1000 - 988 = 12 damage from the throw.
        assertEquals(988f, target.method_6032());
    }

    @Test
    void bloodControlPopupSwitchesMode() {
        setup("blood_manipulation", new String[] {"blood_control"}, "blood_control");
        chooseBloodMode("Blood Hardening");
        // The chosen mode is kept in the player's persistent NBT under blood_control_type.
        assertEquals("blood_hardening", ((IEntityDataSaver) host.player).getPersistentData().method_10558("blood_control_type"));
        chooseBloodMode("Convergence");
        assertEquals("convergence", ((IEntityDataSaver) host.player).getPersistentData().method_10558("blood_control_type"));
    }

    @Test
    void learnablePowerPunchHits() {
        setup("cursed_speech", none(), "power_punch");
        class_1309 target = dummy(3.5);
        host.run("key Z tap");
        host.run("wait 10");
        // Power punch takes the dummy from 1000 to 997.
        assertEquals(997f, target.method_6032());
    }

    // ---- rules and error paths

    @Test
    void bloodOrbsCapAtThreeAndSupernovaSpendsThem() {
        setup("blood_manipulation", new String[] {"blood_utility", "blood_control"}, "blood_control", "crimson_binding");
        chooseBloodMode("Convergence"); // blood utility now casts Supernova
        // With no orbs yet, the X cast refuses with this message.
        assertTrue(host.run("key X tap").contains("You have no blood orbs!"));
        class_1309 target = dummy(6.5);
        synchronized (host) { // 30 % per blood hit: 60 hits all but surely make more than 3
            // Each call deals 1 Slicing Exorcism damage with the player as source, so it counts as
            // the player's blood hit.
            for (int i = 0; i < 60; i++) target.method_5643(ModDamageTypes.of(target.method_37908(), ModDamageTypes.SLICING_EXORCISM, host.player), 1);
        }
        host.run("wait 2");
        // Both the stack count and the orb entities stop at three.
        assertEquals(3, Supernova.bloodOrbStacks.get(host.player).getStacks());
        assertEquals(3, count("projectjjk:blood_entity"));
        // Each tap spends one orb, so stacks go 2, 1, then 0.
        for (int i = 2; i >= 0; i--) {
            assertFalse(host.run("key X tap").contains("no blood orbs"));
            assertEquals(i, Supernova.bloodOrbStacks.get(host.player).getStacks());
        }
        // A fourth tap finds none left.
        assertTrue(host.run("key X tap").contains("You have no blood orbs!"));
    }

    @Test
    void castsWithNothingAimedAtPrintTheirError() {
        setup("boogie_woogie", new String[] {"displacement_burst", "showmaker", "phantom_applause", "flash_step"},
                "displacement_burst", "showmaker", "phantom_applause", "flash_step");
        // No dummy is summoned, so each of the four bound casts fails with its own message.
        assertTrue(host.run("key Z tap").contains("No entity to swap with!"));
        assertTrue(host.run("key X tap").contains("No target in range!"));
        assertTrue(host.run("key C tap").contains("No target in range!"));
        assertTrue(host.run("key V tap").contains("No tagged target found!"));
    }

    /** Holds the key for n ticks (wall-clock: the hold stages go by milliseconds), releases, then waits. */
    static void hold(String key, int ticks, int after) {
        host.run("key " + key + " press");
        host.run("wait " + ticks);
        host.run("key " + key + " release");
        host.run("wait " + after);
    }

    @Test
    void piercingBloodSingleShotHitsATargetOnceWhereTwoSamplesReachIt() {
        setup("blood_manipulation", new String[] {"blood_control"}, "blood_control", "slicing_exorcism|piercing_blood");
        chooseBloodMode("Convergence"); // the holder casts Piercing Blood
        class_1309 target = dummy(7.0); // the hit scan samples z 6.5 and 7.5: both touch its box
        hold("X", 30, 20); // 1.5 s: single shot, 42
        // One hit of 42, not two, even though both samples touch the box: 1000 - 42 = 958.
        assertEquals(958f, target.method_6032());
    }

    @Test
    void piercingBloodMaximumOutputFiresThirtyRays() {
        setup("blood_manipulation", new String[] {"blood_control"}, "blood_control", "slicing_exorcism|piercing_blood");
        chooseBloodMode("Convergence");
        class_1309 target = dummy(6.5);
        hold("X", 60, 90); // 3 s: maximum output, 30 rays of 4
        // 30 rays of 4 make 120 damage: 1000 - 120 = 880.
        assertEquals(880f, target.method_6032());
    }

    @Test
    void purpleSparkChargesItsCostAndStartsItsCooldown() {
        setup("limitless", new String[] {"purple_spark"}, "purple_spark");
        hold("Z", 60, 2); // past 2500 ms: the purple stage
        // The purple stage costs 600 of the 10000 energy that setup gave.
        assertEquals(10000 - 600, CursedEnergyData.getEnergy((IEntityDataSaver) host.player));
        // A tap right afterwards is refused, which shows that the cooldown started.
        assertTrue(host.run("key Z tap").contains("This ability is on cooldown!"));
    }
}
