/*
 * Mod entry point: it loads the config first, so the settings exist even when Tensura is absent.
 * It then registers the gamerules and reflective hooks only when a mod with id tensura is loaded.
 * id() builds identifiers in this mod's namespace.
 */
package elletec.tensurarealisticepregen;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TensuraRealisticEPRegen implements ModInitializer {
    public static final String MOD_ID = "tensura_realistic_ep_regen";
    /**
     * This shared logger is used by the config, rule and compat classes for their warnings and
     * failures.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        RegenConfig.load();
        if (!FabricLoader.getInstance().isModLoaded("tensura")) {
            LOGGER.info("Tensura not found - Tensura Realistic EP Regen is inactive.");
            return;
        }
        RegenRules.register();
        TensuraCompat.init();
        LOGGER.info("Tensura found - realistic EP regen active.");
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
