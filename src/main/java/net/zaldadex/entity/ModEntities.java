/*
 * Declares a set of class_1299 values for the mod's creatures, projectiles, effect entities and
 * characters, each held in a static final field of one holder class. Each value is made by giving
 * a constructor reference and a class_1311 constant to class_1299.class_1300.method_5903, usually
 * followed by method_17687 with two floats and sometimes by method_20815. Every field passes
 * through the private register helper, which builds the value and records it in
 * class_7923.field_41177 under a "projectjjk:" id. Java runs static initializers in textual order
 * when the class is first initialized, so the first access to any field registers all of them, in
 * the order they are declared.
 */
package net.zaldadex.entity;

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
import net.zaldadex.entity.custom.npcs.GojoSatoruTeenEntity;
import net.zaldadex.entity.custom.npcs.KentoNanamiEntity;
import net.zaldadex.entity.custom.npcs.NobaraKugisakiEntity;
import net.zaldadex.entity.custom.npcs.TodoAoiEntity;
import net.zaldadex.entity.custom.npcs.TogeInumakiEntity;
import net.zaldadex.entity.custom.npcs.citizens.QuestMerchantEntity;
import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.zaldadex.entity.custom.other.CEAuraEntity;
import net.zaldadex.entity.custom.other.DollEntity;
import net.zaldadex.entity.custom.other.WingKingEntity;
import net.zaldadex.entity.custom.projectile.BloodChakramEntity;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.entity.custom.projectile.BlueEntity;
import net.zaldadex.entity.custom.projectile.CrimsonBindingBloodEntity;
import net.zaldadex.entity.custom.projectile.CurseEnergyEntity;
import net.zaldadex.entity.custom.projectile.HomingBloodEntity;
import net.zaldadex.entity.custom.projectile.LimitlessBlueEntity;
import net.zaldadex.entity.custom.projectile.LimitlessPurpleEntity;
import net.zaldadex.entity.custom.projectile.LimitlessRedEntity;
import net.zaldadex.entity.custom.projectile.NailEntity;
import net.zaldadex.entity.custom.projectile.RedEntity;
import net.zaldadex.entity.custom.vfx.absorb_effect.Absorb32VFX;
import net.zaldadex.entity.custom.vfx.bf_lightning_effect.BFLightningVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodFlareVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodFlashVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSpiralVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSplashVFX;
import net.zaldadex.entity.custom.vfx.ce_aura_effect.CEAuraVFX;
import net.zaldadex.entity.custom.vfx.cursed_energy_effect.CursedEnergyVFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.impact_effect.Impact64VFX;
import net.zaldadex.entity.custom.vfx.laser_effect.LaserBeamVFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayAbsorbLines32VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayCircle32VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayRepelLines32VFX;
import net.zaldadex.entity.custom.vfx.slash_effect.ImpactSlash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.entity.custom.vfx.vortex_effect.Vortex64VFX;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * Has no instance members. Each field below both defines and registers one type, so adding a type
 * means adding one field. Every id string here is distinct, including for the pairs that share a
 * Java class.
 */
public class ModEntities {
    /**
     * The one id string is passed to method_5905, which builds the class_1300 into a class_1299,
     * and is also the key given to class_2378.method_10226, so the built value and its registry
     * entry cannot end up with different ids. The type parameter T, bounded by class_1297, carries
     * the builder's element type through to the return, so each field is typed to the class whose
     * constructor it was given.
     */
    private static <T extends class_1297> class_1299<T> register(String id, class_1299.class_1300<T> type) {
        // The build happens inside the registry call's argument list, so nothing keeps the
        // unregistered class_1299, and each builder is used once and dropped. The field stores
        // whatever method_10226 returns.
        return class_2378.method_10226(class_7923.field_41177, id, type.method_5905(id));
    }

