// Stand-in for Minecraft's NbtIo (intermediary class_2507): gzip-compressed NBT files, in class_2512's binary format.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_2507 {
    public static class_2487 method_30613(Path path, class_2505 tracker) throws IOException { // readCompressed
        try (InputStream in = Files.newInputStream(path)) { return class_2512.readCompressed(in); }
    }

    public static void method_30614(class_2487 nbt, Path path) throws IOException { // writeCompressed
        try (OutputStream out = Files.newOutputStream(path)) { class_2512.writeCompressed(nbt, out); }
    }
}
