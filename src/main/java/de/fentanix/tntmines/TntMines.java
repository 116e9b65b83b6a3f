/*
 * Mod entry point: onInitialize loads the config, triggers the registrations in ModContent,
 * registers MinesStatePayload as a server-to-client type, starts the scheduler and hooks player
 * disconnects.
 */
package de.fentanix.tntmines;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TntMines implements ModInitializer {
    public static final String MOD_ID = "tntmines";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    /**
     * Pairs MOD_ID with the given path, and ModContent builds its mines_table, mine and main ids
     * through it.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        MinesConfig.load();
        ModContent.init();
        PayloadTypeRegistry.playS2C().register(MinesStatePayload.TYPE, MinesStatePayload.CODEC);
        ServerScheduler.init();
        // Settle an open mines game when its player disconnects
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.field_14140;
            // Only a MinesMenu held in field_7512 is settled; any other open menu is left alone.
            if (player.field_7512 instanceof MinesMenu menu) {
                menu.settle(player);
            }
        });
    }
}
