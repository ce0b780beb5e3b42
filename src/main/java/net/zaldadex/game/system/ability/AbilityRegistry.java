/*
 * Builds one shared table from string ids to ability instances when the class is first loaded, and
 * answers lookups against it. Each public string constant is an id used twice: as the map key and
 * as the first constructor argument of its ability, so an instance's own id always equals its key.
 * Every ability is created once in the static initializer with its numeric settings, a LEARNED or
 * INNATE type, and a texture location in the projectjjk namespace. Other code, such as the grade
 * methods in Learnable, names abilities only through these constants and resolves them with the
 * lookup methods.
 */
package net.zaldadex.game.system.ability;

import java.util.HashMap;
import java.util.Map;

import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.BloodControl;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.BloodHardening;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.Convergence;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.CrimsonBinding;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.FlowingRedScale;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.PiercingBlood;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.SlicingExorcism;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.Supernova;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.WingKing;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.holder_abilities.BloodManipulation;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.holder_abilities.BloodUtility;
import net.zaldadex.game.system.ability.technique.innate.boogie_woogie.DisplacementBurst;
import net.zaldadex.game.system.ability.technique.innate.boogie_woogie.PhantomApplause;
import net.zaldadex.game.system.ability.technique.innate.boogie_woogie.Showmaker;
import net.zaldadex.game.system.ability.technique.innate.boogie_woogie.SixthSense;
import net.zaldadex.game.system.ability.technique.innate.boogie_woogie.SpatialSwap;
import net.zaldadex.game.system.ability.technique.innate.cursed_speech.BlastAway;
import net.zaldadex.game.system.ability.technique.innate.cursed_speech.CrumbleAway;
import net.zaldadex.game.system.ability.technique.innate.cursed_speech.DontMove;
import net.zaldadex.game.system.ability.technique.innate.cursed_speech.Explode;
import net.zaldadex.game.system.ability.technique.innate.cursed_speech.GetTwisted;
import net.zaldadex.game.system.ability.technique.innate.limitless.Blue;
import net.zaldadex.game.system.ability.technique.innate.limitless.BlueMastery;
import net.zaldadex.game.system.ability.technique.innate.limitless.Infinity;
import net.zaldadex.game.system.ability.technique.innate.limitless.Purple;
import net.zaldadex.game.system.ability.technique.innate.limitless.PurpleSpark;
import net.zaldadex.game.system.ability.technique.innate.limitless.Red;
import net.zaldadex.game.system.ability.technique.innate.limitless.RedMastery;
import net.zaldadex.game.system.ability.technique.innate.limitless.SixEyes;
import net.zaldadex.game.system.ability.technique.innate.ratio_technique.Collapse;
import net.zaldadex.game.system.ability.technique.innate.ratio_technique.Overtime;
import net.zaldadex.game.system.ability.technique.innate.ratio_technique.Ratio;
import net.zaldadex.game.system.ability.technique.innate.ratio_technique.SwiftStrike;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.HairpinEnlargement;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.HairpinExplosion;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.NailBindCurse;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.PiercingNail;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.Resonance;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.ResonantRemains;
import net.zaldadex.game.system.ability.technique.learnable.BlackFlash;
import net.zaldadex.game.system.ability.technique.learnable.Counter;
import net.zaldadex.game.system.ability.technique.learnable.Dash;
import net.zaldadex.game.system.ability.technique.learnable.FinalitysEdge;
import net.zaldadex.game.system.ability.technique.learnable.FlashStep;
import net.zaldadex.game.system.ability.technique.learnable.Guard;
import net.zaldadex.game.system.ability.technique.learnable.HeavyBlow;
import net.zaldadex.game.system.ability.technique.learnable.PowerPunch;
import net.zaldadex.game.system.ability.technique.learnable.PummelBarrage;
import net.zaldadex.game.system.ability.technique.learnable.ReverseCursedTechnique;
import net.zaldadex.game.system.ability.technique.learnable.Uppercut;
import net.zaldadex.game.system.ability.technique.learnable.ZenithFocus;
import net.minecraft.class_2960;

