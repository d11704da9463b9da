/*
 * Declares the mod entry point and holds two volatile flags that the break handler reads: whether
 * protection is on, and whether feedback messages are shown. On the client, two key mappings are
 * registered during RegisterKeyMappingsEvent and polled after each client tick. The mode key
 * toggles protection only while the player sneaks, and the messages key toggles messages at any
 * time. Each toggle announces the new state in the action bar. The common-side setup hooks have
 * empty bodies.
 */
package com.alvera.safe_harvest;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.logging.LogUtils;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.slf4j.Logger;

@Mod(SafeHarvestMod.MOD_ID)
public final class SafeHarvestMod {
    public static final String MOD_ID = "safe_harvest";
    private static final Logger LOGGER = LogUtils.getLogger();

    // --- Global state ---
    static volatile boolean safeHarvestMode = false;
    /**
     * Both flags are volatile, so writes from the client tick are visible to any other thread that
     * reads them.
     */
    static volatile boolean showMessages = true;

    // ---------- Common-side ----------
    @EventBusSubscriber(modid = MOD_ID)
    public static final class CommonEvents {
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
        }

        @SubscribeEvent
        public static void onAddCreative(BuildCreativeModeTabContentsEvent event) {
        }
    }

    // ---------- Client-side ----------
    @EventBusSubscriber(modid = MOD_ID, value = Dist.CLIENT)
    public static final class ClientEvents {
        /**
         * These stay null until registerKeyMappings runs, which is why the tick handler checks for
         * null first.
         */
        private static KeyMapping TOGGLE_MODE;
        private static KeyMapping TOGGLE_MSGS;

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            Minecraft mc = Minecraft.getInstance();
            // The user may be absent, so the name is logged only when one exists.
            if (mc.getUser() != null) {
                LOGGER.info("MINECRAFT NAME >> {}", mc.getUser().getName());
            }
        }

        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            // Category uses the lang key "key.categories.safe_harvest"
            TOGGLE_MODE = new KeyMapping(
                    "key.safe_harvest.toggle",
                    InputConstants.Type.KEYSYM,
                    InputConstants.KEY_H, // Default: H
                    "key.categories.safe_harvest"
            );
            TOGGLE_MSGS = new KeyMapping(
                    "key.safe_harvest.toggle_messages",
                    InputConstants.Type.KEYSYM,
                    InputConstants.KEY_M, // Default: M
                    "key.categories.safe_harvest"
            );
            // Registering hands the mappings to the game, which then counts presses of them for
            // consumeClick.
            event.register(TOGGLE_MODE);
            event.register(TOGGLE_MSGS);
        }

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            // Without a player there is no one to message, so the tick stops here.
            if (mc.player == null) return;

            // Require Shift for the mode toggle keybind
            if (TOGGLE_MODE != null && mc.player.isShiftKeyDown()) {
                // consumeClick returns true once per queued press, so the loop applies every
                // press; for example, two presses in one tick flip the mode twice and end where it
                // started.
                while (TOGGLE_MODE.consumeClick()) {
                    safeHarvestMode = !safeHarvestMode;
                    mc.player.displayClientMessage(
                            Component.translatable(
                                    safeHarvestMode
                                            ? "message.safe_harvest.enabled"
                                            : "message.safe_harvest.disabled"
                            ),
                            true
                    );
                }
            } else if (TOGGLE_MODE != null) {
                // Don't allow mode toggling without shift; drain presses so they don't stack.
                while (TOGGLE_MODE.consumeClick()) { /* no-op */ }
            }

            // Toggle messages without Shift
            if (TOGGLE_MSGS != null) {
                // No sneak check applies here, so the messages key works in any stance, with the
                // same one-flip-per-press counting.
                while (TOGGLE_MSGS.consumeClick()) {
                    showMessages = !showMessages;
                    mc.player.displayClientMessage(
                            Component.translatable(
                                    showMessages
                                            ? "message.safe_harvest.messages_enabled"
                                            : "message.safe_harvest.messages_disabled"
                            ),
                            true
                    );
                }
            }
        }
    }

    // Read-only accessor for other classes
    public static boolean isSafeHarvestMode() {
        // The break handler reads the mode through this method but reads showMessages directly as
        // a package-private field.
        return safeHarvestMode;
    }
}
