// Stand-in for Forge's net.minecraftforge.network.NetworkEvent (host stub, see README).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/** Network events; only the Context that message handlers receive is used. */
public class NetworkEvent extends Event {
    /** What a handler knows about the message it handles. */
    public static class Context {
        private final Connection connection;
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private final Executor receivingSide;
        private boolean packetHandled;

        public Context(Connection connection, NetworkDirection direction, ServerPlayer sender, Executor receivingSide) {
            this.connection = connection;
            this.direction = direction;
            this.sender = sender;
            this.receivingSide = receivingSide;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The receiving side's end of the connection. */
        public Connection getNetworkManager() {
            return connection;
        }

        /** The player who sent a PLAY_TO_SERVER message; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the task on the receiving side's main thread (its task queue, run during its tick). */
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            receivingSide.execute(() -> {
                try {
                    task.run();
                    done.complete(null);
                } catch (RuntimeException | Error e) {
                    done.completeExceptionally(e);
                    throw e;
                }
            });
            return done;
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }
    }
}