/**
 * All members are static and each ability is built exactly once, so every caller that looks up an
 * id gets the same Ability object and shares whatever state that object keeps.
 */
public class AbilityRegistry {

    /**
     * Ids of abilities registered with AbilityType.LEARNED. Each value is a map key, so it must
     * differ from every other constant here; a repeated value would make the later put replace the
     * earlier ability without any error.
     */
    public static final String POWER_PUNCH = "power_punch";
    public static final String BLACK_FLASH = "black_flash";
    public static final String PUMMEL_BARRAGE = "pummel_barrage";
    public static final String UPPERCUT = "uppercut";
    public static final String COUNTER = "counter";
    public static final String HEAVY_BLOW = "heavy_blow";
    public static final String ZENITH_FOCUS = "zenith_focus";
    public static final String REVERSE_CURSED_TECHNIQUE = "reverse_cursed_technique";
    public static final String FLASH_STEP = "flash_step";
    public static final String DASH = "dash";
    public static final String FINALITYS_EDGE = "finalitys_edge";
    public static final String GUARD = "guard";

    // Innate
    public static final String CRUMBLE_AWAY = "crumble_away";
    /**
     * Cursed speech ids, whose classes come from the innate cursed_speech package and whose
     * textures sit under innate/cursed_speech/.
     */
    public static final String BLAST_AWAY = "blast_away";
    public static final String EXPLODE = "explode";
    public static final String DONT_MOVE = "dont_move";
    public static final String GET_TWISTED = "get_twisted";

    /**
     * Limitless ids, backed by classes in the innate limitless package and textures under
     * innate/limitless/.
     */
    public static final String INFINITY = "infinity";
    public static final String SIX_EYES = "six_eyes";
    public static final String RED = "red";
    public static final String BLUE = "blue";
    public static final String PURPLE = "purple";
    public static final String BLUE_MASTERY = "blue_mastery";
    public static final String RED_MASTERY = "red_mastery";
    public static final String PURPLE_SPARK = "purple_spark";

    /**
     * Boogie woogie ids, with textures under innate/boogie_woogie/.
     */
    public static final String SPATIAL_SWAP = "spatial_swap";
    public static final String DISPLACEMENT_BURST = "displacement_burst";
    public static final String SIXTH_SENSE = "sixth_sense";
    public static final String SHOWMAKER = "showmaker";
    public static final String PHANTOM_APPLAUSE = "phantom_applause";

    /**
     * Straw doll ids: the classes live in the straw_doll_technique package, but their textures are
     * under innate/straw_doll/, so a texture move must follow that folder name rather than the
     * package name.
     */
    public static final String RESONANCE = "resonance";
    public static final String PIERCING_NAIL = "piercing_nail";
    public static final String HAIRPIN_ENLARGEMENT = "hairpin_enlargement";
    public static final String HAIRPIN_EXPLOSION = "hairpin_explosion";
    public static final String NAIL_BIND_CURSE = "nail_bind_curse";
    public static final String RESONANT_REMAINS = "resonant_remains";

    /**
     * Ratio technique ids: the classes are in ratio_technique, while the texture folder is
     * innate/ratio/.
     */
    public static final String COLLAPSE = "collapse";
    public static final String OVERTIME = "overtime";
    public static final String SWIFT_STRIKE = "swift_strike";
    public static final String RATIO = "ratio";

    /**
     * Blood manipulation ids; BLOOD_MANIPULATION and BLOOD_UTILITY are backed by classes from the
     * holder_abilities subpackage rather than the main blood_manipulation package.
     */
    public static final String BLOOD_CONTROL = "blood_control";
    /**
     * Declared here but registered near the end of the static block; the order of put calls has no
     * effect on lookups, and a HashMap does not keep insertion order for iteration either.
     */
    public static final String BLOOD_MANIPULATION = "blood_manipulation";
    public static final String PIERCING_BLOOD = "piercing_blood";
    public static final String WING_KING = "wing_king";
    public static final String SUPERNOVA = "supernova";
    public static final String FLOWING_RED_SCALE = "flowing_red_scale";
    public static final String CONVERGENCE = "convergence";
    public static final String BLOOD_HARDENING = "blood_hardening";
    public static final String CRIMSON_BINDING = "crimson_binding";
    public static final String SLICING_EXORCISM = "slicing_exorcism";
    public static final String BLOOD_UTILITY = "blood_utility";

