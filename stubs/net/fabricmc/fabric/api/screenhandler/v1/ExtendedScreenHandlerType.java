// Stand-in for Fabric API's ExtendedScreenHandlerType: a handler type whose opening data goes to the client.
package net.fabricmc.fabric.api.screenhandler.v1;

import io.netty.buffer.Unpooled;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> codec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> codec) {
        this.factory = factory;
        this.codec = codec;
    }

    /** The client's side: the data goes through the codec, the client builds its handler and opens the screen. */
    public void open(int syncId, D data, class_2561 title) {
        class_9129 buf = new class_9129(Unpooled.buffer());
        codec.encode(buf, data);
        class_1657 player = class_310.method_1551().player;
        player.field_7512 = factory.create(syncId, player.method_31548(), codec.decode(buf));
        class_3929.open(player.field_7512, player.method_31548(), title);
    }

    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
