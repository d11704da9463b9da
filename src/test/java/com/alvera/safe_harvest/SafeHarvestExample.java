/*
 * Drives the mod as the game would, through one container and its event bus. load constructs the
 * mod classes for one side and registers their subscribers. press queues a key click, then posts a
 * client tick for the mod to act on. breakBlock posts a break event in a new level and returns
 * whether it was cancelled.
 */
package com.alvera.safe_harvest;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.level.BlockEvent;

// Plays the game's part: loads the mod, presses its keys and breaks blocks.
public final class SafeHarvestExample {
    static final CropBlock CROP = new CropBlock();
    static final BlockState SAPLING = new SaplingBlock().defaultBlockState();
    static final BlockState CANE = new SugarCaneBlock().defaultBlockState();
    /**
     * Ground under a sugar cane that is neither crop, sapling nor cane.
     */
    static final BlockState DIRT = new Block().defaultBlockState();

    static ModContainer load(Dist dist) throws ReflectiveOperationException {
        return new ModContainer(dist, SafeHarvestMod.class, SafeHarvestMod.CommonEvents.class,
                SafeHarvestMod.ClientEvents.class, SafeHarvestClient.class, SafeHarvestHandler.class);
    }

    static void press(ModContainer mod, int key) {
        // The click reaches only key mappings registered by a client load; the tick lets the mod
        // consume it.
        KeyMapping.click(key);
        mod.getEventBus().post(new ClientTickEvent.Post());
    }

    // True when breaking state, standing on below (air where null), is cancelled.
    static boolean breakBlock(ModContainer mod, Player player, BlockState below, BlockState state) {
        Level level = new Level();
        BlockPos pos = new BlockPos(0, 1, 0);
        // The broken block is at y 1; the one below, at y 0, stays air when below is null.
        if (below != null) level.setBlockAndUpdate(pos.below(), below);
        level.setBlockAndUpdate(pos, state);
        return mod.getEventBus().post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Minecraft mc = Minecraft.getInstance();
        // Set before loading, since client setup logs this name.
        mc.user = new User("Dev");
        ModContainer mod = load(Dist.CLIENT);
        IConfigScreenFactory config = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        System.out.println("Config screen: " + config.createScreen(mod, null));
        // The toggles report to this player, so it is set before the key presses; H acts only with
        // shift held.
        mc.player = new LocalPlayer();
        mc.player.setShiftKeyDown(true);
        press(mod, InputConstants.KEY_H);
        press(mod, InputConstants.KEY_M);
        // Two M presses flip the messages setting back to where it was.
        press(mod, InputConstants.KEY_M);
        Player player = new ServerPlayer();
        // Age 3 is below the maximum of 7.
        System.out.println("Young crop cancelled: " + breakBlock(mod, player, null, CROP.getStateForAge(3)));
        System.out.println("Grown crop cancelled: " + breakBlock(mod, player, null, CROP.getStateForAge(CROP.getMaxAge())));
        System.out.println("Sapling cancelled: " + breakBlock(mod, player, null, SAPLING));
        System.out.println("Cane base cancelled: " + breakBlock(mod, player, DIRT, CANE));
        System.out.println("Cane top cancelled: " + breakBlock(mod, player, CANE, CANE));
    }
}
