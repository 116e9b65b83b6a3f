// Stand-in for Minecraft's server: one world, its players and the server tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_3218 world = new class_3218(this);
    public final List<class_3222> players = new ArrayList<>();
    private final class_3324 playerManager = new class_3324();

    public class_3324 method_3760() {
        return playerManager;
    }

    /** A player joins from the client. */
    public class_3222 join(String name, double x, double y, double z) {
        class_3222 player = new class_3222(world, name, x, y, z);
        players.add(player);
        class_310.method_1551().connect(player);
        return player;
    }

    /** The player leaves: the disconnect listeners run, then the open handler is closed. */
    public void leave(class_3222 player) {
        for (ServerPlayConnectionEvents.Disconnect listener : ServerPlayConnectionEvents.DISCONNECT.listeners()) {
            listener.onPlayDisconnect(new class_3244(player), this);
        }
        player.method_7346();
        players.remove(player);
        class_310.method_1551().disconnect();
    }

    public void tick() {
        // End-tick listeners run before the players' open handlers are checked or synced, unlike
        // Minecraft, where players tick inside the world tick, ahead of the END_SERVER_TICK
        // listeners.
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners()) {
            listener.onEndTick(this);
        }
        for (class_3222 player : List.copyOf(players)) {
            if (player.field_7512 != null && !player.field_7512.method_7597(player)) {
                player.method_7346();
            } else if (player.field_7512 != null) {
                player.field_7512.method_7623();
            }
        }
    }
}
