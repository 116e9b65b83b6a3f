/*
 * Registers MinesScreen as the screen factory for ModContent.MENU through class_3929.method_17542,
 * and forwards every MinesStatePayload received on the client to MinesScreen.receive, which
 * applies or stores it.
 */
package de.fentanix.tntmines.client;

import de.fentanix.tntmines.MinesStatePayload;
import de.fentanix.tntmines.ModContent;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public final class TntMinesClient implements ClientModInitializer {

   @Override
   public void onInitializeClient() {
      class_3929.method_17542(ModContent.MENU, MinesScreen::new);
      ClientPlayNetworking.registerGlobalReceiver(
            MinesStatePayload.TYPE,
            (payload, context) -> MinesScreen.receive(payload)
      );
   }
}
