/*
 * Keeps the server's model catalogue and pushes it, with each model's packed files, to players'
 * clients. requestModelLoad reads the packs on a worker thread. applyModelData then swaps the
 * catalogue, the hash set and the owned-only names on the server thread, and drops payloads no
 * longer listed. sendModelNames runs sendModels for each player on a worker: a catalogue buffer
 * first, then model parts through sendPacketWithFlowControl, which throttles on the connection's
 * pending write bytes. A SyncSession per player records which model hashes its current connection
 * was sent, and receiveSyncBuffer clears an entry when the client reports a load error.
 * resolveCurrentModel and syncPlayerModels check a player's choice against the catalogue.
 */
package com.obretra.yesstevemodel;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.Pair;
import it.unimi.dsi.fastutil.floats.FloatReferencePair;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.PacketSendListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public final class ModelSyncManager {

    public static Path cacheDirectory;
    /**
     * Root under which the packs folder is read by requestModelLoad; it must be set before a load,
     * and a null here ends as a failure result through the RuntimeException catch.
     */
    public static Path configDirectory;

    /**
     * 用于记录上一次加载的模型信息，通过访问该变量可以获取到加载模型中的所有模型与材质文件名
     */
    private static Map<String, ModelDefinition> modelInfos = Maps.newHashMap();
    /**
     * 存储已加载模型的编号
     */
    private static IntOpenHashSet modelIds = new IntOpenHashSet();
    /**
     * 需要玩家拥有才能使用的模型名称
     */
    private static Set<String> ownedOnlyModels = Sets.newHashSet();

    /**
     * Turns true at the first successful catalogue swap and is never set back; volatile so
     * resolveCurrentModel on any thread sees the swap.
     */
    private static volatile boolean loaded = false;

    private static final String PACKS_FOLDER = "packs";

    /**
     * True from a load's start until its reading ends; compareAndSet on it keeps loads from
     * overlapping.
     */
    private static final AtomicBoolean loading = new AtomicBoolean();

    /** The deflated files of each loaded model, by the model's hash. */
    private static final Map<String, byte[]> payloads = new ConcurrentHashMap<>();

    /** Per player: what its client holds of the models, for the connection it has now. */
    private static final Map<UUID, SyncSession> sessions = new ConcurrentHashMap<>();

    /**
     * Empty when the current catalogue has no model by that name.
     */
    public static Optional<ModelDefinition> findModelInfo(String modelName) {
        return Optional.ofNullable(modelInfos.get(modelName));
    }

    /**
     * Returns the live field; a reload puts a different map here, so a reference held across
     * reloads goes stale.
     */
    public static Map<String, ModelDefinition> getModelInfos() {
        return modelInfos;
    }

    public static Set<String> getOwnedOnlyModels() {
        return ownedOnlyModels;
    }

    /**
     * Sends the catalogue and models to this one player, with the requested names taken from other
     * players' models in ascending order of their m_20270_ value to this player.
     */
    public static void syncNearbyPlayers(ServerPlayer serverPlayer, @Nullable Consumer<PlayerMessageData> consumer) {
        var minecraftServer = ServerLifecycleHooks.getCurrentServer();
        // Runs on the server thread because it reads the players and their capabilities;
        // sendModelNames then hands the sending itself to a worker.
        minecraftServer.execute(() -> {
            var players = minecraftServer.m_6846_().m_11314_();
            var sortPlayerDistances = new ArrayList<FloatReferencePair<ServerPlayer>>();
            for (ServerPlayer player : players) {
                // Only players whose m_9236_() is the very same object as the requester's are
                // ranked; the requester is included too.
                if (player.m_9236_() == serverPlayer.m_9236_()) {
                    sortPlayerDistances.add(FloatReferencePair.of(player.m_20270_(serverPlayer), player));
                }
            }
            // Ascending by the float: values 3.0, 0.0, 12.5 become 0.0, 3.0, 12.5, and those
            // players' model names lead the send order.
            sortPlayerDistances.sort((entry1, entry2) -> Float.compare(entry1.firstFloat(), entry2.firstFloat()));

            sendModelNames(new UUID[]{serverPlayer.m_20148_()}, new String[]{serverPlayer.m_36316_().getName()},
                    collectModelNames(sortPlayerDistances.stream().map(Pair::second).toList()), consumer);
        });
    }

    public static native void requestSync(String path, @Nullable String baseDir,
                                          @Nullable Consumer<ModelSyncCallback> callback);

    /**
     * 加载模型并重新发送到客户端
     *
     * @param callback 回调函数
     * @param message  通知消息回调
     * @return 本地加载请求的结果
     */
    public static boolean syncAllPlayers(@Nullable Consumer<ModelLoadResult> callback, @Nullable Consumer<PlayerMessageData> message) {
        // Returns false when a load is already running; otherwise the lambda runs after
        // applyModelData has handled the result.
        return requestModelLoad((Consumer<ModelLoadResult>) modelLoadResult -> {
            if (callback != null) {
                callback.accept(modelLoadResult);
            }
            // Without a running server there are no players to update.
            final MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server == null) {
                return;
            }
            // 应用模型到需要相同步信息的玩家并尝试发送新版本的在线模型列表
            server.execute(() -> {
                Collection<ServerPlayer> players = server.m_6846_().m_11314_();
                // Each player's chosen model and owned list are checked against the new catalogue
                // before the models are resent.
                players.forEach(ModelSyncManager::syncPlayerModels);
                // Both arrays are filtered the same way over the same collection, so the UUID and
                // the name at each index belong to the same player, which sendModelNames relies on
                // when pairing them.
                sendModelNames(players.stream().filter(NetworkHandler2::isPlayerCompatible).map(Entity::m_20148_).toArray(UUID[]::new), players.stream().filter(NetworkHandler2::isPlayerCompatible).map(player -> player.m_36316_().getName()).toArray(String[]::new), collectModelNames(players), message);
            });
        });
    }

    private static String[] collectModelNames(Collection<ServerPlayer> players) {
        // Yields the distinct model names held in compatible players' capabilities, in player
        // order; a player without the capability drops out.
        return players.stream().filter(NetworkHandler2::isPlayerCompatible).map(player -> player.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).map(ModelCapability::getModelName).resolve()).filter(Optional::isPresent).map(Optional::get).distinct().toArray(String[]::new);
    }

    // 请求模型执行加载
    private static boolean requestModelLoad(@Nullable Object callback) {
        // One load at a time; the catalogue is read on a worker and handed to applyModelData.
        if (!loading.compareAndSet(false, true)) {
            // Another load is running, so this request's callback is never called.
            return false;
        }
        ThreadUtil.submit(() -> {
            ModelLoadResult result;
            try {
                result = ModelPackLoader.loadAll(configDirectory.resolve(PACKS_FOLDER));
            } catch (RuntimeException e) {
                // Any unchecked exception, including one from a null configDirectory, becomes a
                // failure result carrying the exception's text, so the callback is still called.
                result = ModelLoadResult.failure(Component.m_237113_(e.toString()));
            } finally {
                // The flag clears before applyModelData runs, so a new load can start while this
                // result still waits to be applied on the server thread.
                loading.set(false);
            }
            applyModelData(result, callback);
            return null;
        });
        return true;
    }

    private static void applyModelData(ModelLoadResult data, @Nullable Object callback) {
        // Unchecked cast; callers in this class pass only a Consumer<ModelLoadResult> or null.
        Consumer<ModelLoadResult> cb = (Consumer<ModelLoadResult>) callback;
        final MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            server.execute(() -> {
                // A failed result leaves the previous catalogue, ids and payloads in place; only
                // the callback sees it.
                if (data.isSuccess()) {
                    // 如果正常加载了数据，整理 ModelIds
                    IntOpenHashSet set = new IntOpenHashSet(data.getModelInfos().size());
                    for (ModelDefinition info : data.getModelInfos().values()) {
                        // Collects each model's record hash: three models with hashes 11, 42, 42
                        // give the set {11, 42}.
                        set.add(info.getRecord().getHash());
                    }

                    // The fields get new references rather than being changed in place, so a
                    // thread still holding the old map keeps a consistent view.
                    ModelSyncManager.modelInfos = data.getModelInfos();
                    ModelSyncManager.modelIds = set;
                    ModelSyncManager.ownedOnlyModels = data.getOwnedOnlyModels();
                    // 模型加载数据可用，执行模型处理
                    loaded = true;
                    // Keeps only payloads keyed by the files hash of some model in the new
                    // catalogue, freeing the files of models this reload removed.
                    payloads.keySet().retainAll(data.getModelInfos().values().stream().map(info -> info.getRecord().getFilesHash()).toList());
                }
                if (cb != null) {
                    // The callback is moved to the main thread instead of running inside this
                    // server task.
                    ThreadUtil.runOnMainThread(() -> {
                        cb.accept(data);
                    });
                }
            });
        } else {
            // With no server, only the catalogue, the owned-only names and the flag are updated,
            // on the loader's worker thread, and the callback runs there too.
            if (data.isSuccess()) {
                ModelSyncManager.modelInfos = data.getModelInfos();
                ModelSyncManager.ownedOnlyModels = data.getOwnedOnlyModels();
                loaded = true;
            }
            if (cb != null) {
                cb.accept(data);
            }
        }
    }

    /**
     * Sends the named models to the given players on a worker thread: to each player the catalogue,
     * then every model its client lacks, the named ones (nearest players' models) first, then the
     * rest of the catalogue. The built-in models are not sent: every client has them. Each model
     * goes as ClientPacket01 parts (see SyncBuffers), made once and shared by all the players.
     */
    private static void sendModelNames(UUID[] ids, String[] names, String[] modelNames, @Nullable Object callback) {
        // Read once on the calling thread, so the whole worker run uses one catalogue even if a
        // reload swaps modelInfos meanwhile.
        final Map<String, ModelDefinition> infos = modelInfos;
        ThreadUtil.submit(() -> {
            // LinkedHashSet keeps first-seen order and drops repeats: requested [b, x] with
            // catalogue {a, b} gives [b, x, a], which retainAll below trims to [b, a].
            Set<String> order = new LinkedHashSet<>(Arrays.asList(modelNames));
            order.addAll(infos.keySet());
            // Drops requested names the catalogue lacks, so sendModels finds a definition and a
            // hash for every name in order.
            order.retainAll(infos.keySet());
            // Files hash per model, used both to find the payload and to compare with what the
            // session already holds.
            Map<String, String> hashes = new LinkedHashMap<>();
            infos.forEach((name, info) -> hashes.put(name, info.getRecord().getFilesHash()));
            // Packets built for a model in this call are reused for every later player in the same
            // call.
            Map<String, List<Object>> packets = new HashMap<>();
            Map<UUID, Object> perPlayer = new HashMap<>();
            int served = 0;
            for (int i = 0; i < ids.length; i++) {
                String result = sendModels(ids[i], infos, hashes, order, packets);
                // A null result means the connection was missing or a send failed part-way.
                served += result == null ? 0 : 1;
                perPlayer.put(ids[i], Component.m_237113_(names[i] + ": " + (result == null ? "model transfer failed (not connected)" : result)));
            }
            // Success only when every player was served; with no players, 0 of 0 counts as
            // success.
            PlayerMessageData data = new PlayerMessageData(served == ids.length, Component.m_237113_("Models sent to " + served + " of " + ids.length + " player(s)"), ids, perPlayer);
            ThreadUtil.runOnMainThread(() -> notifyConsumer(data, callback));
            return null;
        });
    }

    /**
     * One player's part of sendModelNames; returns what was sent, or null when the player's
     * connection is gone. A player's session remembers what its client holds, so a later call
     * (another player joins, a reload) sends only new and changed models.
     */
    @Nullable
    private static String sendModels(UUID id, Map<String, ModelDefinition> infos, Map<String, String> hashes, Set<String> order, Map<String, List<Object>> packets) {
        // A connection failing getConnection's checks means nothing is sent and no session is
        // touched.
        Connection connection = getConnection(id);
        if (connection == null) {
            return null;
        }
        // A session lasts only while the connection object stays the same; after a reconnect the
        // new session holds nothing, so every model is sent again.
        SyncSession session = sessions.compute(id, (key, old) -> old == null || old.connection != connection ? new SyncSession(connection) : old);
        // Locking the session keeps two sends to the same player from interleaving parts or both
        // sending one model.
        synchronized (session) {
            // One budget per call, so the pending-bytes cap is fixed at the first write of this
            // player's batch.
            WriteBudget budget = new WriteBudget();
            // The catalogue goes first on every call, even when no model needs sending.
            if (!sendBufferToPlayer(id, SyncBuffers.catalogue(infos), budget)) {
                return null;
            }
            int count = 0;
            for (String name : order) {
                String hash = hashes.get(name);
                byte[] payload = payloads.get(hash);
                // Skips built-in models, models with no stored payload, and models whose current
                // hash this connection was already sent.
                if (infos.get(name).getRecord().getSourceType() == SoundSourceType.BUILTIN || payload == null || hash.equals(session.held.get(name))) {
                    continue;
                }
                List<Object> parts;
                synchronized (packets) {
                    // Built once per model name within this sendModelNames call and shared across
                    // players.
                    parts = packets.computeIfAbsent(name, n -> SyncBuffers.modelParts(n, hash, payload).stream().map(ModelSyncManager::toPacket).toList());
                }
                for (Object packet : parts) {
                    if (!sendPacketToPlayer(id, packet, budget)) {
                        return null;
                    }
                }
                // Recorded only after every part went out; a failure returns earlier, so the next
                // sync resends this model.
                session.held.put(name, hash);
                count++;
            }
            // With 5 catalogue models and 2 sent, the text reads '2 model(s) sent, 3 already held
            // or built in'.
            return count + " model(s) sent, " + (hashes.size() - count) + " already held or built in";
        }
    }

    /**
     * Keeps the files of a loaded model to send them to clients, under the model's hash. Called
     * by the loader; the payloads of models gone from the catalogue are dropped at the next swap.
     */
    static void putPayload(String hash, Map<String, byte[]> files) {
        // Files are packed once at load time; sendModels later only reads the stored bytes.
        payloads.put(hash, SyncBuffers.packFiles(files));
    }

    /**
     * Delegates with a null buffer; see receiveSyncBuffer.
     */
    public static void syncPlayer(UUID uuid) {
        receiveSyncBuffer(uuid, null);
    }

    /**
     * 同步数据接收（传输会话的输入）
     *
     * @param uuid   玩家的 UUID
     * @param buffer 收到的数据，可为 null
     */
    public static void receiveSyncBuffer(UUID uuid, ByteBuffer buffer) {
        // null forgets the player's session: the next sync sends every model again.
        if (buffer == null) {
            sessions.remove(uuid);
            return;
        }
        try {
            // The first byte tags the message; any tag other than LOADED is read and ignored.
            if (buffer.get() == SyncBuffers.LOADED) {
                // Fields are read in this fixed order; an empty error means the client loaded the
                // model, and nothing changes.
                String name = SyncBuffers.getString(buffer), hash = SyncBuffers.getString(buffer), error = SyncBuffers.getString(buffer);
                SyncSession session = sessions.get(uuid);
                if (!error.isEmpty()) {
                    // Not held after all: the next sync sends it again.
                    YesSteveModel.LOGGER.warn("Player " + uuid + " could not load model " + name + ": " + error);
                    if (session != null) {
                        // Removes the entry only while it still holds the reported hash, so a
                        // newer version sent since the report stays recorded.
                        session.held.remove(name, hash);
                    }
                }
            }
        } catch (BufferUnderflowException e) {
            // A message shorter than its fields is logged and dropped without changing the
            // session.
            YesSteveModel.LOGGER.warn("Cut-short model sync message from player " + uuid);
        }
    }

    @Nullable
    private static Connection getConnection(UUID playerId) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return null;
        }

        ServerPlayer player = server.m_6846_().m_11259_(playerId);
        if (player == null) {
            return null;
        }

        var packetListener = player.f_8906_;
        // Requires m_6198_() to be true and a listener of exactly ServerGamePacketListenerImpl; a
        // subclass is rejected because the classes are compared for equality.
        if (!packetListener.m_6198_() || packetListener.getClass() != ServerGamePacketListenerImpl.class) {
            return null;
        }

        // sendModels compares the returned connection by identity to tell a reconnect from the
        // same link.
        return packetListener.f_9742_;
    }

    private static boolean sendBufferToPlayer(UUID playerId, ByteBuffer buffer, WriteBudget flowControl) {
        var conn = getConnection(playerId);
        if (conn != null) {
            // Wraps the buffer as a ClientPacket01 on CHANNEL and sends it under the caller's
            // budget; false if the player is gone or the send fails.
            return sendPacketWithFlowControl(conn, NetworkHandler2.CHANNEL.toVanillaPacket(new ClientPacket01(buffer), NetworkDirection.PLAY_TO_CLIENT), flowControl);
        }
        return false;
    }

    /**
     * 将数据缓冲区包装为 Vanilla Packet
     *
     * @param buffer 要发送的包缓冲区
     * @return 用于发送数据的 Vanilla Packet
     */
    private static Object toPacket(ByteBuffer buffer) {
        // A packet built once can go to several players, as sendModels does with each model's
        // parts.
        return NetworkHandler2.CHANNEL.toVanillaPacket(new ClientPacket01(buffer), NetworkDirection.PLAY_TO_CLIENT);
    }

    /**
     * 向玩家发送已准备好的数据包
     *
     * @param playerId    玩家唯一ID
     * @param packet      准备好的数据包
     * @param flowControl 流控参数
     * @return 如果操作成功返回 true
     */
    private static boolean sendPacketToPlayer(UUID playerId, Object packet, WriteBudget flowControl) {
        // The connection is looked up again for each packet, so a player leaving mid-batch stops
        // the send.
        var conn = getConnection(playerId);
        if (conn != null) {
            return sendPacketWithFlowControl(conn, packet, flowControl);
        }
        return false;
    }

    private static boolean sendPacketWithFlowControl(Connection connection, Object packet, WriteBudget flowControl) {
        if (!flowControl.initialized) {
            flowControl.initialized = true;
            // The cap is the bytes already queued when this batch began plus 64 KiB: with 10,000
            // pending it becomes 75,536, and sending pauses whenever the queue is above it.
            flowControl.maxPendingBytes = connection.channel().unsafe().outboundBuffer().totalPendingWriteBytes() + 64 * 1024L;
        }

        var result = new AtomicInteger(0);
        // Loops while m_129536_() stays true; once it turns false the send fails.
        while (connection.m_129536_()) {
            // 发送缓冲区超过上限时先等待
            if (connection.channel().unsafe().outboundBuffer().totalPendingWriteBytes() > flowControl.maxPendingBytes) {
                // A false return from ThreadUtil.waitTicks abandons the send; otherwise the queue
                // is checked again.
                if (!ThreadUtil.waitTicks(10)) {
                    return false;
                }
                continue;
            }
            try {
                // The listener's m_243096_ sets the mark to 1 and m_243103_ sets it to -1; this
                // worker polls the mark below.
                connection.m_243124_((Packet<?>) packet, new PacketSendListener() {
                    @Override
                    public void m_243096_() {
                        result.set(1);
                        PacketSendListener.super.m_243096_();
                    }

                    @Override
                    public @Nullable Packet<?> m_243103_() {
                        result.set(-1);
                        return null;
                    }
                });
            } catch (Throwable e) {
                // A throwing send fails this packet and, through the callers, the whole batch.
                e.printStackTrace();
                return false;
            }
            // Polls until one of the listener methods has set the mark.
            while (result.get() == 0) {
                if (!ThreadUtil.waitTicks(5)) {
                    return false;
                }
            }
            // Mark 1 means sent; mark -1 retries the same packet after a longer wait, with the
            // mark reset to 0.
            if (result.get() != -1) {
                return true;
            }
            if (!ThreadUtil.waitTicks(100)) {
                return false;
            }
            result.set(0);
        }
        return false;
    }

    /**
     * 获取当前请求的资源
     *
     * @return 当前 model 和 texture
     */
    public static org.apache.commons.lang3.tuple.Pair<String, String> resolveCurrentModel() {
        String model = ModelContext.CURRENT_MODEL.get(), texture = ModelContext.CURRENT_TEXTURE.get();
        // Strips a .png suffix in any letter case: 'skin.PNG' becomes 'skin', while '.png' alone
        // is kept because its length is not over 4.
        if (texture.toLowerCase().endsWith(".png") && texture.length() > 4) {
            texture = texture.substring(0, texture.length() - 4);
        }
        if (!loaded) {
            // 模型尚未加载完成，暂时使用该模型
            return org.apache.commons.lang3.tuple.Pair.of(model, texture);
        }
        final ModelDefinition modelInfo = modelInfos.get(model);
        if (modelInfo == null) {
            // 模型被删除或其它原因导致无法找到
            return org.apache.commons.lang3.tuple.Pair.of("default", "default");
        } else {
            // 检查材质在目标模型中是否存在
            if (!modelInfo.getType().getTextures().contains(texture)) {
                // Falls back to the category's default texture when the model has it, else to the
                // model's first texture.
                if (modelInfo.getType().getTextures().contains(modelInfo.getRecord().getCategory().getDefaultTexture())) {
                    texture = modelInfo.getRecord().getCategory().getDefaultTexture();
                } else {
                    texture = modelInfo.getType().getTextures().get(0);
                }
            }
            return org.apache.commons.lang3.tuple.Pair.of(model, texture);
        }
    }

    /**
     * Unchecked cast as in applyModelData; a null callback means no report is wanted.
     */
    private static void notifyConsumer(PlayerMessageData data, @Nullable Object callback) {
        Consumer<PlayerMessageData> cb = (Consumer<PlayerMessageData>) callback;
        if (cb != null) {
            cb.accept(data);
        }
    }

    /**
     * 同步玩家信息为新并清理无用的数据
     *
     * @param player 玩家，不接受 null 值。
     */
    public static void syncPlayerModels(ServerPlayer player) {
        // With an empty catalogue nothing is checked, so players keep their choices until a
        // catalogue with models is in place.
        if (modelInfos.isEmpty()) {
            return;
        }
        player.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).ifPresent(modelCapability -> {
            player.getCapability(NbtCapabilityProvider.CAPABILITY).ifPresent(ownModels -> {
                // Keeps only owned entries that still exist and are still owned-only; the client
                // gets the new list only when something was removed.
                if (ownModels.getEntries().removeIf(name -> !modelInfos.containsKey(name) || !ownedOnlyModels.contains(name))) {
                    NetworkHandler2.sendToPlayer(new OwnModelsSyncPacket(ownModels.getEntries()), player);
                }
                final String name = modelCapability.getModelName();
                // Resets when the model is gone, when it is owned-only and not owned (&& binds
                // before ||), or when the chosen texture is not one of the model's textures.
                if (!getModelInfos().containsKey(name) || ownedOnlyModels.contains(name) && !ownModels.containsEntry(modelCapability.getModelName()) || !modelInfos.get(name).getType().getTextures().contains(modelCapability.getTexture())) {
                    modelCapability.reset();
                }
                // Passes the current id set; syncAllPlayers calls this again for every player
                // after each successful reload.
                modelCapability.setKnownModelIds(modelIds);
            });
        });
    }

    /**
     * One player's state for its current connection; replaced, not cleared, when the connection
     * changes.
     */
    private static class SyncSession {
        /**
         * Compared by identity in sendModels to tell a reconnect from the same link.
         */
        private final Connection connection;
        /** Model name to the hash of the version sent. */
        private final Map<String, String> held = new ConcurrentHashMap<>();

        SyncSession(Connection connection) {
            this.connection = connection;
        }
    }

    /**
     * 发送缓冲区的流控参数
     */
    private static class WriteBudget {
        /**
         * 发送缓冲区上限
         */
        public long maxPendingBytes;
        /**
         * 是否已初始化
         */
        public boolean initialized = false;
    }
}
