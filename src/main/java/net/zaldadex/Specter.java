package net.zaldadex;

import net.minecraft.class_2960;

/**
 * Common constants of the Specter particle engine. Server code reads them, so nothing here may
 * touch a client-only class.
 */
public class Specter {
    /**
     * "No behaviour". It is never registered, so a particle that names it gets no behaviour.
     */
    public static final class_2960 NONE_BEHAVIOR = class_2960.method_60655("projectjjk", "none");
}