    /**
     * DUMMY_ENTITY is the only entry given class_1311.field_6294. Its 1f by 1.76f pair is the only
     * one whose second number is not a multiple of 0.5.
     */
    public static final class_1299<DummyEntity> DUMMY_ENTITY = register("projectjjk:dummy_entity",
            class_1299.class_1300.method_5903(DummyEntity::new, class_1311.field_6294).method_17687(1f, 1.76f));

    /**
     * Every entry from here through the characters uses class_1311.field_17715, except the ten
     * cursed-spirit entries further down, which use field_6302.
     */
    public static final class_1299<BodyPartEntity> BODY_PART_ENTITY = register("projectjjk:body_part_entity",
            class_1299.class_1300.method_5903(BodyPartEntity::new, class_1311.field_17715).method_17687(0.5f, 0.5f));

    /**
     * DOLL_ENTITY uses the same 1f, 1f pair as most projectiles, but its constructor is unique to
     * it.
     */
    public static final class_1299<DollEntity> DOLL_ENTITY = register("projectjjk:doll_entity",
            class_1299.class_1300.method_5903(DollEntity::new, class_1311.field_17715).method_17687(1f, 1f));

    /**
     * NAIL_ENTITY is one of three entries passing 0.5f, 0.5f, with BODY_PART_ENTITY and
     * CRIMSON_BINDING_BLOOD_ENTITY. This is the smallest non-zero pair in the class.
     */
    public static final class_1299<NailEntity> NAIL_ENTITY = register("projectjjk:nail_entity",
            class_1299.class_1300.method_5903(NailEntity::new, class_1311.field_17715).method_17687(0.5f, 0.5f));

    /**
     * CE_AURA_ENTITY passes 0f, 0f to method_17687. So do WING_KING_ENTITY and every effect entry
     * except LASER_BEAM_VFX. The zero pair is set explicitly rather than left to the builder.
     */
    public static final class_1299<CEAuraEntity> CE_AURA_ENTITY = register("projectjjk:ce_aura_entity",
            class_1299.class_1300.method_5903(CEAuraEntity::new, class_1311.field_17715).method_17687(0f, 0f));

	/**
	 * The chain is identical to CE_AURA_ENTITY's, so the two differ only in id and constructor.
	 */
	public static final class_1299<WingKingEntity> WING_KING_ENTITY = register("projectjjk:wing_king_entity",
			class_1299.class_1300.method_5903(WingKingEntity::new, class_1311.field_17715).method_17687(0f, 0f));

    /**
     * LIMITLESS_RED_ENTITY and RED_ENTITY are separate Java classes with separate ids, unlike
     * RED_ENTITY and MAX_RED_ENTITY, which share one class.
     */
    public static final class_1299<LimitlessRedEntity> LIMITLESS_RED_ENTITY = register("projectjjk:limitless_red_entity",
            class_1299.class_1300.method_5903(LimitlessRedEntity::new, class_1311.field_17715).method_17687(1f, 1f));

    /**
     * LIMITLESS_BLUE_ENTITY has its own class, distinct from the BlueEntity that BLUE_ENTITY and
     * MAX_BLUE_ENTITY share.
     */
    public static final class_1299<LimitlessBlueEntity> LIMITLESS_BLUE_ENTITY = register("projectjjk:limitless_blue_entity",
            class_1299.class_1300.method_5903(LimitlessBlueEntity::new, class_1311.field_17715).method_17687(1f, 1f));

    /**
     * BLUE_ENTITY shares BlueEntity::new with MAX_BLUE_ENTITY. Here it is registered with 1f, 1f,
     * against 3f, 3f for the other.
     */
    public static final class_1299<BlueEntity> BLUE_ENTITY = register("projectjjk:blue_entity",
            class_1299.class_1300.method_5903(BlueEntity::new, class_1311.field_17715).method_17687(1f, 1f));

    /**
     * LIMITLESS_PURPLE_ENTITY passes 4f, 4f, the largest pair in the class. The next largest is 3f
     * for the two MAX entries.
     */
    public static final class_1299<LimitlessPurpleEntity> LIMITLESS_PURPLE_ENTITY = register("projectjjk:limitless_purple_entity",
            class_1299.class_1300.method_5903(LimitlessPurpleEntity::new, class_1311.field_17715).method_17687(4f, 4f));

