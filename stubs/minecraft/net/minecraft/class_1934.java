// Stand-in for Minecraft's GameMode (intermediary class_1934).
package net.minecraft;

public enum class_1934 {
    field_9215("survival"), // SURVIVAL
    field_9220("creative"), // CREATIVE
    field_9216("adventure"), // ADVENTURE
    field_9219("spectator"); // SPECTATOR

    private final String id;

    class_1934(String id) { this.id = id; }

    public String method_8381() { return id; } // getName
}
