/*
 * JUnit tests that load the mod on the client before each test, press keys and break blocks
 * through SafeHarvestExample, and check players' messages oldest first. The Minecraft singleton
 * and the mod's static flags outlive single tests, so setup resets them each time.
 */
package com.alvera.safe_harvest;

import static com.alvera.safe_harvest.SafeHarvestExample.*;
import static com.mojang.blaze3d.platform.InputConstants.*;
import static org.junit.Assert.*;

import java.io.*;

import net.minecraft.client.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.*;

import org.junit.*;

public class SafeHarvestTest {
    private final Minecraft mc = Minecraft.getInstance();
    /**
     * A LocalPlayer breaking a sapling is not cancelled, as everythingElseBreaks shows, so breaks
     * use a ServerPlayer.
     */
    private final Player player = new ServerPlayer();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private ModContainer mod;

    @Before
    public void loadOnTheClient() throws ReflectiveOperationException {
        PrintStream err = System.err;
        // Stderr is redirected only while loading, so the log holds the setup output the first
        // test checks.
        System.setErr(new PrintStream(log, true));
        mc.user = new User("Dev");
        mc.player = new LocalPlayer();
        mod = load(Dist.CLIENT);
        System.setErr(err);
        SafeHarvestMod.safeHarvestMode = true;
        SafeHarvestMod.showMessages = true;
    }

    private static void said(Player player, String key) {
        // remove(0) takes the oldest message and throws if there is none; the translatable
        // component returns its key.
        assertEquals("message.safe_harvest." + key, player.messages.remove(0).getString());
    }

    @Test
    public void loadsTheClientPartsOnTheClientOnly() throws Exception {
        assertTrue(new String(getClass().getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes())
                .contains("modId=\"" + SafeHarvestMod.MOD_ID + "\""));
        assertTrue(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(mod, null) instanceof ConfigurationScreen);
        // A server load registers no config screen but still protects blocks.
        mod = load(Dist.DEDICATED_SERVER);
        assertFalse(mod.getCustomExtension(IConfigScreenFactory.class).isPresent());
        mc.player.setShiftKeyDown(true);
        // Shift and H change nothing under a server load, so the mode stays on.
        press(mod, KEY_H);
        assertTrue(SafeHarvestMod.isSafeHarvestMode());
        assertTrue(breakBlock(mod, player, null, SAPLING));
        // The log holds the client load from setup; (?s) lets .* cross newlines, and the greeting
        // must precede the user's name.
        assertTrue(log.toString().matches("(?s).*HELLO FROM CLIENT SETUP.*MINECRAFT NAME >> Dev.*"));
    }

    @Test
    public void shiftHFlipsTheModeAndMFlipsTheMessages() {
        // Without shift this H press does nothing, or the later H presses would report the
        // opposite states.
        press(mod, KEY_H);
        mc.player.setShiftKeyDown(true);
        // Messages were on, so this first M turns them off and still reports it.
        press(mod, KEY_M);
        said(mc.player, "messages_disabled");
        press(mod, KEY_M);
        said(mc.player, "messages_enabled");
        press(mod, KEY_H);
        said(mc.player, "disabled");
        press(mod, KEY_H);
        said(mc.player, "enabled");
        assertTrue(mc.player.messages.isEmpty());
    }

    @Test
    public void protectsYoungCropsSaplingsAndCaneBaseEvenWhenMuted() {
        assertTrue(breakBlock(mod, player, null, CROP.getStateForAge(0)));
        said(player, "not_ready");
        assertTrue(breakBlock(mod, player, null, SAPLING));
        said(player, "sapling_protected");
        assertTrue(breakBlock(mod, player, DIRT, CANE));
        said(player, "sugar_cane_protected");
        // Muted, a young crop is still protected but no message is sent.
        SafeHarvestMod.showMessages = false;
        assertTrue(breakBlock(mod, player, null, CROP.getStateForAge(0)));
        assertTrue(player.messages.isEmpty());
    }

    @Test
    public void everythingElseBreaks() {
        assertFalse(breakBlock(mod, player, null, CROP.getStateForAge(CROP.getMaxAge())));
        assertFalse(breakBlock(mod, player, CANE, CANE));
        assertFalse(breakBlock(mod, player, null, CANE));
        assertFalse(breakBlock(mod, player, null, DIRT));
        assertFalse(breakBlock(mod, new LocalPlayer(), null, SAPLING));
        SafeHarvestMod.safeHarvestMode = false;
        assertFalse(breakBlock(mod, player, null, SAPLING));
        assertTrue(player.messages.isEmpty());
    }
}
