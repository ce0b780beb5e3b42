/*
 * Declares the mod's sound constants, each built by registerSound while the class initializes, so
 * every field is registered the first time ModSounds is loaded. registerSounds registers nothing
 * itself. Calling it from mod setup triggers class initialization, which runs every field
 * initializer once, in declaration order. Each field's string becomes the path of an identifier in
 * the projectjjk namespace, so the string, not the field name, is what lookups by id use.
 */
package net.zaldadex.sound;

import net.zaldadex.ProjectJJK;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    public static class_3414 BLACK_FLASH_IMPACT = registerSound("black_flash_impact");
    public static class_3414 BLACK_FLASH_IMPACT2 = registerSound("black_flash_impact2");

    public static class_3414 EXPLODE = registerSound("explode");
    public static class_3414 IMPLODE = registerSound("implode");
    public static class_3414 SIZZLE = registerSound("sizzle");
    public static class_3414 GOO_FOLEY = registerSound("goo_foley");

    public static class_3414 CLAP = registerSound("clap");
    public static class_3414 CLAP2 = registerSound("clap2");

    public static class_3414 SPLASH = registerSound("splash_liquid");
    public static class_3414 CURSED_SPEECH_SCREECH = registerSound("cursed_speech_screech");
    public static class_3414 SNAP = registerSound("snap");

    public static class_3414 SPIRIT_SOUND1 = registerSound("spirit_sound1");
    public static class_3414 SPIRIT_SOUND2 = registerSound("spirit_sound2");
    public static class_3414 SPIRIT_SOUND3 = registerSound("spirit_sound3");
    public static class_3414 SPIRIT_SOUND4 = registerSound("spirit_sound4");
    public static class_3414 SPIRIT_SOUND5 = registerSound("spirit_sound5");
    public static class_3414 SPIRIT_SOUND6 = registerSound("spirit_sound6");
    public static class_3414 SPIRIT_SOUND7 = registerSound("spirit_sound7");
    public static class_3414 SPIRIT_SOUND8 = registerSound("spirit_sound8");
    public static class_3414 SPIRIT_SOUND9 = registerSound("spirit_sound9");
    public static class_3414 SPIRIT_SCREAM = registerSound("spirit_scream");

    public static class_3414 WHOOSH_HIT = registerSound("whoosh_hit");
    public static class_3414 WHOOSH1 = registerSound("whoosh1");
    public static class_3414 LASER_BLAST = registerSound("laser_blast");
    public static class_3414 CINEMATIC_WHOOSH = registerSound("cinematic_whoosh");
    public static class_3414 LONG_WHOOSH = registerSound("long_whoosh");
    public static class_3414 SPELL_SHOT = registerSound("spell_shot");
    public static class_3414 DEEP_EXPLOSION = registerSound("deep_explosion");
    public static class_3414 WATER_SPLASH1 = registerSound("water_splash1");
    public static class_3414 CHIME = registerSound("chime");
    public static class_3414 MAGIC = registerSound("magic");
    public static class_3414 WHOOSH_POINTER = registerSound("whoosh_pointer");
    public static class_3414 WHOOSH_VORTEX = registerSound("whoosh_vortex");
    public static class_3414 WHOOSH_WHISTLE = registerSound("whoosh_whistle");

    public static class_3414 AEC_PURPLE_MIX = registerSound("aec_purple_mix");
    /**
     * The field names count 1 to 5 while the ids carry the 01v1 to 01v5 suffix, so code looking a
     * sound up by id must use these strings.
     */
    public static class_3414 AEC_WHOOSH_AIR_CLOTH_1 = registerSound("aec_whoosh_air_cloth_01v1");
    public static class_3414 AEC_WHOOSH_AIR_CLOTH_2 = registerSound("aec_whoosh_air_cloth_01v2");
    public static class_3414 AEC_WHOOSH_AIR_CLOTH_3 = registerSound("aec_whoosh_air_cloth_01v3");
    public static class_3414 AEC_WHOOSH_AIR_CLOTH_4 = registerSound("aec_whoosh_air_cloth_01v4");
    public static class_3414 AEC_WHOOSH_AIR_CLOTH_5 = registerSound("aec_whoosh_air_cloth_01v5");
    public static class_3414 AEC_BOOM_1 = registerSound("aec_boom_01v1");
    public static class_3414 AEC_BOOM_2 = registerSound("aec_boom_01v2");

    /**
     * Package-private, so only classes in this package can register through it. It builds an
     * identifier from the fixed projectjjk namespace and id, creates the value with
     * class_3414.method_47908, and registers it in class_7923.field_41172 under a second, equal
     * identifier. The object returned by method_10230 is what the field holds. Each id becomes a
     * registry key, so ids must be unique within this class.
     */
    static class_3414 registerSound(String id) {
        class_2960 identifier = class_2960.method_60655("projectjjk", id);
        class_3414 soundEvent = class_3414.method_47908(identifier);
        return class_2378.method_10230(class_7923.field_41172, class_2960.method_60655("projectjjk", id), soundEvent);
    }

    /**
     * Only logs; calling it makes sure ModSounds has been loaded, which is what runs every
     * registration above.
     */
    public static void registerSounds() {
        ProjectJJK.LOGGER.info("Initializing sounds...");
    }
}
