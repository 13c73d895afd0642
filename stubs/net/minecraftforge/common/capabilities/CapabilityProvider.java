// Stand-in for Forge's net.minecraftforge.common.capabilities.CapabilityProvider (host stub, see README).
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Base of Entity and ItemStack: at the end of their constructor they call gatherCapabilities(),
 * which posts AttachCapabilitiesEvent(baseClass, this) on the FORGE bus and keeps the providers
 * the listeners attached, in attach order.
 */
public abstract class CapabilityProvider<B extends ICapabilityProvider> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private Map<ResourceLocation, ICapabilityProvider> caps = Map.of();
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        caps = new LinkedHashMap<>(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid) {
            return LazyOptional.empty();
        }
        for (ICapabilityProvider p : caps.values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r != null && r.isPresent()) {
                return r;
            }
        }
        return LazyOptional.empty();
    }

    public boolean areCapsCompatible(CapabilityProvider<B> other) {
        // Compares only the attach keys, so objects whose capability data differ still count as
        // compatible; Forge compares the serialized capability data.
        return caps.keySet().equals(other.caps.keySet());
    }

    public void invalidateCaps() {
        // Only a flag: no invalidation listeners run and LazyOptionals handed out earlier stay
        // present, unlike Forge, which also invalidates through the attached providers' listeners.
        valid = false;
    }

    public void reviveCaps() {
        valid = true;
    }

    /** The saved form of every serializable provider, keyed by its attach name (what goes under "ForgeCaps"). */
    @SuppressWarnings({"rawtypes"})
    protected final CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) {
            if (e.getValue() instanceof INBTSerializable s) {
                Tag t = s.serializeNBT();
                if (t != null) {
                    tag.m_128365_(e.getKey().toString(), t);
                }
            }
        }
        return tag;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected final void deserializeCaps(CompoundTag tag) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) {
            String key = e.getKey().toString();
            if (e.getValue() instanceof INBTSerializable s && tag.m_128441_(key)) {
                s.deserializeNBT(tag.m_128423_(key));
            }
        }
    }
}
