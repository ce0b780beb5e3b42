// Stand-in for Minecraft's DimensionType (intermediary class_2874): a registry value read from data/<ns>/dimension_type/*.json.
package net.minecraft;

public class class_2874 {
}
