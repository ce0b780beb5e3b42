/*
 * Ordered integration tests that follow a single player through the mod's life cycle. The sequence
 * covers the entrypoints, first join, picking Limitless with the relic, and rank-ups from an
 * advancement, kill XP and promotion letters. It then covers death, quitting and rejoining, and
 * night-time spawns. Each test builds on the state the earlier ones leave, so the Order values
 * must keep this sequence. killPigWith sets the XP, summons a one-health pig into the crosshair,
 * punches it and returns the output.
 */
package net.zaldadex.jobs;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_4558;
import net.minecraft.class_7877;
import net.minecraft.class_7923;
import net.minecraft.standin.host.Host;
import net.zaldadex.ProjectJJKDataGenerator;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.data.XPData;
import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.item.ModItems;
import net.zaldadex.util.IEntityDataSaver;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** One player goes from first join through class choice and every rank, dies and rejoins. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JoiningAndRanksTest extends HostTest {
    static class_2487 data() { return ((IEntityDataSaver) host.player).getPersistentData(); }
    static Rank rank() { return RankData.getRank((IEntityDataSaver) host.player); }

    static int count(net.minecraft.class_1792 item) {
        var inv = host.player.method_31548();
        int n = 0;
        // Sums stack sizes over every inventory slot, so split stacks of the item all count.
        for (int i = 0; i < inv.method_5439(); i++) if (inv.method_5438(i).method_7909() == item) n += inv.method_5438(i).method_7947();
        return n;
    }

    /** Kills a cursed pig (5-7 XP) with one punch, the player's JJK XP first set to xp; returns what was printed. */
    static String killPigWith(int xp) {
        host.waitTicks(21); // the last pig's body is gone: a dying mob still takes the crosshair
        XPData.setPlayerXP((IEntityDataSaver) host.player, xp);
        double y = host.player.method_23318();
        // Standing at the origin with yaw 0 and pitch 30, the player looks down toward the pig
        // placed 2 blocks ahead at the same height.
        host.run("/tp 0.5 " + y + " 0.5 0 30");
        host.run("/summon projectjjk:cursed_pig_entity 0.5 " + y + " 2");
        // Takes the first living non-player entity, which is the new pig after the 21-tick wait.
        class_1309 pig = (class_1309) host.player.method_37908().getEntities().stream()
                .filter(e -> e != host.player && e instanceof class_1309 && e.method_5805()).findFirst().orElseThrow();
        // At 1 health a single punch kills it, whatever the player's damage.
        pig.method_6033(1f);
        pig.method_5808(0.5, y, 2, 0f, 0f); // in the crosshair, wherever its brain walked it
        return host.run("mouse left");
    }

    @Test @Order(1)
    void serverEntrypointRegistersContentAndCommands() {
        assertTrue(host.run("/projectjjk").contains("Usage: /projectjjk"));
        // The entity type and the item must both be in their registries under the projectjjk
        // namespace.
        assertTrue(class_7923.field_41177.method_10250(class_2960.method_60655("projectjjk", "cursed_pig_entity")));
        assertTrue(class_7923.field_41178.method_10250(class_2960.method_60655("projectjjk", "jujutsu_promotion_letter")));
    }

    @Test @Order(2)
    void clientEntrypointBindsKeysAndHud() {
        assertTrue(host.hud().contains("projectjjk:textures/abilityhud/curse_energy"));
        host.run("key G");
        assertTrue(host.screen().contains("AbilityInventoryScreen"));
        host.run("close");
    }

    @Test @Order(3)
    void dataGeneratorMakesAnEmptyPack() {
        var gen = new FabricDataGenerator();
        var entrypoint = new ProjectJJKDataGenerator();
        entrypoint.onInitializeDataGenerator(gen);
        entrypoint.buildRegistry(new class_7877());
        // The generator must end up with exactly one pack, holding no providers.
        assertEquals(1, gen.getPacks().size());
        assertEquals(0, gen.getPacks().get(0).getProviders().size());
    }

    @Test @Order(4)
    void firstJoinGivesTheRelic() {
        assertEquals(1, count(ModItems.CURSED_RELIC_OF_AFFINITY));
        // First join stores 8 compound entries in the abilities list and a regen timeout of 4.
        assertEquals(8, data().method_10554("abilities", 10).size());
        assertEquals(4, data().method_10550("ce_regen_timeout"));
    }

    @Test @Order(5)
    void relicOpensTheScreenAndSelectPicksTheClass() {
        host.run("mouse right");
        assertTrue(host.screen().contains("Limitless"));
        // Limitless is the first class on the screen, so click 2 picks it.
        String out = host.run("click 2");
        assertTrue(out.contains("Player has selected Limitless!"), out);
        assertTrue(out.contains("You learned a new ability: [Six Eyes]"), out);
        assertEquals("limitless", data().method_10558("innate_class"));
        // The class is also checked on the client player, so it must have been synced.
        assertEquals("limitless", ((IEntityDataSaver) host.clientPlayer).getPersistentData().method_10558("innate_class"));
        assertEquals(Rank.GRADE_4, rank());
        // Grade 4 Limitless starts at 250 maximum cursed energy, and the relic is used up.
        assertEquals(250, data().method_10550("max_cursed_energy"));
        assertEquals(0, count(ModItems.CURSED_RELIC_OF_AFFINITY));
    }

    @Test @Order(6)
    void commandsOpenTheScreenButSelectingNeedsARelic() {
        for (String cmd : new String[] {"/selectclass", "/projectjjk selectclass"}) {
            host.run(cmd);
            assertTrue(host.screen().contains("ClassSelectionScreen"), cmd);
        }
        host.run("click 0"); // next class
        // Without a relic the pick is refused and the class stays Limitless.
        assertTrue(host.run("click 2").contains("● You need a Cursed Relic of Affinity to choose an innate technique."));
        assertEquals("limitless", data().method_10558("innate_class"));
        host.run("close");
    }

    @Test @Order(7)
    void rankUpCriterionGrantsOnlyTheMatchingRank() {
        class_2960 id = class_2960.method_60655("jobs", "grade_3"); // from the world's datapack (src/test/resources/world)
        assertFalse(class_4558.hasAdvancement(host.player, id)); // GRADE_4 fired on class selection
        host.run("/give projectjjk:jujutsu_promotion_letter 1");
        // The letter grants the Grade 3 advancement defined in the test datapack.
        assertTrue(host.run("mouse right").contains("Player has made the advancement [Grade 3 Sorcerer]"));
        assertTrue(class_4558.hasAdvancement(host.player, id));
    }

    @Test @Order(8)
    void killXpRanksUp() {
        assertEquals(Rank.GRADE_3, rank());
        // 245 plus 5–7 from the pig is 250–252, which reaches the Semi-Grade 2 threshold of 250.
        // The promotion raises max health to 40.
        String out = killPigWith(245);
        assertTrue(out.contains("● You have been promoted to Semi-Grade 2!"), out);
        assertEquals(Rank.SEMI_GRADE_2, rank());
        assertEquals(40f, host.player.method_6063());
        assertTrue(XPData.getPlayerTotalXP((IEntityDataSaver) host.player) >= 250);
    }

    @Test @Order(9)
    void thresholdsAreTotalXpAndOneStepPerKill() {
        killPigWith(590); // 595-597 < 600
        assertEquals(Rank.SEMI_GRADE_2, rank());
        killPigWith(1300); // past SG2->G2 (600) and G2->SG1 (1200): one step only
        assertEquals(Rank.GRADE_2, rank());
        // A second kill at 1300 moves one more step, to Semi-Grade 1.
        killPigWith(1300);
        assertEquals(Rank.SEMI_GRADE_1, rank());
    }

    @Test @Order(10)
    void promotionLetterRanksUpAndStopsAtSpecialGrade() {
        java.util.Arrays.fill(host.player.method_31548().main, net.minecraft.class_1799.field_8037); // drops picked up from the pigs
        host.run("/give projectjjk:jujutsu_promotion_letter 3");
        // Of the three letters, the first promotes to Grade 1 and the second to Special Grade. The
        // third promotes nothing yet is still used up, leaving none.
        assertTrue(host.run("mouse right").contains("promoted to Grade 1!"));
        assertTrue(host.run("mouse right").contains("promoted to Special Grade!"));
        assertEquals(Rank.SPECIAL_GRADE, rank());
        assertEquals(100f, host.player.method_6063());
        assertFalse(host.run("mouse right").contains("promoted"));
        assertEquals(Rank.SPECIAL_GRADE, rank());
        assertEquals(0, count(ModItems.JUJUTSU_PROMOTION_LETTER));
    }

    @Test @Order(11)
    void deathKeepsClassRankAndRerolls() {
        // Rerolls, blood control type, class and rank are all set before dying and must survive
        // the respawn on both server and client.
        QuestData.setRerollCount((IEntityDataSaver) host.player, 3);
        host.run("/teachability blood_control");
        BloodControlData.setBloodControlType((IEntityDataSaver) host.player, BloodControlData.BloodControlType.CONVERGENCE);
        assertTrue(host.run("/kill").contains("Player died"));
        host.run("respawn");
        assertFalse(host.player.method_29504());
        assertEquals(Rank.SPECIAL_GRADE, rank());
        assertEquals("limitless", data().method_10558("innate_class"));
        assertEquals(3, QuestData.getRerollCount((IEntityDataSaver) host.player));
        assertEquals("convergence", data().method_10558("blood_control_type")); // the chosen blood mode, on both sides
        assertEquals("convergence", ((IEntityDataSaver) host.clientPlayer).getPersistentData().method_10558("blood_control_type"));
        // The player respawns at 100, the Special Grade maximum seen above.
        assertEquals(100f, host.player.method_6032());
        assertEquals("limitless", ((IEntityDataSaver) host.clientPlayer).getPersistentData().method_10558("innate_class"));
    }

    @Test @Order(12)
    void playerDataSurvivesQuitAndRejoin() {
        host.quit();
        // Starting again on the same world and config folders reloads the saved data. The static
        // host is replaced, so later tests and stopHost use the new one.
        host = Host.start(dir.resolve("world"), dir.resolve("config"));
        host.waitTicks(2);
        assertEquals("limitless", data().method_10558("innate_class"));
        assertEquals(Rank.SPECIAL_GRADE, rank());
        assertEquals(0, count(ModItems.CURSED_RELIC_OF_AFFINITY)); // a class is set: no new relic
        assertEquals("limitless", ((IEntityDataSaver) host.clientPlayer).getPersistentData().method_10558("innate_class"));
    }

    @Test @Order(13)
    void naturalSpawnsBringCursedSpiritsAtNight() { // ModEntitySpawn, run by the world's spawner (doMobSpawning)
        // Turns mob spawning back on, since the shared setup switched it off for every world.
        host.player.method_51469().method_8450().set(net.minecraft.class_1928.field_19390, true);
        host.run("/time set 18000");
        // Polls every 20 ticks, up to 200 times (4000 ticks), until any projectjjk entity appears.
        for (int i = 0; i < 200 && !host.entities().contains("projectjjk:"); i++) host.waitTicks(20);
        assertTrue(host.entities().contains("_entity at"), host.entities());
    }
}
