// Stand-in for Minecraft.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_H = 72;
    public static final int KEY_M = 77;

    /**
     * Minecraft's enum also has SCANCODE and MOUSE.
     */
    public enum Type { KEYSYM }
}
