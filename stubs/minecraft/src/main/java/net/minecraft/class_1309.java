// Stand-in for Minecraft's LivingEntity (class_1309).
package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;

/** A living entity in a world; it can lie down and wake up. */
public class class_1309 {
    private final UUID uuid = UUID.randomUUID();
    private final class_3218 world;
    public boolean alive = true;

    public class_1309(class_3218 world) {
        this.world = world;
    }

    public boolean method_5805() {
        return alive;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    /** Lies down in a bed. */
    public void sleep() {
        EntitySleepEvents.START_SLEEPING.listeners.forEach(l -> l.accept(this, new class_2338()));
    }

    public void wakeUp() {
        EntitySleepEvents.STOP_SLEEPING.listeners.forEach(l -> l.accept(this, new class_2338()));
    }
}