    /**
     * CURSE_ENERGY_ENTITY follows the common projectile chain of field_17715 and 1f, 1f.
     */
    public static final class_1299<CurseEnergyEntity> CURSE_ENERGY_ENTITY = register("projectjjk:curse_energy_entity",
            class_1299.class_1300.method_5903(CurseEnergyEntity::new, class_1311.field_17715).method_17687(1f, 1f));

    /**
     * BLOOD_ENTITY and HOMING_BLOOD_ENTITY are built identically apart from id and constructor.
     */
    public static final class_1299<BloodEntity> BLOOD_ENTITY = register("projectjjk:blood_entity",
            class_1299.class_1300.method_5903(BloodEntity::new, class_1311.field_17715).method_17687(1f, 1f));

    public static final class_1299<HomingBloodEntity> HOMING_BLOOD_ENTITY = register("projectjjk:homing_blood_entity",
            class_1299.class_1300.method_5903(HomingBloodEntity::new, class_1311.field_17715).method_17687(1f, 1f));

    /**
     * BLOOD_CHAKRAM_ENTITY is the only projectile whose two floats differ, 2f then .5f. Swapping
     * the arguments would change the registered value.
     */
    public static final class_1299<BloodChakramEntity> BLOOD_CHAKRAM_ENTITY = register("projectjjk:blood_chakram_entity",
            class_1299.class_1300.method_5903(BloodChakramEntity::new, class_1311.field_17715).method_17687(2f, .5f));

    /**
     * CRIMSON_BINDING_BLOOD_ENTITY uses the small .5f pair shared with NAIL_ENTITY.
     */
    public static final class_1299<CrimsonBindingBloodEntity> CRIMSON_BINDING_BLOOD_ENTITY = register("projectjjk:crimson_binding_blood_entity",
            class_1299.class_1300.method_5903(CrimsonBindingBloodEntity::new, class_1311.field_17715).method_17687(.5f, .5f));

    /**
     * MAX_BLUE_ENTITY reuses BlueEntity::new with 3f, 3f. BLUE_ENTITY and this field hold two
     * distinct registered class_1299 values built from one Java class, so an instanceof BlueEntity
     * check matches instances of either. Code that must tell them apart has to compare against
     * these field values rather than the class.
     */
    public static final class_1299<BlueEntity> MAX_BLUE_ENTITY = register("projectjjk:max_blue_entity",
            class_1299.class_1300.method_5903(BlueEntity::new, class_1311.field_17715).method_17687(3f, 3f));

    /**
     * RED_ENTITY and MAX_RED_ENTITY repeat the BlueEntity arrangement: one constructor, two ids,
     * with 1f and 3f pairs.
     */
    public static final class_1299<RedEntity> RED_ENTITY = register("projectjjk:red_entity",
            class_1299.class_1300.method_5903(RedEntity::new, class_1311.field_17715).method_17687(1f, 1f));

    /**
     * Like MAX_BLUE_ENTITY, this entry differs from its base only in id and size, so an instanceof
     * RedEntity test cannot separate the two.
     */
    public static final class_1299<RedEntity> MAX_RED_ENTITY = register("projectjjk:max_red_entity",
            class_1299.class_1300.method_5903(RedEntity::new, class_1311.field_17715).method_17687(3f, 3f));

    // VFX

    public static final class_1299<Flash32VFX> FLASH32_VFX = register("projectjjk:flash32_vfx",
            class_1299.class_1300.method_5903(Flash32VFX::new, class_1311.field_17715).method_17687(0f, 0f));

    /**
     * The effect entries all use field_17715 and, except LASER_BEAM_VFX, 0f, 0f. Apart from that,
     * they differ only in id and constructor.
     */
    public static final class_1299<BloodFlashVFX> BLOOD_FLASH_VFX = register("projectjjk:blood_flash_vfx",
            class_1299.class_1300.method_5903(BloodFlashVFX::new, class_1311.field_17715).method_17687(0f, 0f));

