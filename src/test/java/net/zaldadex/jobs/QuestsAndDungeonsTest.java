/*
 * Checks the quest merchant's daily offer, accepting, rerolling, kill-quest progress, day
 * rollover, cursed-key dungeons and the Ritual Block's Challenge Arena against a live host. The
 * mod's scheduler runs on wall-clock time, so timed events are driven with pace, which sleeps 50
 * ms after each one-tick wait. newDay jumps to the day's last tick and steps past it, which resets
 * acceptance and rerolls. After each test every entity except the player is discarded, health is
 * refilled, and a player left in another dimension is sent back to the overworld at (0.5, 64,
 * 0.5).
 */
package net.zaldadex.jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.standin.host.Host;
import net.zaldadex.ProjectJJK;
import net.zaldadex.block.ModBlocks;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_special.GradeSpecialCursedSpirit1Entity;
import net.zaldadex.entity.custom.npcs.citizens.QuestMerchantEntity;
import net.zaldadex.game.system.pve.ChallengeArena;
import net.zaldadex.game.system.pve.dungeon.DungeonInstance;
import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.game.system.quest_system.QuestRegistry;
import net.zaldadex.game.system.quest_system.QuestRegistry.QuestID;
import net.zaldadex.network.packets.C2S.OnRerollQuestPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.world.dimension.ModDimensions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QuestsAndDungeonsTest extends HostTest {
    private static class_3218 world() { return host.player.method_51469(); }

    private static IEntityDataSaver data() { return (IEntityDataSaver) host.player; }

    /** Ticks at the game's pace (the mod's scheduler runs on wall-clock time); returns what was printed. */
    private static String pace(int ticks) {
        // Collects everything each "wait 1" prints, so chat sent during the wait, such as the boss
        // warning, can be checked afterwards. The 50 ms sleep keeps 20 ticks per second; an
        // interrupt is rethrown unchecked.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ticks; i++) {
            out.append(host.run("wait 1"));
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return out.toString();
    }

    private static void newDay() {
        // 23999 is the last tick of the day, so waiting 3 ticks crosses into a new day.
        host.run("/time set 23999");
        host.run("wait 3");
    }

    /**
     * Quest 1 to 3 in order, which is also the screen's column order and the order accepted quests
     * are stored in.
     */
    private static List<QuestID> offer(QuestMerchantEntity m) { return List.of(m.getQuest1(), m.getQuest2(), m.getQuest3()); }

    private static List<Integer> acceptedIds() {
        List<Integer> ids = new ArrayList<>();
        // Keeps only compound entries that carry an "id", in list order.
        for (var e : QuestData.getQuestListData(data())) if (e instanceof class_2487 c && c.method_10545("id")) ids.add(c.method_10550("id"));
        return ids;
    }

    /** A merchant two blocks in front of the player, who faces it; right-clicking it opens its screen. */
    private static QuestMerchantEntity merchant() {
        // Every existing merchant is discarded first, so the one found at the end is the one just
        // summoned. A snapshot is iterated because discarding changes the world's entity list.
        for (class_1297 e : List.copyOf(world().getEntities())) if (e instanceof QuestMerchantEntity) e.discard(); // it stands alone
        // Yaw 0 faces +z, so the merchant summoned at z 2.5 stands two blocks straight ahead of
        // the player at z 0.5.
        host.run("/tp -19.5 64 0.5 0 0");
        host.run("/summon projectjjk:quest_merchant_entity -19.5 64 2.5");
        List<class_1297> all = world().getEntities();
        // reduce keeps the last merchant in the list.
        return (QuestMerchantEntity) all.stream().filter(e -> e instanceof QuestMerchantEntity).reduce((a, b) -> b).orElseThrow();
    }

    private static void openScreen() {
        host.run("mouse right");
        assertTrue(host.screen().contains("(QuestMerchantScreen)"), host.screen());
    }

    private static void kill(class_1309 victim) {
        // 10000 cursed-energy damage with the player as attacker, so the kill is credited to the
        // player's quest.
        victim.method_5643(ModDamageTypes.of(victim.method_37908(), ModDamageTypes.CURSED_ENERGY, host.player), 10000f);
    }

    private static void select(String item) {
        var inv = host.player.method_31548();
        // Scrolls at most nine times, stopping as soon as the selected hotbar slot holds the item;
        // if it is never found, the selection is simply wherever the ninth scroll left it.
        for (int i = 0; i < 9 && !inv.main[inv.selectedSlot].method_7909().toString().equals(item); i++) host.run("scroll -1");
    }

    /** Places a door at (x, 64, 1) from (x, 64, 0) and opens it with a cursed key; returns the dungeon it opened. */
    private static DungeonInstance openDoor(int x) {
        // Pitch 60 looks down so the door is placed on the ground at z 1; pitch 20 then aims at
        // the door itself for the key. The state "[true, lower]" is the opened lower half, and the
        // dungeon is looked up by that door position.
        host.run("/give projectjjk:cursed_door");
        select("projectjjk:cursed_door");
        host.run("/tp " + (x + 0.5) + " 64 0.5 0 60");
        host.run("mouse right");
        host.run("/give projectjjk:cursed_key");
        select("projectjjk:cursed_key");
        host.run("/tp " + (x + 0.5) + " 64 0.5 0 20");
        host.run("mouse right");
        assertEquals("Block{projectjjk:cursed_door}[true, lower]", world().method_8320(new class_2338(x, 64, 1)).toString());
        return ProjectJJK.dungeonManager.getDungeon(new class_2338(x, 64, 1));
    }

    @BeforeEach
    void closeScreen() { host.close(); }

    @AfterEach
    void reset() {
        host.close();
        for (class_1297 e : List.copyOf(world().getEntities())) if (e != host.player) e.discard();
        host.player.method_6033(host.player.method_6063());
        class_3218 overworld = host.server.method_30002();
        // A dungeon test can leave the player in the dungeon dimension; moving back keeps world()
        // pointing at the overworld for the next test.
        if (world() != overworld) host.player.method_14251(overworld, 0.5, 64, 0.5, 0, 0);
    }

    // ---- the merchant's screen and accepting its quests

    @Test
    void acceptTakesTheOfferedQuestsOncePerDay() {
        newDay();
        QuestMerchantEntity m = merchant();
        openScreen();
        String screen = host.screen();
        int col = 0;
        // Each title must appear after the previous one in the screen dump, so the three quests
        // must be shown in offer order.
        for (QuestID id : offer(m)) { // the client's copy shows the server's offer, column by column
            String title = QuestRegistry.QUESTS.get(id.ordinal()).getName().getString();
            int at = screen.indexOf("\"" + title + "\" at (", col);
            assertTrue(at >= 0, title + " missing from " + screen);
            col = at + 1;
        }
        String out = host.run("click 0");
        assertTrue(out.contains("Quest accepted. Good luck, Player!"), out);
        // Accepted entries store the QuestID ordinal, so accepting takes all three offered quests
        // at once.
        assertEquals(offer(m).stream().map(QuestID::ordinal).toList(), acceptedIds());
        assertTrue(host.hud().contains("\"Quests\""), host.hud());

        openScreen();
        out = host.run("click 0");
        // A second accept on the same day is refused.
        assertTrue(out.contains("You have already accepted a quest today."), out);
    }

    @Test
    void acceptFromTooFarAwayIsRefused() {
        newDay();
        merchant();
        QuestData.clearQuestList(data());
        openScreen();
        // The screen stays open but the player is now about 12 blocks from the merchant, so the
        // accept is refused and nothing is added.
        host.run("/tp -19.5 64 -12 0 0");
        String out = host.run("click 0");
        assertTrue(out.contains("You are too far away from the quest merchant."), out);
        assertTrue(acceptedIds().isEmpty());
    }

    // ---- rerolling the offer

    @Test
    void rerollSpendsTheDaysRerollOnANewOffer() {
        boolean changed = false;
        // Each day brings one reroll. Using it must drop the count to 0 and grey out the button;
        // up to three days are tried because a reroll can draw the same three quests.
        for (int day = 0; day < 3 && !changed; day++) { // a reroll may draw the same three quests
            newDay();
            QuestMerchantEntity m = merchant();
            List<QuestID> before = offer(m);
            openScreen();
            assertTrue(host.screen().contains("Rerolls left: 1"), host.screen());
            host.run("click 1");
            assertEquals(0, QuestData.getRerollCount(data()));
            assertTrue(host.screen().contains("\"Reroll\" at (218,200) 100x20 inactive"), host.screen());
            changed = !offer(m).equals(before);
            host.close();
        }
        assertTrue(changed);
    }

    @Test
    void rerollWithoutRerollsLeftChangesNothing() {
        newDay();
        QuestMerchantEntity m = merchant();
        // With zero rerolls, three reroll packets sent directly for this merchant's entity id must
        // all leave the offer unchanged.
        QuestData.setRerollCount(data(), 0);
        List<QuestID> before = offer(m);
        for (int i = 0; i < 3; i++) { // a client that sends the packet anyway
            ClientPlayNetworking.send(new OnRerollQuestPacket(m.method_5628()));
            host.run("wait 2");
        }
        assertEquals(before, offer(m));
    }

    // ---- kill quests and the quest HUD

    @Test
    void killingCursedSpiritsFillsTheKillQuestUpToItsTarget() {
        newDay();
        QuestMerchantEntity m = merchant();
        while (m.getQuest1() != QuestID.KILL1) m.rerollQuests();
        openScreen();
        host.run("click 0");
        m.discard();
        // Eleven kills against a target of ten check that the gauge stops at 10 and marks the
        // quest completed.
        for (int i = 0; i < 11; i++) {
            host.run("/summon projectjjk:cursed_cow_entity -19.5 64 6");
            for (class_1297 e : List.copyOf(world().getEntities())) if (e instanceof CursedSpiritEntity s) kill(s);
            host.run("wait 2");
            if (i == 0) assertTrue(host.hud().contains("\"Exorcise cursed spirits. (1/10)\""), host.hud());
        }
        class_2487 first = QuestData.getQuestListData(data()).method_10602(0);
        assertEquals(10, first.method_10550("current_gauge"));
        assertTrue(first.method_10577("quest_completed"));
        assertTrue(host.hud().contains("\"Exorcise cursed spirits. (10/10)\""), host.hud());
    }

    // ---- a new in-game day

    @Test
    void newDayAnnouncesAndResetsAcceptanceAndRerolls() {
        newDay();
        QuestData.setRerollCount(data(), 0);
        merchant();
        openScreen();
        host.run("click 0");
        // Both outputs are joined because the announcement can print during either step.
        String out = host.run("/time set 23999") + host.run("wait 3");
        assertTrue(out.contains("A new day has begun! Quests and rerolls have been reset."), out);
        assertEquals(1, QuestData.getRerollCount(data()));
        assertEquals(1, QuestData.getRerollCount((IEntityDataSaver) host.clientPlayer));
        // An unused reroll is set back to 1 rather than raised to 2.
        newDay(); // an unused reroll is set back to 1, not added to
        assertEquals(1, QuestData.getRerollCount(data()));
        merchant();
        openScreen();
        assertTrue(host.run("click 0").contains("Quest accepted."));
    }

    @Test
    void replacingAQuestKeepsTheOtherQuestsInTheirSlots() {
        // setQuestData writes by slot, so rewriting slot 1 replaces it in place. KILL1 and KILL2
        // are stored as 0 and 1, and slot 3 adds a fourth entry past the three offered.
        QuestData.clearQuestList(data());
        QuestData.setQuestData(data(), 0, QuestID.KILL1);
        QuestData.setQuestData(data(), 1, QuestID.KILL2);
        QuestData.setQuestData(data(), 2, QuestID.KILL2);
        QuestData.setQuestData(data(), 1, QuestID.KILL1);
        assertEquals(List.of(0, 0, 1), acceptedIds());
        QuestData.setQuestData(data(), 3, QuestID.KILL1); // the slot past the three offered
        assertEquals(List.of(0, 0, 1, 0), acceptedIds());
        QuestData.clearQuestList(data());
    }

    // ---- dungeons

    @Test
    void cursedKeyOpensADungeonWhoseBossClearsIt() {
        DungeonInstance d = openDoor(0);
        // Opening the door takes the key from the main hand.
        assertTrue(host.player.method_6047().method_7960()); // the key is used up
        class_3218 dw = (class_3218) d.getWorld();
        assertEquals("projectjjk:dungeon", dw.method_27983().method_29177().toString());
        class_2338 spawn = d.getSpawnPos();
        // The spawn block is air and the block under it isn't, so the room was built around the
        // spawn point.
        assertFalse(dw.method_8320(spawn.method_10069(0, -1, 0)).method_26215()); // the room's floor, from the template
        assertTrue(dw.method_8320(spawn).method_26215());

        // Standing in the open door's block sends the player into the dungeon within 10 paced
        // ticks; the boss is announced within the next 70.
        host.run("/tp 0.5 64 1.5 0 0"); // walk into the open door
        pace(10);
        assertSame(dw, host.player.method_51469());
        String chat = pace(70);
        assertTrue(chat.contains("● The boss of this dungeon is approaching..."), chat);
        GradeSpecialCursedSpirit1Entity boss = (GradeSpecialCursedSpirit1Entity) dw.getEntities().stream()
                .filter(e -> e instanceof GradeSpecialCursedSpirit1Entity).findFirst().orElseThrow();

        // Killing the boss completes the dungeon and removes the door in the overworld. After 70
        // more ticks the player is back in the overworld, the dungeon is no longer found at the
        // door, and its state stays COMPLETED.
        kill(boss);
        pace(5);
        assertEquals(DungeonInstance.DungeonState.COMPLETED, d.getState());
        assertTrue(host.server.method_3847(class_1937.field_25179).method_8320(new class_2338(0, 64, 1)).method_26215());
        pace(70);
        assertEquals(DungeonInstance.DungeonState.COMPLETED, d.getState()); // emptied of players afterwards, it stays completed
        assertEquals(class_1937.field_25179, host.player.method_37908().method_27983());
        assertNull(ProjectJJK.dungeonManager.getDungeon(new class_2338(0, 64, 1)));
    }

    @Test
    void dungeonsAreSavedWithTheWorldAndLoadedAfterARestart() {
        DungeonInstance d = openDoor(15);
        // The host quits and the in-memory dungeon map is cleared, so anything found after the
        // restart from the same world directory was loaded from disk. The game rule field_19390 is
        // set false in every world before checking.
        host.quit();
        ProjectJJK.dungeonManager.getActiveDungeons().clear(); // a new game starts with none in memory
        host = Host.start(dir.resolve("world"), dir.resolve("config"));
        for (class_3218 w : host.server.method_3738()) w.method_8450().set(class_1928.field_19390, false);
        DungeonInstance loaded = ProjectJJK.dungeonManager.getActiveDungeons().get(d.getId());
        assertEquals(d.getPosition(), loaded.getPosition());
        assertEquals(DungeonInstance.DungeonState.ACTIVE, loaded.getState());
        assertSame(host.server.method_3847(ModDimensions.DUNGEON_LEVEL), loaded.getWorld());
    }

    @Test
    void aSecondDungeonIsPlacedWhereNoOtherIs() {
        // Doors at x 5 and 10 are close enough to test placement. The two dungeons must be farther
        // apart than one dungeon's size on x or on z, and the second room must still have its
        // floor.
        DungeonInstance a = openDoor(5), b = openDoor(10);
        class_2338 pa = a.getPosition(), pb = b.getPosition();
        var size = a.getSize();
        assertFalse(Math.abs(pa.method_10263() - pb.method_10263()) <= size.method_10263()
                && Math.abs(pa.method_10260() - pb.method_10260()) <= size.method_10260(), pa + " overlaps " + pb);
        class_3218 dw = (class_3218) b.getWorld();
        assertFalse(dw.method_8320(b.getSpawnPos().method_10069(0, -1, 0)).method_26215());
    }

    // ---- the Ritual Block's Challenge Arena

    @Test
    void ritualBlockStartsAWaveAndABoss() {
        // Places the block with pitch 60, then right-clicks it with pitch 20. After 40 paced ticks
        // at least four spirits must exist and the block must be gone; 60 ticks later exactly one
        // more, the boss, must have joined them.
        host.run("/give projectjjk:ritual_block");
        select("projectjjk:ritual_block");
        host.run("/tp 20.5 64 0.5 0 60");
        host.run("mouse right");
        class_2338 pos = new class_2338(20, 64, 1);
        assertEquals("Block{projectjjk:ritual_block}", world().method_8320(pos).method_26204().toString());
        host.run("/tp 20.5 64 0.5 0 20");
        host.run("mouse right");
        pace(40);
        long wave = world().getEntities().stream().filter(e -> e instanceof CursedSpiritEntity).count();
        assertTrue(wave >= 4, "wave of " + wave);
        assertTrue(world().method_8320(pos).method_26215()); // the block is gone
        pace(60);
        assertEquals(wave + 1, world().getEntities().stream().filter(e -> e instanceof CursedSpiritEntity).count());
    }

    @Test
    void anArenaWithNoSurfaceInRangeStillSpawnsItsWaveAndBoss() { // under a roof, no spot is a surface
        host.run("/tp 60.5 64 0.5 0 0");
        // Lays a 21 by 21 roof of cursed blocks at y 80 over the arena's center, holding the
        // host's lock as the arena's construction does too.
        synchronized (host) {
            for (int x = 50; x <= 70; x++) for (int z = -10; z <= 10; z++) world().method_8501(new class_2338(x, 80, z), ModBlocks.CURSED_BLOCK.method_9564());
        }
        // Builds an arena of radius 30 directly. The preemptive timeout fails the test if
        // construction runs past 20 seconds. It must still spawn a wave of at least four and,
        // after 65 paced ticks, one more spirit.
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> { synchronized (host) { new ChallengeArena(30.0, world(), new class_243(60.5, 64.5, 0.5)); } });
        long wave = world().getEntities().stream().filter(e -> e instanceof CursedSpiritEntity).count();
        assertTrue(wave >= 4, "wave of " + wave);
        pace(65);
        assertEquals(wave + 1, world().getEntities().stream().filter(e -> e instanceof CursedSpiritEntity).count());
    }
}
