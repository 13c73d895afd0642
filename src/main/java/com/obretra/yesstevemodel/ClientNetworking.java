package com.obretra.yesstevemodel;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Client end of the model transfer (the messages are described in SyncBuffers): the server's
 * catalogue says which models exist; each model's parts are put together, checked, parsed on a
 * worker thread and published on the client thread into AnimationTicker (the renderers and
 * screens), the packs they came from beside it (getPacks). Each model's
 * outcome goes back to the server in a ServerPacket02. One session per server connection.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientNetworking {
    /**
     * Weak keys let a session go once its connection is no longer referenced. The map is
     * synchronized because the network thread and other threads both look sessions up.
     */
    private static final Map<Connection, Session> sessions = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Shared by all connections. A pack published again under the same name replaces the earlier
     * entry.
     */
    private static final Map<String, ModelPack> packs = new ConcurrentHashMap<>();

    private ClientNetworking() {
    }

    private static final class Session {
        /** Model name to {hash, pack path} as the last catalogue gave them. */
        private final Map<String, String[]> catalogue = new ConcurrentHashMap<>();
        /**
         * Only read or written while holding the session's lock, so a plain map is enough.
         */
        private final Map<String, Assembly> assemblies = new HashMap<>();
        /** Models received and not yet parsed, parsed one at a time in the order they came. */
        private final Queue<Runnable> parses = new ConcurrentLinkedQueue<>();
        /**
         * True while a worker is draining parses. Only the caller that flips it from false to true
         * starts a worker, so a session has at most one.
         */
        private final AtomicBoolean parsing = new AtomicBoolean();
        /** Model name to the hash of the version that was published or failed to load. */
        private final Map<String, String> done = new ConcurrentHashMap<>();
    }

    /** One model's parts so far; received is -1 once the transfer broke. */
    private static final class Assembly {
        private final String hash;
        private final byte[] data;
        private final int crc;
        private int received;

        Assembly(String hash, int length, int crc) {
            this.hash = hash;
            this.data = new byte[length];
            this.crc = crc;
        }
    }

    /**
     * Runs on the network thread with one message, ready to read. Messages from a connection that
     * has not passed the handshake are dropped.
     */
    public static void receive(Connection connection, ByteBuffer buffer) {
        if (!NetworkHandler2.isCompatible(connection)) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        Session session = sessions.computeIfAbsent(connection, c -> new Session());
        try {
            byte type = buffer.get();
            if (type == SyncBuffers.CATALOGUE) {
                Map<String, String[]> catalogue = new HashMap<>();
                for (int n = buffer.getInt(); n > 0; n--) {
                    catalogue.put(SyncBuffers.getString(buffer), new String[]{SyncBuffers.getString(buffer), SyncBuffers.getString(buffer)});
                }
                // The map is updated in place rather than replaced, so other threads keep reading
                // the same map. Names the new catalogue lacks go first, then new and changed
                // entries overwrite. Between the two steps a reader can see a name gone that is
                // about to come back.
                session.catalogue.keySet().retainAll(catalogue.keySet());
                session.catalogue.putAll(catalogue);
                // Removal from AnimationTicker is done on the client thread, which is also where
                // publish puts models.
                minecraft.execute(() -> dropRemoved(session));
            } else if (type == SyncBuffers.MODEL_PART) {
                receivePart(minecraft, connection, session, buffer);
            } else {
                YesSteveModel.LOGGER.warn("Unknown model sync message " + type);
            }
        } catch (BufferUnderflowException e) {
            YesSteveModel.LOGGER.warn("Cut-short model sync message");
        }
    }

    private static void receivePart(Minecraft minecraft, Connection connection, Session session, ByteBuffer buffer) {
        String name = SyncBuffers.getString(buffer), hash = SyncBuffers.getString(buffer);
        int length = buffer.getInt(), offset = buffer.getInt(), crc = buffer.getInt();
        Assembly assembly;
        synchronized (session) {
            assembly = session.assemblies.get(name);
            // A part at offset 0 with an acceptable length always starts over. It discards any
            // earlier assembly of that name, including one half done, broken, or of another hash.
            if (offset == 0 && length >= 0 && length <= SyncBuffers.MAX_PAYLOAD) {
                assembly = new Assembly(hash, length, crc);
                session.assemblies.put(name, assembly);
            } else if (assembly != null && assembly.received < 0 && assembly.hash.equals(hash)) {
                // The rest of a transfer already reported broken.
                return;
            }
            // A part is taken only if it has the assembly's hash, starts exactly where the
            // received bytes end, and does not run past the declared length. Otherwise a marker
            // with received -1 replaces the assembly, so the later parts of that hash are ignored
            // by the check above and only one failure reply is sent.
            if (assembly == null || !assembly.hash.equals(hash) || offset != assembly.received || buffer.remaining() > length - offset) {
                session.assemblies.put(name, assembly = new Assembly(hash, 0, 0));
                assembly.received = -1;
                reply(connection, session, name, hash, "transfer broken: part at " + offset + " of " + length + " does not follow the parts received");
                return;
            }
            // Example: length 100 sent as parts of 40, 40 and 20 gives received 40, 80, then 100,
            // and the third part completes it. A zero-length model completes on its single empty
            // part.
            assembly.received += buffer.remaining();
            buffer.get(assembly.data, offset, buffer.remaining());
            if (assembly.received < length) {
                return;
            }
            // Removed while still under the lock, so the next part of this name opens a new
            // assembly. The checksum and parse below run outside the lock.
            session.assemblies.remove(name);
        }
        if (SyncBuffers.crc(assembly.data, length) != assembly.crc) {
            reply(connection, session, name, hash, "transfer corrupt: checksum does not match");
            return;
        }
        String[] entry = session.catalogue.get(name);
        // The pack id is the pack path up to the first '/'. For example, "pack/models/a" gives
        // "pack". It is "" when the path has no '/' or the name is not in the catalogue.
        String packId = entry == null ? "" : entry[1].substring(0, Math.max(0, entry[1].indexOf('/')));
        byte[] payload = assembly.data;
        // Success is replied from the worker as soon as publishing is queued, before publish has
        // run. publish may still skip the model if the catalogue changed. String.valueOf turns a
        // missing message into "null", so a message-less exception still counts as a failure.
        session.parses.add(() -> {
            String error = "";
            try {
                AnimationContext parsed = ClientModelParser.parse(name, packId, SyncBuffers.unpackFiles(payload));
                minecraft.execute(() -> publish(minecraft, session, name, hash, parsed));
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            reply(connection, session, name, hash, error);
        });
        if (session.parsing.compareAndSet(false, true)) {
            ThreadUtil.submit(() -> parseQueued(session));
        }
    }

    /**
     * Returns Void only so that it can be submitted as a task with a result.
     */
    private static Void parseQueued(Session session) {
        do {
            for (Runnable parse; (parse = session.parses.poll()) != null; ) {
                parse.run();
            }
            session.parsing.set(false);
        } while (!session.parses.isEmpty() && session.parsing.compareAndSet(false, true));
        return null;
    }

    /**
     * On the client thread; a model the catalogue has since dropped or replaced is not published.
     */
    private static void publish(Minecraft minecraft, Session session, String name, String hash, AnimationContext model) {
        String[] entry = session.catalogue.get(name);
        if (entry == null || !entry[0].equals(hash)) {
            return;
        }
        AnimationTicker.put(name, model);
        // Records the hash that getProgress compares against the catalogue.
        session.done.put(name, hash);
        ModelPack pack = model.getPack();
        packs.put(pack.getName(), pack);
        if (pack.getIcon() != null) {
            // The icon is registered under the location PackIconResolver gives for the pack name.
            minecraft.m_91097_().m_118495_(PackIconResolver.resolve(pack.getName()), pack.getIcon());
        }
        AnimationContext.Provider provider = model.getProvider();
        YesSteveModel.LOGGER.info("Model " + name + " loaded for " + minecraft.m_91094_().m_92546_() + ": " + provider.getRenderer().getBones().size() + " bones, "
                + provider.getAnimationMap().size() + " animations, " + provider.getVariantMap().size() + " controllers, "
                + provider.getTextureMap().size() + " textures, " + model.getPayload().getSounds().size() + " sounds, "
                + model.getLanguages().size() + " languages, pack " + pack.getName());
    }

    private static void dropRemoved(Session session) {
        // Iterates over a copy because remove changes the map being walked.
        for (String name : List.copyOf(AnimationTicker.getModels().keySet())) {
            if (!session.catalogue.containsKey(name)) {
                AnimationTicker.remove(name);
            }
        }
    }

    private static void reply(Connection connection, Session session, String name, String hash, String error) {
        // An empty error means success, which publish records in done. Only failures are recorded
        // here, so a parsed model that publish skipped does not count as in.
        if (!error.isEmpty()) {
            session.done.put(name, hash);
            YesSteveModel.LOGGER.warn("Model " + name + " from the server could not be loaded: " + error);
        }
        connection.m_129512_(NetworkHandler2.CHANNEL.toVanillaPacket(new ServerPacket02(SyncBuffers.loaded(name, hash, error)), NetworkDirection.PLAY_TO_SERVER));
    }

    /**
     * How far the models of the connection's last catalogue have come: {models in (loaded or
     * failed; the built-in model, never sent, counts as in), models in the catalogue}; null before
     * the first catalogue.
     */
    public static int[] getProgress(Connection connection) {
        Session session = sessions.get(connection);
        if (session == null) {
            return null;
        }
        int in = 0;
        for (Map.Entry<String, String[]> entry : session.catalogue.entrySet()) {
            in += entry.getKey().equals(ModelPackLoader.DEFAULT_MODEL) || entry.getValue()[0].equals(session.done.get(entry.getKey())) ? 1 : 0;
        }
        return new int[]{in, session.catalogue.size()};
    }

    /** The packs the server's models came from, by pack name. */
    public static Map<String, ModelPack> getPacks() {
        // The live map, so later publishes show through it.
        return packs;
    }

    /**
     * Puts the built-in default model among the models, built once from the client's own jar (the
     * server does not send it): the renderers fall back to it from the start.
     */
    public static void loadBuiltin() {
        // The built-in model is parsed only on the first successful call; later calls reuse it.
        AnimationContext model = AnimationTicker.getDefaultModel();
        if (model == null) {
            try {
                model = ClientModelParser.parse(ModelPackLoader.DEFAULT_MODEL, "built-in", ModelPackLoader.readBuiltin());
            } catch (Exception e) {
                YesSteveModel.LOGGER.error("The built-in model could not be loaded: " + e.getMessage());
                return;
            }
            AnimationTicker.setDefault(model);
        }
        // Put on every call, including when the default model was already built.
        AnimationTicker.put(ModelPackLoader.DEFAULT_MODEL, model);
    }

    /**
     * The server answered the handshake (client thread): ask it again for the model and texture
     * the player chose last.
     */
    public static void handleCompatible() {
        Pair<String, String> choice = ModelSyncManager.resolveCurrentModel();
        NetworkHandler2.sendToServer(new ModelSelectMessage(choice.getLeft(), choice.getRight()));
    }
}
