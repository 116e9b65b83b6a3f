// Stand-in for Minecraft's Items (class_1802): the two items the mod names.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8477 = register("diamond", false);
    public static final class_1792 field_8626 = register("tnt", true);

    private static class_1792 register(String path, boolean block) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        class_1792.class_1793 settings = new class_1792.class_1793().method_63686(key);
        // Plain item even for tnt; Minecraft's is a block item.
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(block ? settings.method_63685() : settings));
    }
}
