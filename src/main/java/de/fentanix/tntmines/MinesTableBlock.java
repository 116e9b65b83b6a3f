/*
 * Defines a block whose use opens the mines menu and passes the block's position to it. Provider
 * is the Fabric extended factory: createMenu builds the MinesMenu with that position, and
 * getScreenOpeningData sends the same position so the factory registered as ModContent.MENU can
 * build its own MinesMenu from it.
 */
package de.fentanix.tntmines;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class MinesTableBlock extends class_2248 {
    /**
     * Built from the constructor reference and returned by method_53969.
     */
    public static final MapCodec<MinesTableBlock> CODEC = method_54094(MinesTableBlock::new);

    public record Provider(class_2338 pos) implements ExtendedScreenHandlerFactory<class_2338> {
        @Override
        public class_2561 method_5476() {
            return class_2561.method_43471("container.tntmines.mines_table");
        }

        @Override
        public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
            return new MinesMenu(containerId, inventory, pos, class_3914.method_17392(player.method_73183(), pos));
        }

        @Override
        public class_2338 getScreenOpeningData(class_3222 player) {
            // Read back by the class_2338.field_48404 codec given to ModContent.MENU, so this
            // value's type and that codec must stay matched.
            return pos;
        }
    }

    public MinesTableBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // The menu is opened only when level.method_8608() is false; either way the method returns
        // field_5812.
        if (!level.method_8608()) {
            player.method_17355(state.method_26196(level, pos));
        }

        return class_1269.field_5812;
    }

    @Override
    protected class_3908 method_17454(class_2680 state, class_1937 level, class_2338 pos) {
        return new Provider(pos.method_10062());
    }
}
