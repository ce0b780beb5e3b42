// Stand-in for Minecraft's LootContextPredicateValidator (intermediary class_8944): collects condition errors.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_8944 {
    public final List<String> errors = new ArrayList<>();
}
