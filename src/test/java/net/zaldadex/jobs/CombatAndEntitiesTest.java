/*
 * Integration tests that drive one running host through commands, simulated keys and mouse input,
 * and direct calls on server entities. They then check health, player data, client copies, HUD
 * text and command suggestions. summon finds what a /summon just created, hit deals mod damage
 * with the player as attacker, and clientCopy finds the client-side twin. Every test shares the
 * host player and world, so reset discards all other entities, restores 20 health and returns the
 * player to the origin after each test.
 */
package net.zaldadex.jobs;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.suggestion.Suggestion;
import java.util.List;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_8110;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.CombatModeData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.StunData;
import net.zaldadex.data.XPData;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.damage_type.ModDamageTypes;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CombatAndEntitiesTest extends HostTest {
    private static class_3218 world() { return host.player.method_51469(); }

    private static IEntityDataSaver data() { return (IEntityDataSaver) host.player; }

    @SuppressWarnings("unchecked")
    private static <T extends class_1297> T summon(String id, double x, double z) {
        host.command("/summon projectjjk:" + id + " " + x + " 64 " + z); // no tick passes before the caller goes on
        List<class_1297> all = world().getEntities();
        // Scanning from the end returns the last matching entry, so an older entity with the same
        // id is not picked. fail is generic, which lets it stand as the return value.
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).method_5864().toString().equals("projectjjk:" + id)) return (T) all.get(i);
        return fail("not summoned: " + id);
    }

    private static boolean hit(class_1309 victim, class_5321<class_8110> type, float amount) {
        // The boolean is what the tests assert on: true when the damage call reports that the hit
        // landed, false when it was absorbed or cancelled.
        return victim.method_5643(ModDamageTypes.of(world(), type, host.player), amount);
    }

    private static class_1297 clientCopy(class_1297 e) {
        // Server and client copies are matched by their numeric entity id.
        for (class_1297 c : host.client.field_1687.getEntities()) if (c.method_5628() == e.method_5628()) return c;
        return fail("no client copy");
    }

    @AfterEach
    void reset() {
        // Iterates a copy because discarding entities can change the live list.
        for (class_1297 e : List.copyOf(world().getEntities())) if (e != host.player) e.discard();
        host.player.method_6033(20f);
        host.run("/tp 0.5 64 0.5 0 0");
    }

    // ---- damage pipeline: DamageModifier and DamageTypeCategories as the damage mixins apply them

    @Test
    void iframeBypassTypesLandBackToBackWhileOthersAreAbsorbed() {
        class_1309 dummy = summon("dummy_entity", 0.5, 3.5);
        assertTrue(hit(dummy, ModDamageTypes.CURSED_ENERGY, 4));
        assertTrue(hit(dummy, ModDamageTypes.CURSED_ENERGY, 4));
        // The dummy starts at 1000 health (see infinityCancelsEveryHit), so two landed hits of 4
        // give 1000 − 8 = 992.
        assertEquals(992f, dummy.method_6032(), 0.01);
        assertFalse(hit(dummy, ModDamageTypes.RED, 4)); // no IFRAME_BYPASS: still in the hurt cooldown
        assertEquals(992f, dummy.method_6032(), 0.01);
    }

    @Test
    void infinityCancelsEveryHit() {
        class_1309 dummy = summon("dummy_entity", 0.5, 3.5);
        dummy.method_6092(new class_1293(ModEffects.INFINITY, 200, 0));
        assertFalse(hit(dummy, ModDamageTypes.CURSED_ENERGY, 4));
        assertEquals(1000f, dummy.method_6032(), 0.01);
    }

    @Test
    void flowingRedScaleRaisesOnlyPhysicalHits() {
        String before = InnateClassData.getClass(data());
        host.run("/teachability blood_control");
        InnateClassData.setClass(data(), "blood_manipulation");
        BloodControlData.setBloodControlType(data(), BloodControlData.BloodControlType.FLOWING_RED_SCALE);
        try {
            class_1309 a = summon("dummy_entity", 0.5, 3.5), b = summon("dummy_entity", 2.5, 3.5);
            hit(a, ModDamageTypes.POWER_PUNCH, 10);
            hit(b, ModDamageTypes.RED, 10);
            // The physical POWER_PUNCH of 10 comes out as 12 (1000 → 988), while RED stays at 10
            // (1000 → 990).
            assertEquals(988f, a.method_6032(), 0.01);
            assertEquals(990f, b.method_6032(), 0.01);
        } finally {
            BloodControlData.setBloodControlType(data(), BloodControlData.BloodControlType.NONE);
            // Puts the earlier class back, or removes the key when there was none, so later tests
            // in this JVM see the original state.
            if (before != null) InnateClassData.setClass(data(), before);
            else data().getPersistentData().method_10551("innate_class");
        }
    }

    @Test
    void combatModeCancelsFallDamageOnly() {
        if (!CombatModeData.isInCombatMode(data())) host.run("key R tap");
        assertTrue(CombatModeData.isInCombatMode(data()));
        host.run("/tp ~ ~16 ~");
        host.run("wait 40"); // landed
        assertEquals(20f, host.player.method_6032(), 0.01);
        host.run("key R tap");
        assertFalse(CombatModeData.isInCombatMode(data()));
        host.run("/tp ~ ~16 ~");
        host.run("wait 40");
        assertEquals(8f, host.player.method_6032(), 0.01); // ceil(14.6 blocks fallen before the landing tick - 3)
    }

    // ---- stun

    @Test
    void stunFreezesThePlayerRefusesCastsAndWearsOff() {
        host.run("/teachability power_punch");
        host.run("key G tap");
        String inv = host.screen();
        int ability = -1;
        // The slot index is the number between the first brackets on the screen line that shows
        // the icon.
        for (String line : inv.split("\n")) if (line.contains("power_punch.png")) ability = Integer.parseInt(line.substring(line.indexOf('[') + 1, line.indexOf(']')));
        host.run("click 16");
        // Slot 16 is the Z slot (the other test class binds Z, X, C and V to 16, 18, 20 and 22),
        // so power punch lands on Z for the casts below.
        host.run("click " + ability);
        host.run("close");
        if (!CombatModeData.isInCombatMode(data())) host.run("key R tap");

        PlayerManager.stunPlayer(host.player, 1);
        host.waitTicks(2);
        // Checked on the client player, so the stun flag must have reached the client.
        assertTrue(StunData.isStunned((IEntityDataSaver) host.clientPlayer));
        assertTrue(host.run("key Z tap").contains("You cannot use abilities while stunned!"));
        double x = host.player.method_23317();
        // A push of 0.8 along x must have moved the player by less than 1e-6 after three ticks.
        host.player.method_18800(0.8, 0, 0);
        host.waitTicks(3);
        assertEquals(x, host.player.method_23317(), 1e-6);

        // The stun of length 1 is outlasted on both clocks: over a second of real time, plus 25
        // ticks.
        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new AssertionError(e); }
        host.waitTicks(25);
        assertFalse(StunData.isStunned(data()));
        assertFalse(host.run("key Z tap").contains("stunned"));
        host.run("key R tap");
    }

    @Test
    void stunnedCursedSpiritDoesNotFight() {
        class_1309 spirit = summon("grade_2_cursed_spirit_1_entity", 0.5, 3.5);
        spirit.method_6092(new class_1293(ModEffects.STUN, 200, 0));
        host.waitTicks(100);
        assertEquals(20f, host.player.method_6032(), 0.01);
    }

    // ---- death hooks

    @Test
    void killingACursedSpiritGivesJjkXp() {
        int before = XPData.getPlayerTotalXP(data());
        class_1309 cow = summon("cursed_cow_entity", 0.5, 3.5);
        // A player-attack source of 100 kills the cow outright, so the XP gain comes from the
        // death hook.
        cow.method_5643(host.player.method_48923().playerAttack(host.player), 100);
        assertTrue(cow.method_29504());
        assertTrue(XPData.getPlayerTotalXP(data()) > before);
    }

    // ---- outline

    @Test
    void nailHitOutlinesTheTargetForItsOwnerInTheNailColour() {
        class_1309 dummy = summon("dummy_entity", 0.5, 4.5);
        hit(dummy, ModDamageTypes.NAIL_DAMAGE, 1);
        host.waitTicks(5);
        class_1297 copy = clientCopy(dummy);
        // Five ticks give the outline time to reach the client. The copy must be outlined and
        // report 0x2CE8F5 as its colour.
        assertTrue(host.client.method_27022(copy));
        assertEquals(0x2CE8F5, copy.method_22861());
    }

    // ---- /summon suggestions

    @Test
    void summonSuggestionsHideTechniqueEntities() {
        // Completions come from the server dispatcher using the player's command source, and join
        // blocks until the future completes.
        List<String> ids = host.server.method_3734().method_9235().getCompletionSuggestions("summon projectjjk:", host.player.method_5671())
                .join().getList().stream().map(Suggestion::getText).toList();
        assertTrue(ids.contains("projectjjk:gojo_satoru_teen_entity"));
        assertTrue(ids.contains("projectjjk:quest_merchant_entity"));
        assertTrue(ids.contains("projectjjk:dummy_entity"));
        assertFalse(ids.contains("projectjjk:limitless_red_entity"));
        assertFalse(ids.contains("projectjjk:spark_vfx"));
    }

    // ---- training dummy

    @Test
    void dummyFromItsEggShowsTheDamageReadout() {
        host.run("/give projectjjk:dummy_spawn_egg");
        // Looking down at pitch 60, the right click places the dummy from the slot reached by
        // scroll -1. scroll 1 goes back, and the left click while facing ahead hits the new dummy
        // once.
        host.run("/tp 0.5 64 0.5 0 60");
        host.run("scroll -1");
        host.run("mouse right");
        host.run("scroll 1");
        host.run("/tp 0.5 64 0.5 0 0");
        host.run("mouse left");
        String list = host.run("entities");
        assertTrue(list.contains("projectjjk:dummy_entity"), list);
        // After that single hit of 1, the readout shows 999.00 of 1000.0 and a total of 1.00.
        assertTrue(list.contains(": 999.00/1000.0 \ue000: 1.00\ue003 ᴛᴏᴛᴀʟ ᴅᴍɢ: 1.00"), list);
    }

    // ---- cursed spirits

    @Test
    void cursedSpiritClosesInAndHurtsThePlayer() {
        class_1309 spirit = summon("grade_3_cursed_spirit_1_entity", 0.5, 6.5);
        // Polls one tick at a time for at most 100 ticks and stops as soon as the player is hurt.
        for (int i = 0; i < 100 && host.player.method_6032() >= 20f; i++) host.waitTicks(1);
        assertTrue(host.player.method_6032() < 20f);
        assertTrue(spirit.method_19538().method_1022(host.player.method_19538()) < 4);
    }

    // ---- sorcerer NPCs

    @Test
    void sorcererNpcHuntsCursedSpirits() {
        class_1309 cow = summon("cursed_cow_entity", 40.5, 40.5);
        summon("todo_aoi_entity", 44.5, 40.5);
        host.waitTicks(200);
        assertTrue(cow.method_6032() < 20f || cow.method_29504());
    }

    @Test
    void gojoTeenSummonsAsALivingNpc() {
        class_1309 gojo = summon("gojo_satoru_teen_entity", 3.5, 3.5);
        host.waitTicks(20);
        // After 20 ticks the NPC must have 120 max health, be alive, and have a renderer on the
        // client for its copy.
        assertEquals(120f, gojo.method_6063(), 0.01);
        assertTrue(gojo.method_5805());
        assertNotNull(host.client.method_1561().method_3953(clientCopy(gojo)));
    }

    // ---- quest merchant

    @Test
    void rightClickingTheMerchantOpensItsQuestOffer() {
        // Placed 2 blocks ahead of the player, who faces +z at yaw 0 after reset, so the right
        // click hits it.
        summon("quest_merchant_entity", 0.5, 2);
        host.run("mouse right");
        String screen = host.screen();
        host.run("close");
        assertTrue(screen.contains("QuestMerchantScreen"), screen);
        assertTrue(screen.contains("Exorcise"), screen);
    }
}