    public static final class_1299<BloodFlareVFX> BLOOD_FLARE_VFX = register("projectjjk:blood_flare_vfx",
            class_1299.class_1300.method_5903(BloodFlareVFX::new, class_1311.field_17715).method_17687(0f, 0f));

    /**
     * BLOOD_SPIRAL_VFX and the other blood effects each have their own class, so none of them
     * share a constructor.
     */
    public static final class_1299<BloodSpiralVFX> BLOOD_SPIRAL_VFX = register("projectjjk:blood_spiral_vfx",
            class_1299.class_1300.method_5903(BloodSpiralVFX::new, class_1311.field_17715).method_17687(0f, 0f));

    public static final class_1299<BloodSplashVFX> BLOOD_SPLASH_VFX = register("projectjjk:blood_splash_vfx",
            class_1299.class_1300.method_5903(BloodSplashVFX::new, class_1311.field_17715).method_17687(0f, 0f));

    public static final class_1299<CursedEnergyVFX> CURSED_ENERGY_VFX = register("projectjjk:cursed_energy_vfx",
            class_1299.class_1300.method_5903(CursedEnergyVFX::new, class_1311.field_17715).method_17687(0f, 0f));

    /**
     * FLASH_STRIKE64_VFX and FLASH_STRIKE64_VFX2 are separate classes with separate ids, unlike
     * the BlueEntity and RedEntity pairs.
     */
    public static final class_1299<FlashStrike64VFX> FLASH_STRIKE64_VFX = register("projectjjk:flash_strike64_vfx",
            class_1299.class_1300.method_5903(FlashStrike64VFX::new, class_1311.field_17715).method_17687(0f, 0f));

    public static final class_1299<FlashStrike64VFX2> FLASH_STRIKE64_VFX2 = register("projectjjk:flash_strike64_vfx2",
            class_1299.class_1300.method_5903(FlashStrike64VFX2::new, class_1311.field_17715).method_17687(0f, 0f));

    public static final class_1299<Absorb32VFX> ABSORB32_VFX = register("projectjjk:absorb32_vfx",
            class_1299.class_1300.method_5903(Absorb32VFX::new, class_1311.field_17715).method_17687(0f, 0f));

    /**
     * BF_LIGHTNING_VFX follows the common zero-size effect chain.
     */
    public static final class_1299<BFLightningVFX> BF_LIGHTNING_VFX = register("projectjjk:bf_lightning_vfx",
            class_1299.class_1300.method_5903(BFLightningVFX::new, class_1311.field_17715).method_17687(0f, 0f));

    /**
     * CE_AURA_VFX is a different class and id from CE_AURA_ENTITY above, though both pass 0f, 0f.
     */
    public static final class_1299<CEAuraVFX> CE_AURA_VFX = register("projectjjk:ce_aura_vfx",
            class_1299.class_1300.method_5903(CEAuraVFX::new, class_1311.field_17715).method_17687(0f, 0f));

    /**
     * FLASH64_VFX is the one field whose id does not repeat its field name. Any lookup by id must
     * use projectjjk:red_flash_vfx.
     */
    public static final class_1299<Flash64VFX> FLASH64_VFX = register("projectjjk:red_flash_vfx",
            class_1299.class_1300.method_5903(Flash64VFX::new, class_1311.field_17715).method_17687(0f, 0f));

    public static final class_1299<SparkVFX> SPARK_VFX = register("projectjjk:spark_vfx",
            class_1299.class_1300.method_5903(SparkVFX::new, class_1311.field_17715).method_17687(0f, 0f));

    public static final class_1299<Vortex64VFX> VORTEX64_VFX = register("projectjjk:vortex64_vfx",
            class_1299.class_1300.method_5903(Vortex64VFX::new, class_1311.field_17715).method_17687(0f, 0f));

