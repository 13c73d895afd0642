// Stand-in for Minecraft's net.minecraft.server.MinecraftServer (host stub, see README).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The integrated server: one level, the player list, the command tree and a task queue. It runs
 * on the start's main thread; execute() from any thread queues a task for the next tick (or the
 * next pump between input lines).
 */
public class MinecraftServer implements Executor {
    private final Path gameDir;
    private final ServerLevel level;
    private final PlayerList playerList;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ResourceManager resourceManager = ResourceManager.CLASSPATH;
    private Commands commands;
    private volatile Thread serverThread;
    private int tickCount;
    private boolean running;

    public MinecraftServer(Path gameDir) {
        this.gameDir = gameDir;
        this.level = new ServerLevel(this);
        this.playerList = new PlayerList(this);
    }

    /** Starts: ServerAboutToStart, RegisterCommands, ServerStarting, ServerStarted, AddReloadListener (and runs its listeners). */
    public void start() {
        serverThread = Thread.currentThread();
        ServerLifecycleHooks.setCurrentServer(this);
        post("ServerAboutToStartEvent", new ServerAboutToStartEvent(this));
        commands = new Commands();
        post("RegisterCommandsEvent", new RegisterCommandsEvent(commands.getDispatcher()));
        post("ServerStartingEvent", new ServerStartingEvent(this));
        running = true;
        post("ServerStartedEvent", new ServerStartedEvent(this));
        System.out.println("[server] started (" + commands.getDispatcher().getRoot().getChildren().size() + " root commands)");
        reloadResources();
    }

    /** Posts AddReloadListenerEvent and runs each listener it collected on the server's resources. */
    public void reloadResources() {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        post("AddReloadListenerEvent", event);
        for (PreparableReloadListener l : event.getListeners()) {
            if (l instanceof ResourceManagerReloadListener r) {
                r.m_6213_(resourceManager);
            }
        }
        System.out.println("[server] ran " + event.getListeners().size() + " reload listener(s)");
    }

    private static void post(String name, net.minecraftforge.eventbus.api.Event event) {
        int n = ((EventBus) MinecraftForge.EVENT_BUS).postCounting(event);
        System.out.println("[event] " + name + " -> " + (n < 0 ? (-n - 1) + " listener(s), canceled" : n + " listener(s)"));
    }

    /** One tick: ServerTickEvent START, level tick, task queue, END. */
    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        level.tick();
        runAllTasks();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Runs queued tasks; a failing task is reported, as a crash of that task, and the rest go on. */
    public int runAllTasks() {
        int n = 0;
        Runnable r;
        while ((r = tasks.poll()) != null) {
            n++;
            try {
                r.run();
            } catch (RuntimeException e) {
                System.out.println("[server] task failed: " + e);
                e.printStackTrace(System.out);
            }
        }
        return n;
    }

    public void stop() {
        if (!running) {
            return;
        }
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        playerList.removeAll();
        running = false;
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        ServerLifecycleHooks.setCurrentServer(null);
        System.out.println("[server] stopped");
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public boolean isSameThread() {
        return Thread.currentThread() == serverThread;
    }

    public boolean isRunning() {
        return running;
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** createCommandSourceStack: the console */
    public CommandSourceStack m_129893_() {
        return CommandSourceStack.console(this);
    }

    /** getCommands */
    public Commands m_129892_() {
        return commands;
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return level;
    }

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    public Path getGameDir() {
        return gameDir;
    }

    /** getResourceManager */
    public ResourceManager m_177941_() {
        return resourceManager;
    }
}
