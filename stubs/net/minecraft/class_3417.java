// Stand-in for Minecraft's SoundEvents (class_3417): the sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_6880<class_3414> field_15015 = new class_6880<>(of("ui.button.click"));
    public static final class_6880<class_3414> field_14622 = new class_6880<>(of("block.note_block.pling"));
    public static final class_3414 field_14627 = of("entity.experience_orb.pickup");
    public static final class_3414 field_14709 = of("entity.player.levelup");
    public static final class_3414 field_14833 = of("block.anvil.land");
    public static final class_3414 field_15079 = of("entity.tnt.primed");
    public static final class_3414 field_26980 = of("block.amethyst_block.chime");

    /**
     * Not registered anywhere, unlike Minecraft, which puts each in the sound event registry.
     */
    private static class_3414 of(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }
}
