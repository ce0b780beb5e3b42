/*
 * Mod entry point that, when the loader calls onInitialize, wires packets, boss bars, config,
 * registries and entity attributes, and hooks server world and tick events. Shared static managers
 * for cooldowns, stun timers, scheduled tasks, dungeons and combat tags live here, so tick
 * handlers and event listeners reach the same instances. Dungeon state is written when the dungeon
 * dimension's world unloads and read back when it loads. On every server tick the scheduler runs
 * at tick start, then the end-of-tick work runs: energy regeneration, effects, new-day detection,
 * dungeon ticking, stun timers and blood-orb upkeep. Custom gameplay events are bound to listeners
 * that refund cursed energy, toggle guard state and spawn blood orbs.
 */
package net.zaldadex;

import eu.midnightdust.lib.config.MidnightConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.zaldadex.advancement.criterions.RankUpCriterion;
import net.zaldadex.block.ModBlocks;
import net.zaldadex.block.entity.ModBlockEntities;
import net.zaldadex.common.CustomBossBar;
import net.zaldadex.common.CustomBossBarManager;
import net.zaldadex.common.CustomBossBarRegistry;
import net.zaldadex.config.players.ModConfig;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.OpData;
import net.zaldadex.data.TaggedEntity;
import net.zaldadex.data.interfaces.IPlayerEntityData;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.DummyEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_1.Grade1CursedSpirit1Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_2.Grade2CursedSpirit1Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_2.Grade2CursedSpirit2Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit1Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit2Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit3Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedCowEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedPigEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedSheepEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_special.GradeSpecialCursedSpirit1Entity;
import net.zaldadex.entity.custom.npcs.ChosoEntity;
import net.zaldadex.entity.custom.npcs.KentoNanamiEntity;
import net.zaldadex.entity.custom.npcs.NobaraKugisakiEntity;
import net.zaldadex.entity.custom.npcs.TodoAoiEntity;
import net.zaldadex.entity.custom.npcs.GojoSatoruTeenEntity;
import net.zaldadex.entity.custom.npcs.TogeInumakiEntity;
import net.zaldadex.entity.custom.npcs.citizens.QuestMerchantEntity;
import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.event.CursedEnergyRegenerationHandler;
import net.zaldadex.event.PlayerJoinEventHandler;
import net.zaldadex.event.custom.AbilityTriggerEvent;
import net.zaldadex.event.custom.BloodTechniqueUsedEvent;
import net.zaldadex.event.custom.CursedEnergyUsedEvent;
import net.zaldadex.event.custom.GuardActiveEvent;
import net.zaldadex.event.custom.GuardExitEvent;
import net.zaldadex.event.custom.NewDayEvent;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.Supernova;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.objects.BloodOrbStack;
import net.zaldadex.game.system.cooldown.CooldownManager;
import net.zaldadex.game.system.cooldown.StunTimeManager;
import net.zaldadex.game.system.effect.EffectManagerTick;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.game.system.pve.dungeon.DungeonDataHandler;
import net.zaldadex.game.system.pve.dungeon.DungeonManager;
import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.game.system.quest_system.QuestRegistry;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.zaldadex.item.ModItemGroups;
import net.zaldadex.item.ModItems;
import net.zaldadex.network.ModPackets;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.ITEVisualizer;
import net.zaldadex.util.ModRegistries;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.damage_type.DamageModifier;
import net.zaldadex.util.scheduler.Scheduler;
import net.zaldadex.world.dimension.ModDimensions;
import net.zaldadex.world.gen.ModEntitySpawn;
import net.zenbeno.Specter.ParticleBehaviorRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1293;
import net.minecraft.class_174;
import net.minecraft.class_2487;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProjectJJK implements ModInitializer {
    public static final String MOD_ID = "projectjjk";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Shared cooldown store; the AbilityTriggerEvent listener below uses it to start the guard
     * cooldown when an ability breaks a guard.
     */
    public static final CooldownManager cooldownManager = new CooldownManager();
    /**
     * Its timers are advanced once per server tick at tick end, and only while the map from
     * getStunTimers is not empty.
     */
    public static final StunTimeManager stunTimeManager = new StunTimeManager();
    /**
     * Ticked at the start of every server tick, so scheduled tasks run before any end-of-tick
     * handler registered in this class.
     */
    public static final Scheduler scheduler = new Scheduler();
    public static final HashMap<UUID, TaggedEntity> combatTag = new HashMap<>();
    /**
     * Ticked at the end of every server tick; its getActiveDungeons result is what the
     * world-unload handler writes to disk.
     */
    public static final DungeonManager dungeonManager = new DungeonManager(0, 0,
            5000, 5000);
    /**
     * Built and registered under "projectjjk/rank_up" during static initialisation, so it exists
     * before onInitialize runs.
     */
    public static RankUpCriterion RANK_UP_CRITERION = (RankUpCriterion) class_174.method_767("projectjjk/rank_up",
            new RankUpCriterion());
    @Override
    public void onInitialize() {
        // EVENTS AND PACKETS
        ModPackets.registerC2SPackets();
        CustomBossBarManager.initServer();
        registerCustomBossBars();
        ImpactFrameRegistry.init();
        // The config is registered under the same string as MOD_ID.
        MidnightConfig.init("projectjjk", ModConfig.class);

        ModRegistries.registerModStuffs();

        //LOAD & UNLOAD
        // The dungeons are kept in a file in the world folder, written and read once, with the
        // dungeon world that they live in.
        ServerWorldEvents.UNLOAD.register((server, world) -> {
            // Only the dungeon dimension's world saves; every other world returns here, so
            // unloading them never touches the dungeon file.
            if (!world.method_27983().equals(ModDimensions.DUNGEON_LEVEL)) return;
            class_2487 nbtCompound = new class_2487();
            DungeonDataHandler.saveDungeons(dungeonManager.getActiveDungeons(), nbtCompound);
            try {
                // A write failure is logged and not rethrown, so world unloading carries on.
                class_2507.method_30614(nbtCompound, dungeonFile(server));
            } catch (IOException e) {
                LOGGER.error("Could not save the dungeons", e);
            }
        });

        ServerWorldEvents.LOAD.register((server, world) -> {
            if (!world.method_27983().equals(ModDimensions.DUNGEON_LEVEL)) return;
            class_2487 nbtCompound = new class_2487();
            try {
                // When the file is absent or reading throws, the empty compound created above is
                // what loadDungeons receives.
                if (Files.exists(dungeonFile(server))) nbtCompound = class_2507.method_30613(dungeonFile(server), class_2505.method_53898());
            } catch (IOException e) {
                LOGGER.error("Could not load the dungeons", e);
            }
            DungeonDataHandler.loadDungeons(nbtCompound, server);
        });

        // Energy regeneration and the effect ticker are registered before the lambda below, all on
        // the end-of-tick event.
        ServerTickEvents.END_SERVER_TICK.register(new CursedEnergyRegenerationHandler());
        ServerTickEvents.END_SERVER_TICK.register(new EffectManagerTick());
        // Runs at tick start, ahead of every END_SERVER_TICK handler registered here.
        ServerTickEvents.START_SERVER_TICK.register(server -> {
            scheduler.tick();
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {

            // New-day detection runs before the dungeon tick, so listeners of NewDayEvent see the
            // same tick's state.
            timeTick(server);
            dungeonManager.tick();
            ITEVisualizer.update();

            // Skips updateStunTimers entirely on ticks with no active stun timers.
            if (!stunTimeManager.getStunTimers().isEmpty()) {
                stunTimeManager.updateStunTimers();
            }

            // Updates the blood orb stacks that the BloodTechniqueUsedEvent listener below fills.
            Supernova.updateBloodOrbs();

        });

        // Listeners are bound after the tick hooks but before the registries below.
        registerCustomEvents();

        // REGISTRIES
        ModParticles.registerParticles();
        ModEffects.registerEffects();
        ModItems.registerModItems();
        ModBlocks.registerModBlocks();
        ModItemGroups.registerItemGroups();
        ModSounds.registerSounds();
        ModEntitySpawn.addEntitySpawn();
        ModBlockEntities.registerAllBlockEntities();

        // Damage modifiers, quests and particle behaviours are set up after the items, blocks and
        // entities they may refer to are registered.
        DamageModifier.initialize();
        QuestRegistry.onInitialize();
        ParticleBehaviorRegistry.registerParticleBehaviors();

        // ENTITIES
        FabricDefaultAttributeRegistry.register(ModEntities.BODY_PART_ENTITY, BodyPartEntity.setAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.DUMMY_ENTITY, DummyEntity.setAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, Grade3CursedSpirit1Entity.setAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY, Grade3CursedSpirit3Entity.setAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.GRADE_2_CURSED_SPIRIT_2_ENTITY, Grade2CursedSpirit2Entity.setAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, Grade3CursedSpirit2Entity.setAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY, Grade2CursedSpirit1Entity.setAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY, Grade1CursedSpirit1Entity.setAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, GradeSpecialCursedSpirit1Entity.setAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.CURSED_SHEEP_ENTITY, CursedSheepEntity.setAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.CURSED_COW_ENTITY, CursedCowEntity.setAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.CURSED_PIG_ENTITY, CursedPigEntity.setAttributes());
        // The NPCs take explicit numeric arguments to setAttributes, while the cursed spirits and
        // other entities above use argument-free versions.
        FabricDefaultAttributeRegistry.register(ModEntities.TODO_AOI_ENTITY, TodoAoiEntity.setAttributes(120, 5, .2f, 0, 16, 2f));
        FabricDefaultAttributeRegistry.register(ModEntities.GOJO_SATORU_TEEN_ENTITY, GojoSatoruTeenEntity.setAttributes(120, 5, .2f, 0, 16, 2f));
        FabricDefaultAttributeRegistry.register(ModEntities.NOBARA_KUGISAKI_ENTITY, NobaraKugisakiEntity.setAttributes(45, 3, .2f, 0, 16, 2f));
        FabricDefaultAttributeRegistry.register(ModEntities.KENTO_NANAMI_ENTITY, KentoNanamiEntity.setAttributes(120, 5, .2f, 0, 16, 2f));
        FabricDefaultAttributeRegistry.register(ModEntities.CHOSO_ENTITY, ChosoEntity.setAttributes(150, 5, .2f, 0, 16, 2f));
        FabricDefaultAttributeRegistry.register(ModEntities.TOGE_INUMAKI_ENTITY, TogeInumakiEntity.setAttributes(90, 5, .2f, 0, 16, 2f));

        FabricDefaultAttributeRegistry.register(ModEntities.QUEST_MERCHANT_ENTITY, QuestMerchantEntity.setAttributes(50));

    }

    /**
     * Both the load and unload handlers call this, so they read and write the same fixed file name
     * under the path that method_27050 returns.
     */
    private static Path dungeonFile(MinecraftServer server) {
        return server.method_27050(class_5218.field_24188).resolve("projectjjk_dungeons.dat");
    }

    /**
     * Registers two boss bars keyed by entity type; they differ only in name colour and texture,
     * while colour, flags, range 30.0 and update value 20 are shared.
     */
    private void registerCustomBossBars() {
        CustomBossBarRegistry bossBarRegistry = CustomBossBarRegistry.getInstance();

        bossBarRegistry.registerBossBar(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, new CustomBossBar(
                class_124.field_1065.method_532(),                 // Name
                class_1259.class_1261.field_5795,                   // Colors
                false,                                              // Darkens Sky
                false,                                              // Dragon Music
                false,                                              // Thicken Fog
                30.0,                                               // Range
                class_2960.method_60655(MOD_ID, "textures/boss_bars/fingerbearer/fingerbearer"), // Texture
                20                                                  // Boss Bar Updates
        ));

        bossBarRegistry.registerBossBar(ModEntities.CHOSO_ENTITY, new CustomBossBar(
                class_124.field_1079.method_532(),                 // Name
                class_1259.class_1261.field_5795,                   // Colors
                false,                                              // Darkens Sky
                false,                                              // Dragon Music
                false,                                              // Thicken Fog
                30.0,                                               // Range
                class_2960.method_60655(MOD_ID, "textures/boss_bars/choso/choso"), // Texture
                20                                                  // Boss Bar Updates
        ));
    }

    private void registerCustomEvents() {
        // On a new day every player gets the translated notice, accepted quests are cleared for
        // everyone, and each player's reroll count is reset to 1.
        NewDayEvent.registerListener(event -> {
            class_2561 newDayText = class_2561.method_43471("projectjjk.quest.new_day").method_27692(class_124.field_1054);
            PlayerManager.sendMessageToAllPlayers(event.server(), newDayText);
            QuestData.questAcceptedMap.clear();
            PlayerManager.setRerollCountToAll(event.server(), 1);
        });

        // Stored energy is raised by the amount just used: in full for players with the op flag,
        // and by half for players with SIX_EYES.
        CursedEnergyUsedEvent.registerListener(event -> {
            class_3222 player = event.player();

            // An op player gets the whole amount added back, e.g. using 10 adds 10.
            if(OpData.getOpState((IEntityDataSaver) player)) {
                CursedEnergyData.setEnergy((IEntityDataSaver) player, CursedEnergyData.getEnergy((IEntityDataSaver) player) + event.amount());
            }

            // Integer division rounds down, so using 7 adds 3; an op player who also has SIX_EYES
            // gets both, e.g. 10 used gives 10 + 5 = 15 added.
            if(player.method_6059(ModEffects.SIX_EYES)) {
                int halfAmount = event.amount() / 2;
                CursedEnergyData.setEnergy((IEntityDataSaver) player, CursedEnergyData.getEnergy((IEntityDataSaver) player) + halfAmount);
            }

        });

        PlayerJoinEventHandler.registerPlayerJoinEvent();

        // Entering guard plays the "guard" first-person animation, applies the GUARD effect and
        // plays a sound at the player's position.
        GuardActiveEvent.registerListener(event -> {
            class_3222 player = event.player();
            PlayerManager.serverPlayFPAnimation(player, "guard");
            player.method_6092(new class_1293(ModEffects.GUARD, 12000, 3, false, false, true));
            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14706, class_3419.field_15248, 1.0f, 0.2f);
        });

        // Leaving guard resets the animation to "none" and removes the GUARD effect;
        // GuardActiveEvent and GuardExitEvent are meant to be used as a pair.
        GuardExitEvent.registerListener(event -> {
            class_3222 player = event.player();
            PlayerManager.serverPlayFPAnimation(player, "none");
            player.method_6016(ModEffects.GUARD);
        });

        // Any ability trigger cancels an active guard: the exit event fires, the guarding flag is
        // cleared, and the guard ability's cooldown starts.
        AbilityTriggerEvent.registerListener(event -> {
            class_3222 player = event.player();
            if(player instanceof IPlayerEntityData p){
                if(p.isGuarding()){
                    GuardExitEvent.trigger(player);
                    p.setGuarding(false);

                    // When no ability is registered as "guard", the guard still ends but no
                    // cooldown is started.
                    Ability ability = AbilityRegistry.getAbilityByIdentifier("guard");

                    if(ability != null){
                        // The cooldown value is cast to int, so any fractional part is dropped.
                        cooldownManager.startCooldown(player, ability.getID(), (int) ability.getCooldown());
                    }
                }
            }
        });

        BloodTechniqueUsedEvent.registerListener(event -> {
            class_3222 entity = event.player();

            // Returns when field_9236 is set on the world, which the class_3218 cast below relies
            // on.
            if(entity.method_37908().field_9236)
                return;

            class_3218 world = (class_3218) entity.method_37908();

            // Only players whose innate class is exactly "blood_manipulation" and whose
            // method_43048(100) roll comes out below 30 spawn an orb.
            if(Objects.equals(InnateClassData.getClass((IEntityDataSaver) entity), "blood_manipulation") && entity.method_59922().method_43048(100) < 30) {

                // Stacks are keyed by the player entity itself; an existing stack gains an orb
                // only while getStacks() is below getMaxStacks(), so a full stack makes the call
                // do nothing.
                if(Supernova.bloodOrbStacks.containsKey(entity)) {
                    if(Supernova.bloodOrbStacks.get(entity).getStacks() < Supernova.bloodOrbStacks.get(entity).getMaxStacks()) {
                        BloodEntity bloodOrb = new BloodEntity(ModEntities.BLOOD_ENTITY, world);
                        bloodOrb.method_7432(entity);
                        bloodOrb.setMaxAge(1200);

                        bloodOrb.setActive(true);
                        bloodOrb.method_23327(entity.method_23317(), entity.method_23318(), entity.method_23321());
                        Supernova.bloodOrbStacks.get(entity).addStack(bloodOrb);
                        world.method_8649(bloodOrb);
                    }
                } else {
                    // First orb for this player: the orb is spawned first, then a new stack is
                    // made with 3 as its first argument, and the orb is added to it.
                    BloodEntity bloodOrb = new BloodEntity(ModEntities.BLOOD_ENTITY, world);
                    bloodOrb.method_7432(entity);
                    bloodOrb.method_23327(entity.method_23317(), entity.method_23318(), entity.method_23321());
                    bloodOrb.setMaxAge(1200);
                    bloodOrb.setActive(true);
                    world.method_8649(bloodOrb);

                    // put followed by get relies on the stack just inserted under this same key.
                    Supernova.bloodOrbStacks.put(entity, new BloodOrbStack(3, entity));
                    Supernova.bloodOrbStacks.get(entity).addStack(bloodOrb);
                }

            }
        });
    }

    /**
     * Fires NewDayEvent when the value from method_8532 is an exact multiple of 24000, e.g. at
     * 48000 but not at 48001, so the event runs once per 24000-tick cycle, as long as that value
     * rises by one per tick.
     */
    private void timeTick(MinecraftServer server) {
        if(server.method_30002().method_8532() % 24000L == 0L) {
            NewDayEvent.trigger(server);
        }
    }
}
