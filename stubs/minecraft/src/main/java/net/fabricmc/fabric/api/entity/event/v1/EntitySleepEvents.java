// Stand-in for the Fabric API's EntitySleepEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1309;
import net.minecraft.class_2338;

public final class EntitySleepEvents {
    private EntitySleepEvents() {}

    /**
     * Fabric types these by listener interfaces, not BiConsumer.
     */
    public static final Event<BiConsumer<class_1309, class_2338>> START_SLEEPING = new Event<>();
    public static final Event<BiConsumer<class_1309, class_2338>> STOP_SLEEPING = new Event<>();
}
