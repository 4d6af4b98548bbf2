// Stand-in for the dedicated server's start: calls the mods' entrypoints, then runs the console.
package net.minecraft.server;

import java.util.Scanner;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1928;
import net.minecraft.class_3222;

/** Starts the server with one player and reads console lines from standard input. */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().runMainEntrypoints();
        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222(server.world);
        server.method_3760().method_14571().add(player);
        server.start();
        Scanner console = new Scanner(System.in);
        String line;
        while (console.hasNextLine() && !(line = console.nextLine().trim()).equals("stop")) {
            String[] words = line.split("\\s+");
            try {
                switch (words[0]) {
                    case "" -> { }
                    case "gamerule" -> {
                        class_1928.class_4313<?> key = class_1928.KEYS.get(words[1]);
                        if (key == null) throw new IllegalArgumentException("no gamerule " + words[1]);
                        if (words.length > 2) server.method_3767().set(key, Integer.parseInt(words[2]));
                        System.out.println(words[1] + " = " + server.method_3767().method_8356(key));
                    }
                    case "tick" -> server.tick(Integer.parseInt(words[1]));
                    case "sleep" -> {
                        player.sleep();
                        // Lying down, skipping the night and waking happen in one step here;
                        // Minecraft skips the night only after enough players have slept for a
                        // while.
                        server.skipNight();
                        player.wakeUp();
                    }
                    default -> throw new IllegalArgumentException("no command " + words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("Bad line: " + e + "; try gamerule <name> [<value>], tick <n>, sleep, stop");
            }
        }
        server.stop();
    }
}
