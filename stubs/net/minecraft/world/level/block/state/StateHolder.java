package net.minecraft.world.level.block.state;

public class StateHolder<O, S> {
    protected StateHolder() {}
    public <T> java.util.Optional<T> m_61145_(net.minecraft.world.level.block.state.properties.Property<T> a0) { return null; }
}