    public static final class_1299<Impact64VFX> IMPACT64_VFX = register("projectjjk:impact64_vfx",
            class_1299.class_1300.method_5903(Impact64VFX::new, class_1311.field_17715).method_17687(0f, 0f));

    /**
     * LASER_BEAM_VFX is the only entry that never calls method_17687. Whatever the class_1300
     * holds by default is what method_5905 builds with.
     */
    public static final class_1299<LaserBeamVFX> LASER_BEAM_VFX = register("projectjjk:laser_beam_vfx",
            class_1299.class_1300.method_5903(LaserBeamVFX::new, class_1311.field_17715));

    public static final class_1299<ImpactSlash64VFX> IMPACT_SLASH64_VFX = register("projectjjk:impact_slash64_vfx",
            class_1299.class_1300.method_5903(ImpactSlash64VFX::new, class_1311.field_17715).method_17687(0f, 0f));

    /**
     * The three ray effects follow the same chain, each with its own class and id.
     */
    public static final class_1299<RayRepelLines32VFX> RAY_REPEL_LINES32_VFX = register("projectjjk:ray_repel_lines32_vfx",
            class_1299.class_1300.method_5903(RayRepelLines32VFX::new, class_1311.field_17715).method_17687(0f, 0f));

    public static final class_1299<RayCircle32VFX> RAY_CIRCLE32_VFX = register("projectjjk:ray_circle32_vfx",
            class_1299.class_1300.method_5903(RayCircle32VFX::new, class_1311.field_17715).method_17687(0f, 0f));

    public static final class_1299<RayAbsorbLines32VFX> RAY_ABSORB_LINES32_VFX = register("projectjjk:ray_absorb_lines32_vfx",
            class_1299.class_1300.method_5903(RayAbsorbLines32VFX::new, class_1311.field_17715).method_17687(0f, 0f));

    /**
     * The ten cursed-spirit entries from here to GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY share one
     * chain: class_1311.field_6302, 1.5f by 1.5f, then method_20815. No other entry in the class
     * uses field_6302 or calls method_20815.
     */
    public static final class_1299<CursedSheepEntity> CURSED_SHEEP_ENTITY = register("projectjjk:cursed_sheep_entity",
            class_1299.class_1300.method_5903(CursedSheepEntity::new, class_1311.field_6302).method_17687(1.5f, 1.5f).method_20815());

    public static final class_1299<CursedCowEntity> CURSED_COW_ENTITY = register("projectjjk:cursed_cow_entity",
            class_1299.class_1300.method_5903(CursedCowEntity::new, class_1311.field_6302).method_17687(1.5f, 1.5f).method_20815());

    public static final class_1299<CursedPigEntity> CURSED_PIG_ENTITY = register("projectjjk:cursed_pig_entity",
            class_1299.class_1300.method_5903(CursedPigEntity::new, class_1311.field_6302).method_17687(1.5f, 1.5f).method_20815());

    /**
     * The grade-3 spirits each have their own class. Only the trailing number in the id separates
     * them.
     */
    public static final class_1299<Grade3CursedSpirit1Entity> GRADE_3_CURSED_SPIRIT_1_ENTITY = register("projectjjk:grade_3_cursed_spirit_1_entity",
            class_1299.class_1300.method_5903(Grade3CursedSpirit1Entity::new, class_1311.field_6302).method_17687(1.5f, 1.5f).method_20815());

    public static final class_1299<Grade3CursedSpirit2Entity> GRADE_3_CURSED_SPIRIT_2_ENTITY = register("projectjjk:grade_3_cursed_spirit_2_entity",
            class_1299.class_1300.method_5903(Grade3CursedSpirit2Entity::new, class_1311.field_6302).method_17687(1.5f, 1.5f).method_20815());

    public static final class_1299<Grade3CursedSpirit3Entity> GRADE_3_CURSED_SPIRIT_3_ENTITY = register("projectjjk:grade_3_cursed_spirit_3_entity",
            class_1299.class_1300.method_5903(Grade3CursedSpirit3Entity::new, class_1311.field_6302).method_17687(1.5f, 1.5f).method_20815());

