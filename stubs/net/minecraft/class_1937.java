// Stand-in for Minecraft 1.20.1's World (intermediary class_1937): its time, its players and what lies on the
// ground; sounds and particles are no-ops, as nothing is rendered or played here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    public final boolean field_9236;
    private long time;
    private final List<class_1657> players = new ArrayList<>();
    private final List<class_1799> droppedItems = new ArrayList<>();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public long method_8510() { return time; }

    public List<class_1657> getPlayers() { return players; }

    public List<class_1799> getDroppedItems() { return droppedItems; }

    public void method_43128(class_1657 except, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {}

    public void method_8406(class_2398 particle, double x, double y, double z, double vx, double vy, double vz) {}

    /** One game tick: the players tick, then time moves on. */
    public void tick() {
        players.forEach(class_1309::tick);
        time++;
    }
}
