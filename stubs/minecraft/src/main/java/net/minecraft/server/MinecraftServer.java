// Stand-in for Minecraft's dedicated server.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

/** The server: its gamerules, players, one world and tick count. */
public class MinecraftServer {
    private final class_1928 gameRules = new class_1928();
    private final class_3324 playerManager = new class_3324();
    public final class_3218 world = new class_3218(this);
    private int ticks;

    public class_1928 method_3767() {
        return gameRules;
    }

    public int method_3780() {
        return ticks;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void start() {
        ServerLifecycleEvents.SERVER_STARTED.listeners.forEach(l -> l.accept(this));
    }

    /** Runs n ticks; each moves both of the world's clocks on by one. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            ticks++;
            world.time++;
            world.timeOfDay++;
            ServerTickEvents.END_SERVER_TICK.listeners.forEach(l -> l.accept(this));
        }
    }

    /** Skips the night as sleeping does: the time of day jumps to the next morning. */
    public void skipNight() {
        world.timeOfDay = (world.timeOfDay / 24000 + 1) * 24000;
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.listeners.forEach(l -> l.accept(this));
    }
}
