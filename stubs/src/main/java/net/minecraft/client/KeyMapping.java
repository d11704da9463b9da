// Stand-in for Minecraft: key mappings and the keyboard.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final int key;
    private int clicks;

    /**
     * Name and category are ignored here; Minecraft's KeyMapping keeps both.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) { this.key = key; }

    public static void click(int key) {
        for (KeyMapping mapping : ALL) if (mapping.key == key) mapping.clicks++;
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
