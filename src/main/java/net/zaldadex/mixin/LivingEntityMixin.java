/*
 * Adds this mod's combat rules to living entities by hooking their damage, death and status
 * effects. At the head of damage, one hook rewrites the incoming amount: the blood-manipulation
 * bonus first, then Black Flash zeroing. Another head hook runs passives that may cancel or
 * reschedule the hit (Infinity, Zenith Focus, Ratio), fire Wing King blood, drop straw-doll body
 * parts, spawn absorbed blood orbs, mark nail targets and record the attacking player's combat
 * tag. At the tail, hits that were not cancelled get impact particles, and training dummies
 * refresh their display. Death fires the dungeon event and, when a player made the kill, a kill
 * event.
 */
package net.zaldadex.mixin;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJK;
import net.zaldadex.Specter;
import net.zaldadex.SpecterClient;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.TaggedEntity;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.DummyEntity;
import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.entity.custom.projectile.HomingBloodEntity;
import net.zaldadex.event.custom.BloodTechniqueUsedEvent;
import net.zaldadex.event.custom.DungeonEntityDeathEvent;
import net.zaldadex.event.custom.EntityDeathEvent;
import net.zaldadex.event.custom.LivingEntityDamageEvent;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.BloodControl;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.Supernova;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.WingKing;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.objects.BloodOrbStack;
import net.zaldadex.game.system.ability.technique.innate.ratio_technique.Ratio;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.ResonantRemains;
import net.zaldadex.game.system.ability.technique.learnable.BlackFlash;
import net.zaldadex.game.system.ability.technique.learnable.ZenithFocus;
import net.zaldadex.game.system.effect.InfinityEffect;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.ITEVisualizer;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.DamageCategory;
import net.zaldadex.util.damage_type.DamageModifier;
import net.zaldadex.util.damage_type.DamageTypeCategories;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.Specter.effects.ImpactHit1LargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactHit2LargeParticleEffect;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_8110;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin{

    /**
     * Shared by the particle code below to pick the impact sprite and its size; each hooked entity
     * gets its own instance.
     */
    @Unique
    //used for random things in here
    private Random random = new Random();

    @Inject(method = "onStatusEffectRemoved", at = @At("TAIL"))
    public void onStatusEffectRemoved(class_1293 effect, CallbackInfo ci) {
        // Casting through Object gives the hooked entity itself; only removing Infinity plays the
        // fading visuals.
        class_1309 le = (class_1309) (Object) this;
        if(effect.method_5579() == ModEffects.INFINITY){
            InfinityEffect.infinityVisuals(le, 2.5,true);
        }
    }

    @Inject(method = "addStatusEffect(Lnet/minecraft/entity/effect/StatusEffectInstance;Lnet/minecraft/entity/Entity;)Z", at = @At("HEAD"), cancellable = true)
    public void onStatusEffectApplied(class_1293 effect, class_1297 source, CallbackInfoReturnable<Boolean> cir) {
        // Effects with no source entity skip the Infinity check, so they still apply to an entity
        // under Infinity.
        if (source == null) {
            return;
        }
        class_1309 le = (class_1309) (Object) this;
        // Entities under Infinity reject effects applied by a source
        if (le.method_6059(ModEffects.INFINITY)) {
            // Setting a return value at the head skips the vanilla body, so the effect is not
            // added and the caller sees false.
            cir.setReturnValue(false);
        }
    }

    @Shadow public int field_6235;

    @Shadow public abstract boolean method_5643(class_1282 source, float amount);

    @Inject(method = "damage", at = @At("TAIL"))
    public void onDummyHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir){
        // This runs at the tail, so the dummy's health already includes this hit when its display
        // is rebuilt.
        class_1309 le = (class_1309) (Object) this;
        if( le instanceof DummyEntity dummy){
            onDummyHurt(dummy, amount);
        }
        // Runs for every hit that reaches the tail, on any entity; hits cancelled at the head
        // return early and never get here.
        physicalDamageVisuals(source);
    }
    @ModifyVariable(at = @At(value = "HEAD"), method = "damage", ordinal = 0, argsOnly = true)
    private float onDamage(float amount, class_1282 source) {
        class_1309 livingEntity = (class_1309) (Object) this;
        float newAmount = amount;
        // Client-side copies keep the amount unchanged; the bonuses are computed only on the
        // server.
        if(livingEntity.method_37908().field_9236) return newAmount;
        if (source.method_5529() instanceof class_1309 attacker){
            // damageType stays null when the source's damage type has no registry key, and the
            // category lookups below then receive that null.
            class_5321<class_8110> damageType = source.method_48793().method_40230().isPresent() ? source.method_48793().method_40230().get() : null;

            //blood control flowing red scale
            if(attacker instanceof class_3222 serverPlayer){
                if(DamageTypeCategories.getDamageCategory(damageType) == DamageCategory.PHYSICAL){
                    if(Objects.equals(InnateClassData.getClass((IEntityDataSaver) serverPlayer), "blood_manipulation")){
                        BloodControlData.BloodControlType type = BloodControlData.getBloodControlType((IEntityDataSaver) serverPlayer);
                        if(type != null){
                            if(type == BloodControlData.BloodControlType.FLOWING_RED_SCALE){
                                // Example: a 10-point physical hit from a player using Flowing Red
                                // Scale becomes 12; non-physical types and other control types
                                // keep 10.
                                newAmount = amount * 1.2f;
                            }
                        }
                    }
                }
            }
        }

        // Black flash check
        newAmount = blackFlashPassive(newAmount, source);
        // The returned value replaces the amount argument for the rest of damage, so a Black Flash
        // turns a boosted 12 into 0 as well.
        return newAmount;
    }

    @Inject(at = @At("HEAD"), method = "damage", cancellable = true)
    public void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 le = (class_1309) (Object) this;
        // The event sees the raw argument, before any passive below cancels or reschedules the
        // hit.
        LivingEntityDamageEvent.trigger(le, source, amount);

        // cir.cancel only marks the callback and this method keeps running, so the passives, orbs
        // and tags below still apply to a hit that Ratio cancelled.
        ratioPassive(source, amount, cir);

        // Wing King fires on the attacker's hit even if later checks cancel it.
        wingKingPassive(source, le);

        //straw dolls ability
        strawDollPassive(source);

        class_5321<class_8110> damageType = source.method_48793().method_40230().isPresent() ? source.method_48793().method_40230().get() : null;
        class_1309 entity = (class_1309) (Object) this;
        if(!entity.method_37908().field_9236){
            class_3218 world =(class_3218) entity.method_37908();
            if(entity.method_6059(ModEffects.INFINITY)){
                //this cancels the damage
                cir.cancel();
            }
            if(entity.method_6059(ModEffects.ZENITH_FOCUS)){
                ZenithFocus zenithFocus = (ZenithFocus) AbilityRegistry.getAbilityByIdentifier("zenith_focus");
                // Rolls 0..99 against the reduction chance, so a chance of 25 halves about one hit
                // in four.
                boolean chance = (entity.method_59922().method_43048(100) < zenithFocus.getReductionChance());
                // The halved hit re-enters damage with the same source, so every head hook runs
                // again for it, this roll included; a 20-point hit can become 10 and then 5.
                if(chance){
                    //this cancels the damage if condition is met
                    cir.cancel();
                    //deal half the damage instead
                    entity.method_5643(source, amount / 2);
                    //play sound
                    world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_3417.field_14610, entity.method_5634(), 0.25f, 2f);
                }
            }
        }

        // Only damage types carrying IFRAME_BYPASS lower both counters, which lets the following
        // hits land sooner.
        if (DamageModifier.containsModifier(damageType, DamageModifier.IFRAME_BYPASS)) {
            ((class_1309) (Object) this).field_6235 = 5;//instead of 20
            ((class_1309) (Object) this).field_6008 = 0; //instead of 10
        }

        if(DamageModifier.containsModifier(damageType, DamageModifier.BLOOD)){
            // Player attackers only fire the blood-technique event; orb absorption is only for
            // non-player living attackers.
            if(source.method_5529() instanceof class_3222 player){
                BloodTechniqueUsedEvent.trigger(player);
            }
            else if(source.method_5529() instanceof class_1309 owner){
                //TODO configure this chance? this is the chance you absorb blood damage
                if(owner.method_59922().method_43048(100) < 30 && !owner.method_37908().field_9236){
                    // Each non-player attacker has at most one stack in Supernova.bloodOrbStacks;
                    // an existing stack gains one orb while below getMaxStacks, and a full stack
                    // gains nothing.
                    if(Supernova.bloodOrbStacks.containsKey(owner)){
                        if(Supernova.bloodOrbStacks.get(owner).getStacks() < Supernova.bloodOrbStacks.get(owner).getMaxStacks()){
                            BloodEntity bloodOrb;
                            bloodOrb = new BloodEntity(ModEntities.BLOOD_ENTITY, owner.method_37908());
                            bloodOrb.method_7432(source.method_5529());
                            bloodOrb.setMaxAge(1200);
                            bloodOrb.setActive(true);
                            bloodOrb.method_23327(owner.method_23317(), owner.method_23318(), owner.method_23321());
                            Supernova.bloodOrbStacks.get(owner).addStack(bloodOrb);
                            owner.method_37908().method_8649(bloodOrb);
                        }
                    }
                    else{
                        // On the first absorption the orb is spawned, then the stack is created
                        // and the orb added, so the new stack starts out holding this orb.
                        BloodEntity bloodOrb;
                        bloodOrb = new BloodEntity(ModEntities.BLOOD_ENTITY, owner.method_37908());
                        bloodOrb.method_7432(owner);
                        bloodOrb.method_23327(owner.method_23317(), owner.method_23318(), owner.method_23321());
                        bloodOrb.setMaxAge(1200);
                        bloodOrb.setActive(true);
                        owner.method_37908().method_8649(bloodOrb);
                        Supernova.bloodOrbStacks.put(owner, new BloodOrbStack(3, le));
                        Supernova.bloodOrbStacks.get(owner).addStack(bloodOrb);
                    }
                }
            }
        }

        // Nail hits are handled only on the server.
        if(source.method_49708(ModDamageTypes.NAIL_DAMAGE) && !((class_1309) (Object) this).method_37908().field_9236){
            // This return leaves the whole hook, so a body part hit by a nail also skips the
            // combat tagging below.
            if((Object) entity instanceof BodyPartEntity) return; //do NOT highlight body parts with a nail
            onNailDamage(source.method_5529());
        }

        //for dungeons
        {
            class_1297 e = (class_1309) (Object) this;
            class_1297 attacker = source.method_5529();
            if(attacker instanceof class_3222 player){
                if(!player.method_37908().field_9236){
                    if(e instanceof class_1309 target){
                        // Each player UUID keeps one TaggedEntity, and both branches store the
                        // same new tag, so the latest target hit replaces any earlier one.
                        if(ProjectJJK.combatTag.containsKey(player.method_5667())){
                            ProjectJJK.combatTag.replace(player.method_5667(),
                                    new TaggedEntity(35, target, Objects.requireNonNull(player.method_5682())));
                        }
                        else{
                            ProjectJJK.combatTag.put(player.method_5667(),
                                    new TaggedEntity(35, target, Objects.requireNonNull(player.method_5682())));
                        }
                    }
                }
            }
        }
    }

    @Inject(method = "onDeath", at = @At("HEAD"))
    public void onDeath(class_1282 damageSource, CallbackInfo ci){
        class_1309 entity = (class_1309) (Object) this;

        // Fires for every living death, before the vanilla death body runs.
        DungeonEntityDeathEvent.trigger(entity);

        class_1309 attacker = entity.method_6065();
        // The instanceof test also rejects null, so the kill event fires only when the recorded
        // attacker is a server player.
        if(attacker == null || !(attacker instanceof class_3222)) return;
        EntityDeathEvent.trigger(entity, (class_3222) attacker);

    }

    @Unique
    private void physicalDamageVisuals(class_1282 source){
        class_5321<class_8110> damageType = source.method_48793().method_40230().isPresent() ? source.method_48793().method_40230().get() : null;

        // Non-physical damage, including a null type, gets no impact particle.
        if(DamageTypeCategories.getDamageCategory(damageType) != DamageCategory.PHYSICAL) return;

        //display hurt animation particle
        class_1309 e = (class_1309) (Object) this;
        class_1937 world = e.method_37908();
        if(world.field_9236) return;
        class_3218 serverWorld = (class_3218) world;
        // The spawn point is the entity's position raised by half its height, roughly the middle
        // of the body.
        class_243 bodyPos = e.method_19538().method_1031(0, e.method_17682() / 2F, 0);

        //spawn particle
        class_2394 effect;

        // Chooses one of two impact sprites with equal odds; each gets a random size in [1.4, 1.8)
        // and is tied to this entity's id.
        if(random.nextBoolean()){
            effect = new ImpactHit1LargeParticleEffect(
                    0, 0, 0, random.nextFloat(1.4f, 1.8f), true, 0f, new Random().nextInt(4, 8), 0xFFFFFF, 0xFFFFFF, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), e.method_5628(), SpecterClient.specterShaderProgram);
        }
        else {
            effect = new ImpactHit2LargeParticleEffect(
                    0, 0, 0, random.nextFloat(1.4f, 1.8f), true, 0f, new Random().nextInt(4, 8), 0xFFFFFF, 0xFFFFFF, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), e.method_5628(), SpecterClient.specterShaderProgram);
        }

        // Sends a single particle to clients, with a 0.5 spread on each axis and speed 1.
        serverWorld.method_14199(effect, bodyPos.field_1352, bodyPos.field_1351, bodyPos.field_1350, 1, 0.5, 0.5, 0.5, 1);
    }


    @Unique
    private float blackFlashPassive(float damage, class_1282 source){
        // A Black Flash can trigger only when the attacker is a player who owns black_flash; every
        // other source keeps the amount.
        if(source.method_5529() instanceof class_3222 player){
            //don't black flash if not user
            if (!AbilityInventoryData.hasAbility(player, "black_flash")) return damage;
            //calculate
            BlackFlash blackFlash = (BlackFlash) AbilityRegistry.getAbilityByIdentifier("black_flash");
            // When isBlackFlash reports true, the hit's remaining amount becomes 0, so the vanilla
            // damage deals nothing.
            boolean isBlackFlash = Objects.requireNonNull(blackFlash).isBlackFlash(player, source, damage);
            //if doing a black flash
            if (isBlackFlash){
                //causes remaining damage to be 0
                return 0;
            }
            return damage;
        }
        return damage;
    }


    /**
     * highlights the entity hit by a nail for its owner
     */
    @Unique
    private void onNailDamage(class_1297 owner) {
        // Only player owners get a highlight; other owners are ignored.
        if(owner instanceof class_3222 player){
            // Check if the glow effect exists for the player, if not, create it
            if (ITEVisualizer.getITEVisualizer(player.method_5667()) == null) {
                // A visualizer is created on first use, and the settings below are reapplied on
                // every hit, so an existing one goes back to the default glow, colour 0x2CE8F5 and
                // distance 20.
                ITEVisualizer.createITEVisualizer(player, ITEVisualizer.GlowType.DEFAULT, 0x2CE8F5,20d);
            }

            // Get existing glow effect
            ITEVisualizer visualizer = ITEVisualizer.getITEVisualizer(player.method_5667());

            // Guards against the case where creation did not register a visualizer and the lookup
            // still finds none.
            if (visualizer == null) {
                return;
            }

            visualizer.setGlowType(ITEVisualizer.GlowType.DEFAULT);
            visualizer.setGlowColor(0x2CE8F5);
            visualizer.setDistance(20d);
            // Tag the entity for 30 seconds (600 ticks)
            visualizer.tagEntity((class_1309) (Object) this, 600);
        }
    }

    @Unique
    private void superNovaPassive(class_1309 le){
        if(Supernova.bloodOrbStacks.get(le) != null) {
            if (((class_1309) (Object) this).method_37908().field_9236) return;
            class_3218 world = (class_3218) ((class_1309) (Object) this).method_37908();
            Ability supernova = AbilityRegistry.getAbilityByIdentifier("supernova");
            // If the entity has blood orb stacks and it's hurt
            if (Supernova.bloodOrbStacks.get(le).getStacks() > 0) {
                // Retrieve the blood orb (bloodEntity) from the stack
                BloodEntity bloodEntity = Supernova.bloodOrbStacks.get(le).popStack();

                if (bloodEntity != null) {
                    // Set the damage for player owners, then explode the orb
                    if (le instanceof class_3222 p) {
                        if(supernova != null) bloodEntity.setDamage(BloodControl.getBloodDamage(p, supernova.getHPDamage(p)));
                    }
                    bloodEntity.explode(world);
                }
            }
        }
    }

    @Unique
    private void strawDollPassive(class_1282 source){
        // Looked up before the attacker checks; only player attackers who own resonant_remains go
        // on.
        ResonantRemains resonantRemains = (ResonantRemains) AbilityRegistry.getAbilityByIdentifier("resonant_remains");
        if(source.method_5529() instanceof class_3222 player) {
            if(AbilityInventoryData.hasAbility(player, "resonant_remains")){
                class_1309 entity = (class_1309) (Object) this;
                class_3218 world = (class_3218) entity.method_37908();
                if((Object) entity instanceof BodyPartEntity) return; //body parts don't drop body parts
                // Rolls 0..99 against the drop chance and also needs the cooldown to be clear; a
                // success starts the cooldown at once, so a burst of hits drops at most one part
                // per cooldown.
                if (new Random().nextInt(100) < resonantRemains.getBodyPartDropChance() && !ProjectJJK.cooldownManager.isOnCooldown(player, "resonant_remains")) {
                    ProjectJJK.cooldownManager.startCooldown(player, "resonant_remains", (int) resonantRemains.getCooldown());
                    // The part is spawned first, then moved to half a block above the hit entity
                    // and placed there again by method_6082 with its flag set to false.
                    BodyPartEntity bodyPart = new BodyPartEntity(entity, world);
                    world.method_8649(bodyPart);
                    bodyPart.method_23327(((class_1309) (Object) this).method_23317(), ((class_1309) (Object) this).method_23318() + 0.5, ((class_1309) (Object) this).method_23321());
                    bodyPart.method_5665(class_2561.method_43473());
                    bodyPart.method_6082(((class_1309) (Object) this).method_23317(), ((class_1309) (Object) this).method_23318() + 0.5, ((class_1309) (Object) this).method_23321(), false);
                }
            }
        }
    }

    @Unique
    private void ratioPassive(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir){
        Ratio ratio = (Ratio) AbilityRegistry.getAbilityByIdentifier("ratio");
        class_5321<class_8110> damageType = source.method_48793().method_40230().isPresent() ? source.method_48793().method_40230().get() : null;
        if(DamageTypeCategories.getDamageCategory(damageType) == DamageCategory.PHYSICAL){
            if(source.method_5529() instanceof class_3222 player){
                // Needs physical damage from a player whose innate class is "ratio", a roll under
                // getRatioCritChance and no active ratio cooldown; the cooldown of 5 starts before
                // anything else.
                if("ratio".equals(InnateClassData.getClass((IEntityDataSaver) player)) && new Random().nextInt(100) < Objects.requireNonNull(ratio).getRatioCritChance() && !ProjectJJK.cooldownManager.isOnCooldown(player, "ratio")){
                    ProjectJJK.cooldownManager.startCooldown(player, "ratio", 5);
                    // Example: with a multiplier of 2, an 8-point hit is replaced by a 16-point
                    // hit dealt later.
                    final float finalAmount = amount * ratio.getRatioCritMultiplier();
                    //cancel the hit and deal the crit damage later
                    cir.cancel();
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 15); //screen shake
                    PlayerManager.playImpactFrameEffect(player, ImpactFrameRegistry.RATIO_CRIT);
                    class_3218 world = player.method_51469();
                    world.method_8396(null, player.method_24515(), class_3417.field_15016, player.method_5634(), 2f, 1f);
                    world.method_8396(null, player.method_24515(), ModSounds.GOO_FOLEY, player.method_5634(), 1f, 2f);
                    world.method_8396(null, player.method_24515(), class_3417.field_15152.comp_349(), player.method_5634(), 1f, 1f);
                    final class_1309 entity = (class_1309) (Object) this;
                    BloodParticleEffect bloodParticleEffect = new BloodParticleEffect(10, new class_243(0,0,0), entity.method_33571(), player.method_51469());
                    // The delayed hit uses the same source, so it passes through all the head
                    // hooks again; the running cooldown normally keeps it from becoming a second
                    // crit.
                    ScheduledTask dmgTask = new ScheduledTask() {
                        @Override
                        public void run() {
                            entity.method_5643(source, finalAmount);
                        }
                    };
                    // The original hit is cancelled now, and the multiplied hit lands 250 ms
                    // later, after the screen shake, the impact frame and the sounds.
                    dmgTask.runTaskLater(250, TimeUnit.MILLISECONDS);

                }
            }
        }
    }

    @Unique
    private void wingKingPassive(class_1282 source, class_1309 le){
        // The attacker, not the hurt entity, must have the WING_KING effect and be off its
        // cooldown.
        if (source.method_5529() instanceof class_1309 livingEntity) {
            if (WingKing.isOnCooldown(livingEntity, WingKing.wingKingCooldown) || !livingEntity.method_6059(ModEffects.WING_KING)){
                return;
            }
            //spawn HomingBloodEntity behind the attacker

            class_243 spawnPos = livingEntity.method_19538().method_1031(0, 0.5, 0).method_1019(livingEntity.method_5720().method_1021(-0.2));
            // The cooldown starts before anything spawns, so hits during the volley do not start
            // another one.
            WingKing.startCooldown(livingEntity);
            // A counter inside the task limits the sound to eight plays, after which the task
            // cancels itself.
            ScheduledTask soundTask = new ScheduledTask() {
                int t = 0;
                @Override
                public void run() {
                    if (t >= 8){
                        cancel();
                        return;
                    }
                    livingEntity.method_37908().method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(), class_3417.field_14633, livingEntity.method_5634(), 0.25f, 2f);
                    t++;
                }
            };
            // Starts at once and repeats every 20 ms, so the eight sounds finish in about 160 ms.
            soundTask.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
            // Spawns eight homing blood entities. Each is owned by the attacker, aimed at the hurt
            // entity, given a random velocity from WingKing and placed above and behind the
            // attacker.
            for(int i = 0; i < 8; i++){
                HomingBloodEntity blood = new HomingBloodEntity(ModEntities.HOMING_BLOOD_ENTITY, livingEntity.method_37908());
                blood.method_7432(livingEntity);
                blood.setTarget(le);
                blood.setMaxAge(100);
                class_243 velocity = WingKing.getRandomVelocityVector(livingEntity.method_19538(), livingEntity);
                livingEntity.method_37908().method_8649(blood);
                blood.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
                blood.setPersistentVelocity(velocity);
            }
        }
    }

    @Unique
    private void onDummyHurt(DummyEntity dummy, float amount) {
        // Get the health of the dummy
        float currentHealth = dummy.method_6032();
        // Both health values are read after the hit has been applied, since this runs from the
        // tail hook.
        float maxHealth = dummy.method_6063();

        // Update the text display
        dummy.updateDisplay(amount, currentHealth, maxHealth);
    }

}