    /**
     * The grade-2 entries repeat the same field_6302 chain as the grade-3 and grade-4 ones.
     */
    public static final class_1299<Grade2CursedSpirit1Entity> GRADE_2_CURSED_SPIRIT_1_ENTITY = register("projectjjk:grade_2_cursed_spirit_1_entity",
            class_1299.class_1300.method_5903(Grade2CursedSpirit1Entity::new, class_1311.field_6302).method_17687(1.5f, 1.5f).method_20815());

    public static final class_1299<Grade2CursedSpirit2Entity> GRADE_2_CURSED_SPIRIT_2_ENTITY = register("projectjjk:grade_2_cursed_spirit_2_entity",
            class_1299.class_1300.method_5903(Grade2CursedSpirit2Entity::new, class_1311.field_6302).method_17687(1.5f, 1.5f).method_20815());

    public static final class_1299<Grade1CursedSpirit1Entity> GRADE_1_CURSED_SPIRIT_1_ENTITY = register("projectjjk:grade_1_cursed_spirit_1_entity",
            class_1299.class_1300.method_5903(Grade1CursedSpirit1Entity::new,  class_1311.field_6302).method_17687(1.5f, 1.5f).method_20815());

    /**
     * GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY is the last field_6302 entry. The characters after it
     * return to field_17715 without method_20815.
     */
    public static final class_1299<GradeSpecialCursedSpirit1Entity> GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY = register("projectjjk:grade_special_cursed_spirit_1_entity",
            class_1299.class_1300.method_5903(GradeSpecialCursedSpirit1Entity::new, class_1311.field_6302).method_17687(1.5f, 1.5f).method_20815());

    /**
     * Most character entries pass 1f, 2f, the only entries whose second number is larger than the
     * first.
     */
    public static final class_1299<TodoAoiEntity> TODO_AOI_ENTITY = register("projectjjk:todo_aoi_entity",
            class_1299.class_1300.method_5903(TodoAoiEntity::new, class_1311.field_17715).method_17687(1f, 2f));

    public static final class_1299<GojoSatoruTeenEntity> GOJO_SATORU_TEEN_ENTITY = register("projectjjk:gojo_satoru_teen_entity",
            class_1299.class_1300.method_5903(GojoSatoruTeenEntity::new, class_1311.field_17715).method_17687(1f, 2f));

    public static final class_1299<KentoNanamiEntity> KENTO_NANAMI_ENTITY = register("projectjjk:kento_nanami_entity",
            class_1299.class_1300.method_5903(KentoNanamiEntity::new, class_1311.field_17715).method_17687(1f, 2f));

    public static final class_1299<NobaraKugisakiEntity> NOBARA_KUGISAKI_ENTITY = register("projectjjk:nobara_kugisaki_entity",
            class_1299.class_1300.method_5903(NobaraKugisakiEntity::new, class_1311.field_17715).method_17687(1f, 2f));

    /**
     * CHOSO_ENTITY is the one character given 1f, 1f rather than 1f, 2f.
     */
    public static final class_1299<ChosoEntity> CHOSO_ENTITY = register("projectjjk:choso_entity",
            class_1299.class_1300.method_5903(ChosoEntity::new, class_1311.field_17715).method_17687(1f, 1f));

    public static final class_1299<TogeInumakiEntity> TOGE_INUMAKI_ENTITY = register("projectjjk:toge_inumaki_entity",
            class_1299.class_1300.method_5903(TogeInumakiEntity::new, class_1311.field_17715).method_17687(1f, 2f));

    /**
     * QUEST_MERCHANT_ENTITY is the last field declared, so it is also the last registered when the
     * static initializer runs top to bottom.
     */
    public static final class_1299<QuestMerchantEntity> QUEST_MERCHANT_ENTITY = register("projectjjk:quest_merchant_entity",
            class_1299.class_1300.method_5903(QuestMerchantEntity::new, class_1311.field_17715).method_17687(1f, 2f));

}
