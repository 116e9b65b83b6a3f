// Stand-in for Minecraft's ScreenHandlerType (class_3917); the only kind here is Fabric's ExtendedScreenHandlerType.
package net.minecraft;

public abstract class class_3917<T extends class_1703> {
}
