package net.zaldadex.data.interfaces;

/**
 * Guard state is a single flag that setGuarding writes and isGuarding reads.
 */
public interface IPlayerEntityData {
    boolean isGuarding();  // Get the guard status
    void setGuarding(boolean guarding);  // Set the guard status
}
