/*
 * Registers the mod's content when the class initializes: a block and its item under the same
 * mines_table id, the MinesMenu type, and a creative tab showing the item, plus a MINE_DAMAGE key.
 * Static fields initialize in textual order, so each may use only the fields above it. init() is
 * called from TntMines.onInitialize, and that first call is what runs these registrations.
 */
package de.fentanix.tntmines;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_3620;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class ModContent {
    public static final class_5321<class_2248> TABLE_BLOCK_KEY = class_5321.method_29179(
        class_7924.field_41254,
        TntMines.id("mines_table")
    );
    public static final class_5321<class_1792> TABLE_ITEM_KEY = class_5321.method_29179(
        class_7924.field_41197,
        TntMines.id("mines_table")
    );
    public static final class_5321<class_8110> MINE_DAMAGE = class_5321.method_29179(
        class_7924.field_42534,
        TntMines.id("mine")
    );
    /**
     * The properties are given TABLE_BLOCK_KEY, the same key the block is registered under, so the
     * two agree.
     */
    public static final MinesTableBlock TABLE = class_2378.method_39197(
        class_7923.field_41175,
        TABLE_BLOCK_KEY,
        new MinesTableBlock(class_4970.class_2251.method_9637()
            .method_63500(TABLE_BLOCK_KEY)
            .method_31710(class_3620.field_16020)
            .method_9629(2.5F, 1200.0F)
            .method_9626(class_2498.field_11547))
    );
    /**
     * Wraps TABLE, so this field must stay below TABLE's declaration or it would receive null.
     */
    public static final class_1747 TABLE_ITEM = class_2378.method_39197(
        class_7923.field_41178,
        TABLE_ITEM_KEY,
        new class_1747(TABLE, new class_1792.class_1793().method_63686(TABLE_ITEM_KEY).method_63685())
    );
    /**
     * Client-side factory: data is the position decoded with class_2338.field_48404 from what
     * MinesTableBlock.Provider.getScreenOpeningData sent, so the client menu gets the same block
     * position as the server one.
     */
    public static final class_3917<MinesMenu> MENU = class_2378.method_10230(
        class_7923.field_41187,
        TntMines.id("mines_table"),
        new ExtendedScreenHandlerType<>((syncId, inventory, data) -> new MinesMenu(syncId, inventory, data), class_2338.field_48404)
    );
    /**
     * The icon and entries lambdas read TABLE_ITEM only when they are called, and the tab lists
     * that one item.
     */
    public static final class_1761 TAB = class_2378.method_39197(
        class_7923.field_44687,
        class_5321.method_29179(class_7924.field_44688, TntMines.id("main")),
        FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemGroup.tntmines"))
            .method_47320(() -> new class_1799(TABLE_ITEM))
            .method_47317((itemDisplayParameters, output) -> output.method_45421(TABLE_ITEM))
            .method_47324()
    );

    private ModContent() {
    }

    /**
     * Also adds TABLE_ITEM to the field_40197 group, so the item shows up there as well as in the
     * mod's own TAB.
     */
    static void init() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197)
            .register(entries -> entries.method_45421(TABLE_ITEM));
    }
}
