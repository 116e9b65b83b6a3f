// Stand-in for Minecraft's SoundManager (class_1144): client sounds go to the log.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1109 sound) {
        class_1937.log("client sound %s, pitch %.2f", sound.sound().id(), sound.pitch());
    }
}
