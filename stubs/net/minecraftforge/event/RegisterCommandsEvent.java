// Stand-in for Forge's net.minecraftforge.event.RegisterCommandsEvent (host stub, see README).
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.eventbus.api.Event;

/** FORGE bus: mods add their commands to the server's dispatcher. */
public class RegisterCommandsEvent extends Event {
    /**
     * Forge's event also carries a command selection and a build context; this one keeps only the
     * dispatcher.
     */
    private final CommandDispatcher<CommandSourceStack> dispatcher;

    public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) {
        this.dispatcher = dispatcher;
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }
}
