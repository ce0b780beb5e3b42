// Stand-in for Fabric Loader's FabricLoader (environment and folders, answered by the stand-in loader).
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.standin.StandInLoader;

/**
 * The config folder comes from the standin.configDir or standin.gameDir (default run) properties,
 * not from the launch's game directory as in Fabric Loader.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public EnvType getEnvironmentType() {
        return StandInLoader.isClient() ? EnvType.CLIENT : EnvType.SERVER;
    }

    public Path getConfigDir() {
        String configDir = System.getProperty("standin.configDir"); // set by the host's start
        Path dir = configDir != null ? Path.of(configDir) : Path.of(System.getProperty("standin.gameDir", "run")).resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }
}
