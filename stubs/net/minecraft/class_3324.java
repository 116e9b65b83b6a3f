// Stand-in for Minecraft's PlayerManager (class_3324): chat lines go to the log.
package net.minecraft;

public class class_3324 {
    public void method_43514(class_2561 message, boolean overlay) {
        class_1937.log("%s: %s", overlay ? "action bar" : "chat", message.getString());
    }
}
