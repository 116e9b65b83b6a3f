// Stand-in for Minecraft's DamageType (class_8110): only a type here, the types are data.
package net.minecraft;

public final class class_8110 {
    private class_8110() {
    }
}
