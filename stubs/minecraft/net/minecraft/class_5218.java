// Stand-in for Minecraft's WorldSavePath (intermediary class_5218): a path relative to the world folder.
package net.minecraft;

public class class_5218 {
    public static final class_5218 field_24188 = new class_5218("."); // ROOT

    private final String relativePath;

    private class_5218(String relativePath) { this.relativePath = relativePath; }

    public String getRelativePath() { return relativePath; }
}
