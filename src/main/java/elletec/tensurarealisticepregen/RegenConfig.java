/*
 * Keeps the mod's settings in one static instance that load() fills from a pretty-printed JSON
 * file in the loader's config directory. The file is parsed only if it exists, and a null parse
 * keeps the current instance. An interval below 1 is reset to 10, and the result is written back.
 * Any I/O or runtime failure is logged and leaves the instance as it stood at that point.
 */
package elletec.tensurarealisticepregen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class RegenConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("tensura_realistic_ep_regen.json");

    /**
     * This is the modulus applied to the server tick count for passive regen, so a value of zero
     * would throw on every tick.
     */
    public int passiveIntervalTicks = 10;
    public boolean disableTensuraWakeBonus = true;

    public static RegenConfig INSTANCE = new RegenConfig();

    public static void load() {
        try {
            if (Files.exists(FILE)) {
                RegenConfig loaded = GSON.fromJson(Files.readString(FILE), RegenConfig.class);
                if (loaded != null) INSTANCE = loaded;
            }
            // clamp to a safe minimum so a bad config can't break the tick loop
            if (INSTANCE.passiveIntervalTicks < 1) INSTANCE.passiveIntervalTicks = 10;
            // write back so new fields appear with their defaults
            Files.writeString(FILE, GSON.toJson(INSTANCE));
        } catch (IOException | RuntimeException e) {
            TensuraRealisticEPRegen.LOGGER.error("Failed to load config, using defaults", e);
        }
    }
}
