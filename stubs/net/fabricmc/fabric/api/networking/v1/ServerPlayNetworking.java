// Stand-in for Fabric API's ServerPlayNetworking: a payload goes through its codec to the client's receiver.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return player.isConnected() && PayloadTypeRegistry.playS2C().codec(id) != null && ClientPlayNetworking.canReceive(id);
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered");
        }
        class_9129 buf = new class_9129(Unpooled.buffer());
        codec.encode(buf, payload);
        if (player.isConnected()) {
            // Here the payload is decoded at once and handed to the in-process client; no network
            // connection carries it.
            ClientPlayNetworking.receive(codec.decode(buf));
        }
    }
}
