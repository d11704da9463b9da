// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    /**
     * Settable here; Minecraft sets its user once at startup.
     */
    public User user;

    public static Minecraft getInstance() { return INSTANCE; }

    public User getUser() { return user; }
}
