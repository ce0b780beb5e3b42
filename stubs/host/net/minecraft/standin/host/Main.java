// Stand-in for the game's launcher: starts the host, ticks it 20 times a second and reads input lines from stdin.
package net.minecraft.standin.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class Main {
    private Main() { }

    /** Arguments: [--world DIR] [--config DIR]; defaults target/run/world and target/run/config. */
    public static void main(String[] args) throws IOException {
        Path world = Path.of("target/run/world"), config = Path.of("target/run/config");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--world" -> world = Path.of(args[i + 1]);
                case "--config" -> config = Path.of(args[i + 1]);
                // Any other option stops start-up, unlike the game's own Main, which skips
                // unrecognised options; a lone last argument without a value is ignored.
                default -> throw new IllegalArgumentException("unknown argument " + args[i] + " (use --world DIR --config DIR)");
            }
        }
        Host host = Host.start(world, config);
        System.out.println("Joined " + host.player.method_37908().method_27983().method_29177() + " as Player; type lines, quit to stop.");
        host.startClock();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; host.running() && (line = in.readLine()) != null; ) {
            if (!line.isBlank()) System.out.println("> " + line.trim());
            host.run(line);
        }
        host.quit();
        System.out.flush();
        System.exit(0);
    }
}
