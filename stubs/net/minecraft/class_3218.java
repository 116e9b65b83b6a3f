// Stand-in for Minecraft's ServerWorld (class_3218).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server) {
        super(server);
    }

    public void method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Only logs and ignores spread and speed; Minecraft sends the particles to nearby players.
        log("particles %s x%d at %.1f %.1f %.1f", particle.id(), count, x, y, z);
    }
}
