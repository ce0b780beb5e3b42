/*
 * Sets up the client side when the loader calls onInitializeClient. It registers packet receivers,
 * input handling, HUD overlays, particle factories, entity and block-entity renderers, and a
 * custom distortion shader with its particle sheet, and it hooks per-tick work. Static fields hold
 * shared singletons and managed post-processing effects that other client code reaches through
 * this class. Each start tick advances the client scheduler and the Satin helper, and while
 * client.method_1493() and client.method_1542() both return true it pushes stored ability cooldown
 * end times forward. On the first end tick after client.field_1687 is non-null, every registered
 * ability gets onLoad once.
 */
package net.zaldadex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.block.entity.ModBlockEntities;
import net.zaldadex.block.entity.client.RitualBlockRenderer;
import net.zaldadex.client.ClientData;
import net.zaldadex.common.CustomBossBarManager;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.client.DummyRenderer;
import net.zaldadex.entity.client.cursed_spirits.grade_1.Grade1CursedSpirit1Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_2.Grade2CursedSpirit1Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_2.Grade2CursedSpirit2Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_3.Grade3CursedSpirit1Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_3.Grade3CursedSpirit2Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_3.Grade3CursedSpirit3Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_4.CursedCowRenderer;
import net.zaldadex.entity.client.cursed_spirits.grade_4.CursedPigRenderer;
import net.zaldadex.entity.client.cursed_spirits.grade_4.CursedSheepRenderer;
import net.zaldadex.entity.client.cursed_spirits.grade_special.GradeSpecialCursedSpirit1Renderer;
import net.zaldadex.entity.client.npcs.NPCRenderer;
import net.zaldadex.entity.client.other.BodyPartRenderer;
import net.zaldadex.entity.client.other.CEAuraRenderer;
import net.zaldadex.entity.client.other.DollRenderer;
import net.zaldadex.entity.client.other.WingKingRenderer;
import net.zaldadex.entity.client.projectile.BloodChakramRenderer;
import net.zaldadex.entity.client.projectile.BloodRenderer;
import net.zaldadex.entity.client.projectile.BlueRenderer;
import net.zaldadex.entity.client.projectile.CrimsonBindingBloodRenderer;
import net.zaldadex.entity.client.projectile.CurseEnergyRenderer;
import net.zaldadex.entity.client.projectile.HomingBloodRenderer;
import net.zaldadex.entity.client.projectile.LimitlessBlueRenderer;
import net.zaldadex.entity.client.projectile.LimitlessPurpleRenderer;
import net.zaldadex.entity.client.projectile.LimitlessRedRenderer;
import net.zaldadex.entity.client.projectile.NailRenderer;
import net.zaldadex.entity.client.projectile.RedRenderer;
import net.zaldadex.entity.client.vfx.VFXRenderer;
import net.zaldadex.event.KeyInputHandler;
import net.zaldadex.event.PlayerJoinEventHandler;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.hud.AbilityHudOverlay;
import net.zaldadex.hud.CombatHudOverlay;
import net.zaldadex.hud.CursedEnergyHudRenderer;
import net.zaldadex.hud.QuestHudOverlay;
import net.zaldadex.hud.TooltipsHudOverlay;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameOverlay;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlayClient;
import net.zaldadex.network.ModPackets;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.render.SpecterParticleSheets;
import net.zaldadex.render.SpecterShaderContext;
import net.zaldadex.render.SpecterShaderManager;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.custom_renders.ModRenders;
import net.zaldadex.util.fpanim.FPAnimator;
import net.zaldadex.util.scheduler.client_scheduler.ClientScheduler;
import net.minecraft.class_1059;
import net.minecraft.class_1060;
import net.minecraft.class_284;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3999;
import net.minecraft.class_5616;
import net.minecraft.class_5944;

import org.ladysnake.satin.api.event.ShaderEffectRenderCallback;
import org.ladysnake.satin.api.managed.ManagedShaderEffect;
import org.ladysnake.satin.api.managed.ShaderEffectManager;

public class ProjectJJKClient implements ClientModInitializer {
    /**
     * One id under the "projectjjk" namespace serves as the key for both the shader program and
     * the custom particle sheet, so the two registrations in initializeSpecterShaders must use
     * this same value.
     */
    public static final class_2960 distortionShaderProgram = class_2960.method_60655("projectjjk", "distortion");
    /**
     * Noise texture that the distortion sheet binds to shader texture slot 2 each time it begins a
     * buffer.
     */
    public static final class_2960 PERLIN_NOISE_TEXTURE = class_2960.method_60655("projectjjk", "textures/noise/perlin_noise.png");