    /**
     * Keyed by the id constants above and filled only by the static block below. As a HashMap it
     * has no defined iteration order, and looking up a null or unknown key is a plain miss. It is
     * not wrapped, so getAbilityMap exposes this very object.
     */
    private static final Map < String, Ability > ABILITY_MAP = new HashMap < > ();

    static {
        // Texture locations are built from the projectjjk namespace plus a path that mirrors the
        // ability's group; for learned abilities that path is
        // textures/abilities/learnable/<id>.png.
        ABILITY_MAP.put(POWER_PUNCH, new PowerPunch(POWER_PUNCH, 3, 1, 5, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/learnable/power_punch.png")));
        // BlackFlash receives seven numeric settings, more than any other entry.
        ABILITY_MAP.put(BLACK_FLASH, new BlackFlash(BLACK_FLASH, 0, 0, 0, 5, 2, 8, 15, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/learnable/black_flash.png")));
        ABILITY_MAP.put(PUMMEL_BARRAGE, new PummelBarrage(PUMMEL_BARRAGE, 1, 4, 15, 15, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/learnable/pummel_barrage.png")));
        ABILITY_MAP.put(UPPERCUT, new Uppercut(UPPERCUT, 1, 3, 10, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/learnable/uppercut.png")));
        ABILITY_MAP.put(COUNTER, new Counter(COUNTER, 1, 8, 20, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/learnable/counter.png")));
        ABILITY_MAP.put(HEAVY_BLOW, new HeavyBlow(HEAVY_BLOW, 4, 10, 30, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/learnable/heavy_blow.png")));
        ABILITY_MAP.put(ZENITH_FOCUS, new ZenithFocus(ZENITH_FOCUS, 0, 0, 0, 30, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/learnable/zenith_focus.png")));
        // Entries built with only zero settings, such as ReverseCursedTechnique and FlashStep,
        // still get a full map entry, so abilityExists and getAbilityByIdentifier treat them like
        // any other ability.
        ABILITY_MAP.put(REVERSE_CURSED_TECHNIQUE, new ReverseCursedTechnique(REVERSE_CURSED_TECHNIQUE, 0, 0, 0, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/learnable/reverse_cursed_technique.png")));
        ABILITY_MAP.put(FLASH_STEP, new FlashStep(FLASH_STEP, 0, 0, 0, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/learnable/flash_step.png")));
        // Dash takes its icon from textures/abilities/cd.png, outside the learnable folder used by
        // the other learned entries.
        ABILITY_MAP.put(DASH, new Dash(DASH, 0, 10, 0, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/cd.png")));
        ABILITY_MAP.put(FINALITYS_EDGE, new FinalitysEdge(FINALITYS_EDGE, 1, 20, 60, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/learnable/finalitys_edge.png")));
        ABILITY_MAP.put(GUARD, new Guard(GUARD, 0, 3, 0, 60, Ability.AbilityType.LEARNED,
                class_2960.method_60655("projectjjk", "textures/abilities/learnable/guard.png")));
        // Innate entries start here; each passes AbilityType.INNATE and a texture under
        // textures/abilities/innate/ followed by its technique folder.
        ABILITY_MAP.put(CRUMBLE_AWAY, new CrumbleAway(CRUMBLE_AWAY, 15, 25, 100, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/cursed_speech/crumble_away.png")));
        ABILITY_MAP.put(BLAST_AWAY, new BlastAway(BLAST_AWAY, 3, 15, 50, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/cursed_speech/blast_away.png")));
        ABILITY_MAP.put(EXPLODE, new Explode(EXPLODE, 5, 20, 80, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/cursed_speech/explode.png")));
        // DontMove takes four numbers, where the other cursed speech entries take three.
        ABILITY_MAP.put(DONT_MOVE, new DontMove(DONT_MOVE, 0, 30, 100, 3, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/cursed_speech/dont_move.png")));
        ABILITY_MAP.put(GET_TWISTED, new GetTwisted(GET_TWISTED, 8, 15, 20, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/cursed_speech/get_twisted.png")));
        ABILITY_MAP.put(INFINITY, new Infinity(INFINITY, 0, 5, 0, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/limitless/infinity.png")));
        ABILITY_MAP.put(SIX_EYES, new SixEyes(SIX_EYES, 0, 35, 35, 1, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/limitless/six_eyes.png")));
        // Red and Blue take four numbers each, while Purple below takes three.
        ABILITY_MAP.put(RED, new Red(RED, 15, 16, 200, 8, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/limitless/red.png")));
        ABILITY_MAP.put(BLUE, new Blue(BLUE, 4, 8, 100, 10, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/limitless/blue.png")));
        ABILITY_MAP.put(PURPLE, new Purple(PURPLE, 80, 40, 600, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/limitless/purple.png")));
        ABILITY_MAP.put(BLUE_MASTERY, new BlueMastery(BLUE_MASTERY, 10, 8, 100, 5, 5, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/limitless/blue_mastery.png")));
        // RedMastery repeats Red's first three numbers (15, 16, 200) and has no fourth.
        ABILITY_MAP.put(RED_MASTERY, new RedMastery(RED_MASTERY, 15, 16, 200, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/limitless/red_mastery.png")));
        // PurpleSpark differs from Purple only in its first number, 40 instead of 80.
        ABILITY_MAP.put(PURPLE_SPARK, new PurpleSpark(PURPLE_SPARK, 40, 40, 600, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/limitless/purple_spark.png")));
        ABILITY_MAP.put(SPATIAL_SWAP, new SpatialSwap(SPATIAL_SWAP, 0, 1, 25, 30, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/boogie_woogie/spatial_swap.png")));
        ABILITY_MAP.put(DISPLACEMENT_BURST, new DisplacementBurst(DISPLACEMENT_BURST, 0, 1, 80, 40, 10, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/boogie_woogie/displacement_burst.png")));
        // SixthSense starts with the same four numbers as SixEyes (0, 35, 35, 1) and adds a fifth,
        // 25.
        ABILITY_MAP.put(SIXTH_SENSE, new SixthSense(SIXTH_SENSE, 0, 35, 35, 1, 25, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/boogie_woogie/sixth_sense.png")));
        ABILITY_MAP.put(SHOWMAKER, new Showmaker(SHOWMAKER, 12, 12, 35, 10, 10, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/boogie_woogie/showmaker.png")));
        ABILITY_MAP.put(PHANTOM_APPLAUSE, new PhantomApplause(PHANTOM_APPLAUSE, 0, 20, 35, 15, 10, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/boogie_woogie/phantom_applause.png")));
        ABILITY_MAP.put(RESONANCE, new Resonance(RESONANCE, 20, 20, 100, 6, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/straw_doll/resonance.png")));
        // PiercingNail passes floats (0.5f, 1f) in its first two numeric positions, so its
        // constructor accepts fractional values there; NailBindCurse and Ratio also pass a float.
        ABILITY_MAP.put(PIERCING_NAIL, new PiercingNail(PIERCING_NAIL, 0.5f, 1f, 5, 1, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/straw_doll/piercing_nail.png")));
        ABILITY_MAP.put(HAIRPIN_ENLARGEMENT, new HairpinEnlargement(HAIRPIN_ENLARGEMENT, 12, 15, 15, 20, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/straw_doll/hairpin_enlargement.png")));
        ABILITY_MAP.put(HAIRPIN_EXPLOSION, new HairpinExplosion(HAIRPIN_EXPLOSION, 1, 12, 30, 10, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/straw_doll/hairpin_explosion.png")));
        ABILITY_MAP.put(NAIL_BIND_CURSE, new NailBindCurse(NAIL_BIND_CURSE, 0.5f, 10, 40, 10, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/straw_doll/nail_bind_curse.png")));
        ABILITY_MAP.put(RESONANT_REMAINS, new ResonantRemains(RESONANT_REMAINS, 0, 10, 35, 5, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/straw_doll/resonant_remains.png")));
        ABILITY_MAP.put(COLLAPSE, new Collapse(COLLAPSE, 12, 5, 20, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/ratio/collapse.png")));
        // Overtime takes six numeric settings, the most of any innate entry.
        ABILITY_MAP.put(OVERTIME, new Overtime(OVERTIME, 0, 60, 30, 20, 30, 75, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/ratio/overtime.png")));
        ABILITY_MAP.put(SWIFT_STRIKE, new SwiftStrike(SWIFT_STRIKE, 5, 5, 15, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/ratio/swift_strike.png")));
        // Ratio's fifth setting is the float 1.75f; the three before it are zero.
        ABILITY_MAP.put(RATIO, new Ratio(RATIO, 0, 0, 0, 10, 1.75f, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/ratio/ratio.png")));
        ABILITY_MAP.put(BLOOD_CONTROL, new BloodControl(BLOOD_CONTROL, 0, 0, 8, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/blood_manipulation/blood_control.png")));
        ABILITY_MAP.put(PIERCING_BLOOD, new PiercingBlood(PIERCING_BLOOD, 4, 12, 50, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/blood_manipulation/piercing_blood.png")));
        ABILITY_MAP.put(WING_KING, new WingKing(WING_KING, 0, 40, 60, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/blood_manipulation/wing_king.png")));
        ABILITY_MAP.put(SUPERNOVA, new Supernova(SUPERNOVA, 10, 0, 20, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/blood_manipulation/supernova.png")));
        ABILITY_MAP.put(FLOWING_RED_SCALE, new FlowingRedScale(FLOWING_RED_SCALE, 0, 0, 0, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/blood_manipulation/flowing_red_scale.png")));
        ABILITY_MAP.put(CONVERGENCE, new Convergence(CONVERGENCE, 0, 0, 0, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/blood_manipulation/convergence.png")));
        ABILITY_MAP.put(BLOOD_HARDENING, new BloodHardening(BLOOD_HARDENING, 0, 0, 0, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/blood_manipulation/blood_hardening.png")));
        ABILITY_MAP.put(CRIMSON_BINDING, new CrimsonBinding(CRIMSON_BINDING, 0, 12, 30, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/blood_manipulation/crimson_binding.png")));
        ABILITY_MAP.put(SLICING_EXORCISM, new SlicingExorcism(SLICING_EXORCISM, 12, 8, 20, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/blood_manipulation/slicing_exorcism.png")));
        // The two holder abilities are registered last and pass only zero settings; like every
        // other entry, they can be looked up by their constant.
        ABILITY_MAP.put(BLOOD_MANIPULATION, new BloodManipulation(BLOOD_MANIPULATION, 0, 0, 0, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/blood_manipulation/blood_manipulation.png")));
        ABILITY_MAP.put(BLOOD_UTILITY, new BloodUtility(BLOOD_UTILITY, 0, 0, 0, Ability.AbilityType.INNATE,
                class_2960.method_60655("projectjjk", "textures/abilities/innate/blood_manipulation/blood_utility.png")));
    }

    /**
     * Returns true only for ids put in by the static block. Matching is exact and case-sensitive,
     * so "Dash" or a null id gives false.
     */
    public static boolean abilityExists(String id) {
        return ABILITY_MAP.containsKey(id);
    }

    /**
     * Returns the shared instance stored under id, or null when id is null or not registered.
     * Nothing here throws for an unknown id, so callers must check for null before use.
     */
    public static Ability getAbilityByIdentifier(String id) {
        Ability abilityClass = ABILITY_MAP.get(id);
        if (abilityClass != null) {
            return abilityClass;
        }
        return null;
    }

    /**
     * Returns the live map itself, not a copy. A put or remove by any caller changes what
     * abilityExists and getAbilityByIdentifier report for every later call.
     */
    public static Map < String, Ability > getAbilityMap() {
        return ABILITY_MAP;
    }
}
