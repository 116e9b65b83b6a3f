// Stand-in for Minecraft's ServerPlayerEntity (class_3222): opens handlers and their screens on the connected client.
package net.minecraft;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

public class class_3222 extends class_1657 {
    private int syncId;

    public class_3222(class_3218 world, String name, double x, double y, double z) {
        super(world, name, x, y, z);
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }

    public boolean isConnected() {
        class_636 connection = class_310.method_1551().field_1761;
        return connection != null && connection.player == this;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_17355(class_3908 factory) {
        // Always closes the open handler; Minecraft closes it only when it is not the player's own
        // inventory.
        method_7346();
        syncId = syncId % 100 + 1;
        field_7512 = factory.createMenu(syncId, method_31548(), this);
        if (factory instanceof ExtendedScreenHandlerFactory<?> extended && isConnected()) {
            ((ExtendedScreenHandlerType) field_7512.type).open(syncId, extended.getScreenOpeningData(this), factory.method_5476());
        }
    }

    @Override
    public void method_7346() {
        super.method_7346();
        if (isConnected()) {
            class_310 client = class_310.method_1551();
            client.field_1755 = null;
            client.player.method_7346();
        }
    }
}
