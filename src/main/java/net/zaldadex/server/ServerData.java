/*
 * Exposes the innate class list to server code by delegating straight to InnateClassRegistry.
 */
package net.zaldadex.server;

import java.util.ArrayList;

import net.zaldadex.game.system.class_selection.InnateClassRegistry;

public class ServerData {
    public static ArrayList<String> getInnateClasses() {
        return InnateClassRegistry.getInnateClasses();
    }
}