    /**
     * Guards the one-time ability onLoad pass; it is set once and never cleared, so onLoad runs at
     * most once for the life of this initializer instance.
     */
    AtomicBoolean hasLoaded = new AtomicBoolean(false);
    /**
     * Satin post-processing effects, each managed from a JSON definition under shaders/post; being
     * static, they are created when the class loads, before onInitializeClient runs.
     */
    public static final ManagedShaderEffect BLACK_AND_WHITE = ShaderEffectManager.getInstance().manage(class_2960.method_60655("projectjjk", "shaders/post/black_and_white.json"));
    public static final ManagedShaderEffect FADE = ShaderEffectManager.getInstance().manage(class_2960.method_60655("projectjjk", "shaders/post/fade.json"));
    public static final ManagedShaderEffect SCREEN_SHAKE = ShaderEffectManager.getInstance().manage(class_2960.method_60655("projectjjk", "shaders/post/screen_shake.json"));
    public static final ManagedShaderEffect BLACK = ShaderEffectManager.getInstance().manage(class_2960.method_60655("projectjjk", "shaders/post/black.json"));
    public static final ManagedShaderEffect TEST = ShaderEffectManager.getInstance().manage(class_2960.method_60655("projectjjk", "shaders/post/test.json"));
    public static final ManagedShaderEffect CIRCLE_RAY = ShaderEffectManager.getInstance().manage(class_2960.method_60655("projectjjk", "shaders/post/circle_ray.json"));
    public static final ManagedShaderEffect RIPPLE = ShaderEffectManager.getInstance().manage(class_2960.method_60655("projectjjk", "shaders/post/ripple.json"));
    public static final ManagedShaderEffect COLOR = ShaderEffectManager.getInstance().manage(class_2960.method_60655("projectjjk", "shaders/post/color.json"));
    public static final ManagedShaderEffect LIGHT_RAY = ShaderEffectManager.getInstance().manage(class_2960.method_60655("projectjjk", "shaders/post/light_ray.json"));
    public static final ManagedShaderEffect CHROMATIC_ABERRATION = ShaderEffectManager.getInstance().manage(class_2960.method_60655("projectjjk", "shaders/post/chromatic_aberration.json"));

    /**
     * This instance's run method is the Satin render callback, while the per-tick work goes
     * through the static SatinUtil.tick.
     */
    public static final SatinUtil SATIN_UTIL = new SatinUtil();

    /**
     * Shared scheduler for client-side delayed tasks, advanced once per start tick.
     */
    public static final ClientScheduler clientScheduler = new ClientScheduler();

    public static final FPAnimator fpAnimator = new FPAnimator();

    /**
     * Set up through onInitialize before it is added as a HUD callback, so it is initialised
     * before it is first drawn.
     */
    public static final AbilityPopUpMenuOverlayClient abilityPopUpMenuOverlay = new AbilityPopUpMenuOverlayClient();


