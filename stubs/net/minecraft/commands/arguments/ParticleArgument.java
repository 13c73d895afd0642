// Stand-in for Minecraft's net.minecraft.commands.arguments.ParticleArgument (host stub, see README).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;

/** Reads a particle by id ("flame", "minecraft:flame"). Only option-less particle types are supported. */
public class ParticleArgument {
    private ParticleArgument() {}

    /** readParticle */
    public static ParticleOptions m_247456_(StringReader reader, HolderLookup<ParticleType<?>> particles) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ' && reader.peek() != '{' && reader.peek() != '[') reader.skip();
        String id = reader.getString().substring(start, reader.getCursor());
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if (location != null) {
            Object type = particles.m_214062_()
                    .filter(ref -> ref.m_205785_().m_135782_().equals(location))
                    .map(Holder.Reference::m_203334_)
                    .findFirst().orElse(null);
            // A particle type that needs options, such as dust, fails here, whereas Minecraft
            // reads those options from the text that follows.
            if (type instanceof ParticleOptions options) return options;
            if (type != null) {
                throw new CommandSyntaxException("Particle " + id + " needs options the stand-in cannot read", reader.getString(), start);
            }
        }
        reader.setCursor(start);
        throw new CommandSyntaxException("Unknown particle: " + id, reader.getString(), start);
    }
}
