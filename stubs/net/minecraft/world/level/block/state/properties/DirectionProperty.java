// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.DirectionProperty (host stub, see README).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;
import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private final List<Direction> values;

    /**
     * This stub has a public constructor, while Minecraft makes these through static create
     * methods.
     */
    public DirectionProperty(String name, Direction... values) {
        super(name, Direction.class);
        this.values = List.of(values);
    }

    @Override
    public Collection<Direction> m_6908_() { return values; }
}
