// Stand-in for Minecraft's net.minecraft.world.level.block.Block (host stub, see README).
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block; registered in BuiltInRegistries.BLOCK (see Blocks). */
public class Block extends BlockBehaviour {
    private final Holder.Reference<Block> builtInRegistryHolder = BuiltInRegistries.f_256975_.m_203693_(this);
    /**
     * The default state starts with no property values, unlike Minecraft, where it holds a value
     * for every property the block defines.
     */
    private BlockState defaultState = new BlockState(this, Map.of());
    public Holder.Reference<Block> m_204297_() { return builtInRegistryHolder; } // builtInRegistryHolder
    public final BlockState m_49966_() { return defaultState; } // defaultBlockState
    protected final void m_49959_(BlockState state) { defaultState = state; } // registerDefaultState

    /** getDescriptionId: "block.namespace.path" */
    public String m_7705_() {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(this);
        return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_();
    }

    public MutableComponent m_49954_() { return Component.m_237115_(m_7705_()); } // getName

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(this);
        return "Block{" + (id == null ? "unregistered" : id) + "}";
    }
}