    @Override
    public void onInitializeClient() {
        // Packet receivers are registered first, before the overlays and renderers that may read
        // ClientData filled by those packets.
        ModPackets.registerS2CPackets();
        CustomBossBarManager.initClient();
        fpAnimator.initialize();

        KeyInputHandler.register();
        ModRenders.init();
        PlayerJoinEventHandler.registerPlayerJoinEventClient();

        // Order per tick is scheduler, then Satin tick, then the cooldown shift, which only
        // happens when both client checks return true.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            clientScheduler.tick();
            SatinUtil.tick();

            if(client.method_1493() && client.method_1542())
                updatePauseStateCooldowns(client);
        });
        // The ability onLoad pass waits for the first end tick with a non-null client.field_1687
        // rather than running at init time; hasLoaded then stops it from repeating.
        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            if(client.field_1687 != null && !hasLoaded.get()) {
                for(Ability ability : AbilityRegistry.getAbilityMap().values())
                    ability.onLoad();

                hasLoaded.set(true);
            }
        });
        // Hands the Satin effect render event to the shared SatinUtil instance.
        ShaderEffectRenderCallback.EVENT.register(SATIN_UTIL::run);

        abilityPopUpMenuOverlay.onInitialize();

        // HUD overlays are added in this order; the pop-up menu overlay is the last one added.
        HudRenderCallback.EVENT.register(new CursedEnergyHudRenderer());
        HudRenderCallback.EVENT.register(new QuestHudOverlay());
        HudRenderCallback.EVENT.register(new AbilityHudOverlay());
        HudRenderCallback.EVENT.register(new TooltipsHudOverlay());
        HudRenderCallback.EVENT.register(new CombatHudOverlay());
        HudRenderCallback.EVENT.register(new ImpactFrameOverlay());
        HudRenderCallback.EVENT.register(abilityPopUpMenuOverlay);

        // Register particle factories
        ModParticles.registerParticleFactories();

        // Register entity renderers
        EntityRendererRegistry.register(ModEntities.DUMMY_ENTITY, DummyRenderer::new);

        // ::VFX::
        EntityRendererRegistry.register(ModEntities.FLASH32_VFX, VFXRenderer::new);
        // Many VFX entity types share VFXRenderer; each type still needs its own registration
        // here.
        EntityRendererRegistry.register(ModEntities.BF_LIGHTNING_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.LIMITLESS_RED_ENTITY, LimitlessRedRenderer::new);
        EntityRendererRegistry.register(ModEntities.LIMITLESS_BLUE_ENTITY, LimitlessBlueRenderer::new);
        EntityRendererRegistry.register(ModEntities.FLASH64_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.LIMITLESS_PURPLE_ENTITY, LimitlessPurpleRenderer::new);
        EntityRendererRegistry.register(ModEntities.SPARK_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.VORTEX64_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.IMPACT64_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.CURSE_ENERGY_ENTITY, CurseEnergyRenderer::new);
        EntityRendererRegistry.register(ModEntities.LASER_BEAM_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.IMPACT_SLASH64_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.NAIL_ENTITY, NailRenderer::new);
        EntityRendererRegistry.register(ModEntities.CURSED_ENERGY_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.FLASH_STRIKE64_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.FLASH_STRIKE64_VFX2, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BODY_PART_ENTITY, BodyPartRenderer::new);
        EntityRendererRegistry.register(ModEntities.CE_AURA_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.CE_AURA_ENTITY, CEAuraRenderer::new);
        EntityRendererRegistry.register(ModEntities.DOLL_ENTITY, DollRenderer::new);
        EntityRendererRegistry.register(ModEntities.ABSORB32_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLUE_ENTITY, BlueRenderer::new);
        EntityRendererRegistry.register(ModEntities.RAY_CIRCLE32_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.RAY_REPEL_LINES32_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.RAY_ABSORB_LINES32_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_FLASH_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_SPIRAL_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_SPLASH_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_ENTITY, BloodRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_FLARE_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.WING_KING_ENTITY, WingKingRenderer::new);
        EntityRendererRegistry.register(ModEntities.HOMING_BLOOD_ENTITY, HomingBloodRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_CHAKRAM_ENTITY, BloodChakramRenderer::new);
        EntityRendererRegistry.register(ModEntities.CRIMSON_BINDING_BLOOD_ENTITY, CrimsonBindingBloodRenderer::new);
        // The max variant reuses BlueRenderer, as MAX_RED_ENTITY below reuses RedRenderer.
        EntityRendererRegistry.register(ModEntities.MAX_BLUE_ENTITY, BlueRenderer::new);
        EntityRendererRegistry.register(ModEntities.RED_ENTITY, RedRenderer::new);
        EntityRendererRegistry.register(ModEntities.MAX_RED_ENTITY, RedRenderer::new);

        // ::NPCS::
        EntityRendererRegistry.register(ModEntities.TODO_AOI_ENTITY, NPCRenderer::new);
        // All story NPC types share the single NPCRenderer.
        EntityRendererRegistry.register(ModEntities.GOJO_SATORU_TEEN_ENTITY, NPCRenderer::new);
        EntityRendererRegistry.register(ModEntities.NOBARA_KUGISAKI_ENTITY, NPCRenderer::new);
        EntityRendererRegistry.register(ModEntities.KENTO_NANAMI_ENTITY, NPCRenderer::new);
        EntityRendererRegistry.register(ModEntities.TOGE_INUMAKI_ENTITY, NPCRenderer::new);
        EntityRendererRegistry.register(ModEntities.CHOSO_ENTITY, NPCRenderer::new);

        // ::CURSED SPIRITS
        // Grade 4
        EntityRendererRegistry.register(ModEntities.CURSED_SHEEP_ENTITY, CursedSheepRenderer::new);
        // Each cursed spirit type is tied to its own renderer class.
        EntityRendererRegistry.register(ModEntities.CURSED_COW_ENTITY, CursedCowRenderer::new);
        EntityRendererRegistry.register(ModEntities.CURSED_PIG_ENTITY, CursedPigRenderer::new);
        // Grade 3
        EntityRendererRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, Grade3CursedSpirit1Renderer::new);
        EntityRendererRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY, Grade3CursedSpirit3Renderer::new);
        // Grade 2
        EntityRendererRegistry.register(ModEntities.GRADE_2_CURSED_SPIRIT_2_ENTITY, Grade2CursedSpirit2Renderer::new);
        EntityRendererRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, Grade3CursedSpirit2Renderer::new);
        EntityRendererRegistry.register(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY, Grade2CursedSpirit1Renderer::new);
        // Grade 1
        EntityRendererRegistry.register(ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY, Grade1CursedSpirit1Renderer::new);
        // Grade Special
        EntityRendererRegistry.register(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, GradeSpecialCursedSpirit1Renderer::new);

        // ::NPC::
        EntityRendererRegistry.register(ModEntities.QUEST_MERCHANT_ENTITY, NPCRenderer::new);

        // Block-entity counterpart of the entity registrations: binds the RitualBlockRenderer
        // constructor to the ritual block entity type.
        class_5616.method_32144(ModBlockEntities.RITUAL_BLOCK_ENTITY, RitualBlockRenderer::new);

        // The distortion program and sheet are registered before SpecterClient's own shader
        // initialisation runs.
        initializeSpecterShaders();
        SpecterClient.specterShaderInit();
    }

    /**
     * Registers the distortion shader program, then a particle sheet that looks that program up by
     * the same id each time it begins drawing, so the program must be registered first.
     */
    private void initializeSpecterShaders() {

        // The vertex format passed here, class_290.field_1584, is the same one the sheet's buffer
        // uses below, so the program and the buffer agree on vertex layout.
        SpecterShaderManager.addShaderProgram(
                distortionShaderProgram,
                new SpecterShaderContext(distortionShaderProgram, class_290.field_1584)
        );

        SpecterParticleSheets.addCustomSheet(distortionShaderProgram, new class_3999() {

            // Runs at the start of each batch of particles on this sheet: it sets render state and
            // the shader, then returns a buffer started on the tessellator for the particles to
            // fill.
            @Override
            public class_287 method_18130(class_289 tessellator, class_1060 textureManager) {
                // Depth writes stay on for these particles.
                RenderSystem.depthMask(true);

                // Get the shader program
                class_5944 shaderProgram = SpecterShaderManager.getShaderProgram(distortionShaderProgram);

                // Set the Time uniform here before assigning to RenderSystem

                class_284 mainNoise1 = shaderProgram.method_35785("Time");

                // Time in seconds that wraps every 1000 s to keep the float small, for example
                // 1234567890 ms gives 567890 after the modulo and then 567.89.
                mainNoise1.method_1251((System.currentTimeMillis() % 1000000) / 1000.0f);

                // Set the shader for rendering

                RenderSystem.setShader(() -> shaderProgram);

                // Bind textures

                RenderSystem.setShaderTexture(0, class_1059.field_17898);

                // Slot 0 gets the texture in class_1059.field_17898 and slot 2 the Perlin noise,
                // so the shader's samplers must match those slot numbers.
                RenderSystem.setShaderTexture(2, PERLIN_NOISE_TEXTURE);

                // Enable blending

                RenderSystem.enableBlend();

                // Blending is turned on with the default blend function before any vertex is
                // written.
                RenderSystem.defaultBlendFunc();

                // Start building the buffer
                return tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1584);
            }

            // Name reported for this sheet wherever it is turned into text.
            @Override
            public String toString() {
                return "DISTORTION_SHEET";
            }

        });
    }

    /**
     * Shifts cooldown end times (epoch milliseconds in ClientData.abilityCooldowns) forward by 50
     * ms on each tick it is called, the length of one tick at 20 ticks per second, so cooldowns
     * effectively stop counting down. For example, an end time of 10000 called for 20 ticks
     * becomes 11000.
     */
    private void updatePauseStateCooldowns(class_310 client) {
        // Covers the first 8 ability slots; slots past the list size or holding null are skipped,
        // and if client.field_1724 is null every slot is skipped.
        for(int i = 0; i < 8; i++) {
            if (client.field_1724 == null
                    || i >= ClientData.clientAbilitySlots.getAbilities().size()
                    || ClientData.clientAbilitySlots.getAbilities().get(i) == null)
                continue;

            // A null end time means no stored cooldown for that ability, and replace only changes
            // keys already in the map, so no new entries are created. An ability found in more
            // than one slot is shifted once per slot on the same tick.
            Long cooldownEndTime = ClientData.abilityCooldowns.get(ClientData.clientAbilitySlots.getAbilities().get(i).getID());
            if (cooldownEndTime != null) {
                ClientData.abilityCooldowns.replace(ClientData.clientAbilitySlots.getAbilities().get(i).getID(), cooldownEndTime + 50L);
            }
        }

        // Same shift for the first 4 key-bound slots, with the same skips for out-of-range, null
        // and null-field_1724 cases.
        for(int i = 0; i < 4; i++) {
            if(client.field_1724 == null
                    || i >= ClientData.clientAbilityKeySlots.getAbilities().size()
                    || ClientData.clientAbilityKeySlots.getAbilities().get(i) == null)
                continue;

            Long cooldownEndTime = ClientData.abilityCooldowns.get(ClientData.clientAbilityKeySlots.getAbilities().get(i).getID());
            if (cooldownEndTime != null) {
                long currentTime = System.currentTimeMillis();
                long remainingTime = cooldownEndTime - currentTime;
                ClientData.abilityCooldowns.replace(ClientData.clientAbilityKeySlots.getAbilities().get(i).getID(), cooldownEndTime + 50L);
            }
        }
    }
}
