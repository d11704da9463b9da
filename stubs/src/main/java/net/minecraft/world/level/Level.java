// Stand-in for Minecraft: a level of placed blocks.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    private static final BlockState AIR = new Block().defaultBlockState();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }

    /**
     * Only unset positions are empty here; Minecraft asks whether the state is air.
     */
    public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos) == AIR; }
}
