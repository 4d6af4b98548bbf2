// Stand-in for Minecraft's GameRules (class_1928) with its Key, IntRule, Type and Category.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** One server's gamerule values; a rule holds its default until set. */
public class class_1928 {
    /** Every registered rule, by name. */
    public static final Map<String, class_4313<?>> KEYS = new HashMap<>();

    private final Map<class_4313<?>, Integer> values = new HashMap<>();

    public int method_8356(class_4313<?> key) {
        return values.getOrDefault(key, key.type().defaultValue());
    }

    /** Sets a rule, refusing a value outside its bounds. */
    public void set(class_4313<?> key, int value) {
        if (value < key.type().min() || value > key.type().max()) {
            throw new IllegalArgumentException(value + " is outside " + key.type().min() + ".." + key.type().max());
        }
        values.put(key, value);
    }

    public record class_4313<T>(String name, class_5198 category, class_4314<T> type) {}

    /** The value of an int rule. */
    public static final class class_4312 {}

    public record class_4314<T>(int defaultValue, int min, int max) {}

    /** The header a rule is listed under. */
    public static final class class_5198 {
        /** Player. */
        public static final class_5198 field_24094 = new class_5198();
    }
}
