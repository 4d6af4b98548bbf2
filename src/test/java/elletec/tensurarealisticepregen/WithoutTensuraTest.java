/*
 * Runs every main entrypoint against a fresh config folder and checks that startup writes the
 * config file yet registers no gamerule, while a later explicit RegenRules.register() still files
 * the magicule rule.
 */
package elletec.tensurarealisticepregen;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1928;
import org.junit.jupiter.api.Test;

/** Run by its own surefire execution, with the Tensura stand-in left off the classpath. */
class WithoutTensuraTest {
    @Test
    void startWritesTheConfigAndRegistersNothing() throws Exception {
        Path config = Path.of("config", "tensura_realistic_ep_regen.json");
        // Deleting first means the exists check below can only pass if this run wrote the file.
        Files.deleteIfExists(config);
        FabricLoader.getInstance().runMainEntrypoints();
        assertTrue(Files.exists(config));
        assertTrue(class_1928.KEYS.isEmpty());

        RegenRules.register();
        assertSame(class_1928.class_5198.field_24094, RegenRules.MAGICULE.category());
    }
}
