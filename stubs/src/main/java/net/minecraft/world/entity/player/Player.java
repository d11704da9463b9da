// Stand-in for Minecraft; it prints and keeps a player's messages.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;

public abstract class Player {
    public final List<Component> messages = new ArrayList<>();
    private boolean shiftKeyDown;

    /**
     * A plain field here; Minecraft reads it from the entity's synced flags.
     */
    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
        messages.add(message);
    }
}
