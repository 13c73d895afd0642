// Stand-in for Minecraft's net.minecraft.client.Minecraft (host stub, see README).
package net.minecraft.client;

import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;

/**
 * One client (the start can run several in one JVM). m_91087_() answers the current client: the
 * one the start has switched to, or, while a client's packets, tasks or tick run, that client.
 * A client "without the mod" runs with the event buses muted, so no mod code runs for it.
 */
public class Minecraft implements Executor {
    private static volatile Minecraft current;
    private static final ThreadLocal<Minecraft> ACTING = new ThreadLocal<>();

    private final String name;
    private final boolean hasMod;
    private final boolean localServer;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private ClientPacketListener connection;
    private float partialTick;
    private final User user;
    private final com.mojang.blaze3d.platform.Window window;
    private final net.minecraft.client.sounds.SoundManager soundManager;
    private final net.minecraft.client.resources.language.LanguageManager languageManager;
    private final net.minecraft.client.model.geom.EntityModelSet entityModels;
    private final net.minecraft.client.renderer.block.BlockRenderDispatcher blockRenderer;
    private final net.minecraft.client.renderer.entity.ItemRenderer itemRenderer;
    private final net.minecraft.client.renderer.entity.EntityRenderDispatcher entityRenderDispatcher;
    /**
     * The clients of a start share one entity render dispatcher and one texture manager, as they
     * share the mod's renderers built on the one and the model textures registered in the other;
     * the local client, the first of a start, makes them.
     */
    private static net.minecraft.client.renderer.entity.EntityRenderDispatcher sharedDispatcher;
    private static net.minecraft.client.renderer.texture.TextureManager sharedTextures;

    /** textureManager */
    public net.minecraft.client.renderer.texture.TextureManager f_90987_;
    /** particleEngine */
    public net.minecraft.client.particle.ParticleEngine f_91061_;
    /** font */
    public net.minecraft.client.gui.Font f_91062_;
    /** gameRenderer */
    public net.minecraft.client.renderer.GameRenderer f_91063_;
    /** options */
    public net.minecraft.client.Options f_91066_;
    /** level */
    public ClientLevel f_91073_;
    /** player */
    public LocalPlayer f_91074_;
    /** hitResult */
    public net.minecraft.world.phys.HitResult f_91077_;
    /** screen */
    public net.minecraft.client.gui.screens.Screen f_91080_;

    /**
     * @param name        the player name this client logs in with
     * @param hasMod      false for a vanilla client (no mod channel, no mod code)
     * @param localServer true for the client that hosts the integrated server
     */
    public Minecraft(String name, boolean hasMod, boolean localServer) {
        this.name = name;
        this.hasMod = hasMod;
        this.localServer = localServer;
        this.user = new User(name, offlineId(name));
        this.f_91066_ = new Options();
        this.f_91062_ = new net.minecraft.client.gui.Font();
        if (localServer) {
            sharedTextures = new net.minecraft.client.renderer.texture.TextureManager(ResourceManager.CLASSPATH);
        }
        this.f_90987_ = sharedTextures;
        this.f_91063_ = new net.minecraft.client.renderer.GameRenderer();
        this.window = new com.mojang.blaze3d.platform.Window(854, 480);
        this.soundManager = new net.minecraft.client.sounds.SoundManager();
        this.languageManager = new net.minecraft.client.resources.language.LanguageManager("en_us");
        this.entityModels = new net.minecraft.client.model.geom.EntityModelSet();
        this.blockRenderer = new net.minecraft.client.renderer.block.BlockRenderDispatcher();
        this.itemRenderer = new net.minecraft.client.renderer.entity.ItemRenderer();
        if (localServer) {
            sharedDispatcher = new net.minecraft.client.renderer.entity.EntityRenderDispatcher(f_91066_,
                    new net.minecraft.client.renderer.ItemInHandRenderer());
        }
        this.entityRenderDispatcher = sharedDispatcher;
    }

    /** The UUID an offline server gives a player name. */
    public static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** getInstance: the current client. */
    public static Minecraft m_91087_() {
        Minecraft acting = ACTING.get();
        return acting != null ? acting : current;
    }

    public static void setCurrent(Minecraft mc) {
        current = mc;
    }

    public String getName() {
        return name;
    }

    public boolean hasMod() {
        return hasMod;
    }

    /** Runs the action as this client: m_91087_() answers it, and the buses are muted for a vanilla client. */
    public void runAs(Runnable action) {
        Minecraft before = ACTING.get();
        ACTING.set(this);
        try {
            if (hasMod) {
                action.run();
            } else {
                EventBus.runMuted(action);
            }
        } finally {
            ACTING.set(before);
        }
    }

