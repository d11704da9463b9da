/*
 * Cancels a server player's block break while the safe-harvest mode flag in SafeHarvestMod is on.
 * Three kinds of block are protected: crops below their maximum age, every sapling, and a sugar
 * cane block standing on a non-empty block that is not cane. Each cancellation also shows an
 * action-bar message when the showMessages flag is set. The first matching block type returns at
 * once, so later checks never run for that block.
 */
package com.alvera.safe_harvest;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

// Dedicated handler class for block break events
@EventBusSubscriber(modid = SafeHarvestMod.MOD_ID)
public final class SafeHarvestHandler {
    private SafeHarvestHandler() {}

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Only breaks by a ServerPlayer are handled, and the pattern also gives the typed player
        // used for messages.
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        // With the mode off, every break goes ahead unchanged.
        if (!SafeHarvestMod.isSafeHarvestMode()) return;

        BlockState state = event.getState();
        Block block = state.getBlock();

        // Prevent breaking growable crops unless fully grown
        if (block instanceof CropBlock crop) {
            // A crop at its max age breaks as normal; for example, wheat at age 7 of 7 passes,
            // while wheat at age 3 is cancelled.
            if (!crop.isMaxAge(state)) {
                event.setCanceled(true);
                // The true argument sends the text to the action bar rather than to chat.
                if (SafeHarvestMod.showMessages)
                    player.displayClientMessage(Component.translatable("message.safe_harvest.not_ready"), true);
            }
            return;
        }

        // Prevent breaking saplings
        if (block instanceof SaplingBlock) {
            event.setCanceled(true);
            if (SafeHarvestMod.showMessages)
                player.displayClientMessage(Component.translatable("message.safe_harvest.sapling_protected"), true);
            return;
        }

        // Prevent breaking the bottom sugar cane segment (the one standing on a non-cane, non-empty block)
        if (block instanceof SugarCaneBlock) {
            BlockPos pos = event.getPos();
            LevelAccessor level = event.getLevel();
            BlockPos below = pos.below();
            BlockState belowState = level.getBlockState(below);
            // Traces: cane on cane is false, so upper segments can be cut; cane on sand is true,
            // so the break is cancelled; air below is false, so a floating cane stays breakable.
            boolean isBaseSegment = !level.isEmptyBlock(below)
                    && !(belowState.getBlock() instanceof SugarCaneBlock);
            if (isBaseSegment) {
                event.setCanceled(true);
                if (SafeHarvestMod.showMessages)
                    player.displayClientMessage(Component.translatable("message.safe_harvest.sugar_cane_protected"), true);
            }
            return;
        }
    }
}
