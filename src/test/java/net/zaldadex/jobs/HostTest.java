package net.zaldadex.jobs;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.standin.host.Host;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Each test class runs in its own JVM (see the Surefire settings) with one started host: mod loaded, player joined. */
public abstract class HostTest {
    @TempDir
    static Path dir;
    protected static Host host;

    @BeforeAll
    static void startHost() throws Exception {
        Path packs = Path.of(HostTest.class.getResource("/world").toURI()); // the world's datapacks
        try (var files = Files.walk(packs)) {
            for (Path p : files.toList()) Files.copy(p, dir.resolve("world").resolve(packs.relativize(p).toString()));
        }
        host = Host.start(dir.resolve("world"), dir.resolve("config"));
        for (class_3218 world : host.server.method_3738()) world.method_8450().set(class_1928.field_19390, false); // no natural monsters in the way
    }

    @AfterAll
    static void stopHost() {
        if (host.running()) host.quit();
    }
}