    /** Connects to the server: the client's end of the connection gets this client's listener. */
    public void connect(Connection clientEnd, GameProfile profile) {
        connection = new ClientPacketListener(this, clientEnd, profile);
    }

    /** Called by the login handling once the local player exists. */
    public void onLoggedIn() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(f_91074_, connection.m_104910_()));
        System.out.println("[client " + name + "] logged in" + (hasMod ? "" : " (vanilla, without the mod)"));
    }

    /** The connection closed: LoggingOut, then the level and player are gone. */
    public void onDisconnected() {
        if (connection == null) {
            return;
        }
        runAs(() -> MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(f_91074_, connection.m_104910_())));
        connection = null;
        f_91073_ = null;
        f_91074_ = null;
        System.out.println("[client " + name + "] logged out");
    }

    /** A chat line shown to this client's player. */
    public void showChat(Component message) {
        System.out.println("[chat " + name + "] " + (message == null ? "null" : message.m_130668_(Integer.MAX_VALUE)));
    }

    /** One client tick: task queue, held mod messages (slow network), ClientTickEvent START, level entities, sounds, END. */
    public void tick() {
        runAs(() -> {
            runAllTasks();
            if (connection != null) {
                connection.m_104910_().deliverHeld();
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            if (f_91073_ != null) {
                f_91073_.m_104804_();
            }
            soundManager.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        });
    }

    /** Runs this client's queued tasks (as this client); a failing task is reported and the rest go on. */
    public int runAllTasks() {
        int[] n = {0};
        runAs(() -> {
            Runnable r;
            while ((r = tasks.poll()) != null) {
                n[0]++;
                try {
                    r.run();
                } catch (RuntimeException e) {
                    System.out.println("[client " + name + "] task failed: " + e);
                    e.printStackTrace(System.out);
                }
            }
        });
        return n[0];
    }

    @Override
    public void execute(Runnable task) {
        // Always queued for the next tick or runAllTasks; the game's client runs a task at once on
        // its own thread.
        tasks.add(task);
    }

    public float getPartialTick() {
        return partialTick;
    }

    /** getFrameTime */
    public float m_91296_() {
        // Always 0, as nothing sets partialTick; the game gives how far the frame is between
        // ticks.
        return partialTick;
    }

    /** isLocalServer: true for the client hosting the integrated server. */
    public boolean m_91090_() {
        return localServer;
    }

    /** getConnection */
    public ClientPacketListener m_91403_() {
        return connection;
    }

    /** getCameraEntity */
    public Entity m_91288_() {
        // Always the local player; the game's camera entity can be another entity, as when
        // spectating.
        return f_91074_;
    }

    /** shouldEntityAppearGlowing */
    public boolean m_91314_(Entity entity) {
        // Always false; the game shows glowing entities and, for spectators, players while the
        // highlight key is held.
        return false;
    }

    /** renderNames */
    public static boolean m_91404_() {
        // Always true; the game gives false while the GUI is hidden.
        return true;
    }

    /** getResourceManager */
    public ResourceManager m_91098_() {
        return ResourceManager.CLASSPATH;
    }

    /** setScreen: the new screen is initialised at the window's GUI size. */
    public void m_91152_(net.minecraft.client.gui.screens.Screen screen) {
        // Only sets and initialises; the game's setScreen also calls removed() on the old screen,
        // and null may open the title or death screen.
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    /** getTextureManager */
    public net.minecraft.client.renderer.texture.TextureManager m_91097_() {
        return f_90987_;
    }

    /** getUser */
    public User m_91094_() {
        return user;
    }

    /** getLanguageManager */
    public net.minecraft.client.resources.language.LanguageManager m_91102_() {
        return languageManager;
    }

    /** getSoundManager */
    public net.minecraft.client.sounds.SoundManager m_91106_() {
        return soundManager;
    }

    /** getWindow */
    public com.mojang.blaze3d.platform.Window m_91268_() {
        return window;
    }

    /** getEntityModels */
    public net.minecraft.client.model.geom.EntityModelSet m_167973_() {
        return entityModels;
    }

    /** getBlockRenderer */
    public net.minecraft.client.renderer.block.BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** getEntityRenderDispatcher */
    public net.minecraft.client.renderer.entity.EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** getItemRenderer */
    public net.minecraft.client.renderer.entity.ItemRenderer m_91291_() {
        return itemRenderer;
    }
}
