// Stand-in for Minecraft's net.minecraft.server.MinecraftServer (host stub, see README).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Map;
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
    /** How long the start (and Main between lines) waits at most for background work to settle. */
    public static final long QUIET_TIMEOUT_NANOS = 30_000_000_000L;
    /** How many checks in a row must find no task and no background work. */
    public static final int QUIET_CHECKS = 5;
    /** The newest thread id when the first server was made: threads up to it are the JVM's or a runner's. */
    private static final long LAST_EARLIER_THREAD =
            Thread.getAllStackTraces().keySet().stream().mapToLong(Thread::getId).max().orElse(0L);

    private final Path gameDir;
    private final ServerLevel level;
    private final PlayerList playerList;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ResourceManager resourceManager = ResourceManager.CLASSPATH;
    private Commands commands;
    private int tickCount;
    private boolean running;
    private boolean starting;

    public MinecraftServer(Path gameDir) {
        this.gameDir = gameDir;
        this.level = new ServerLevel(this);
        this.playerList = new PlayerList(this);
    }

    /**
     * Starts: ServerAboutToStart, RegisterCommands, ServerStarting, ServerStarted, AddReloadListener
     * (and runs its listeners), then runs the tasks the start queued (waiting for background work
     * that will queue more) until it is quiet. When a listener or one of those tasks throws, the start
     * fails as the real one does: the server crashes and stops, and this throws a StartFailure.
     */
    public void start() {
        ServerLifecycleHooks.setCurrentServer(this);
        starting = true;
        try {
            post("ServerAboutToStartEvent", new ServerAboutToStartEvent(this));
            commands = new Commands();
            post("RegisterCommandsEvent", new RegisterCommandsEvent(commands.getDispatcher()));
            post("ServerStartingEvent", new ServerStartingEvent(this));
            running = true;
            post("ServerStartedEvent", new ServerStartedEvent(this));
            reloadResources();
            runTasksUntilQuiet();
            System.out.println("[server] started (" + commands.getDispatcher().getRoot().getChildren().size() + " root commands)");
        } catch (Throwable e) {
            System.out.println("[server] crashed while starting: " + e);
            e.printStackTrace(System.out);
            tasks.clear();
            stop();
            throw new StartFailure(e);
        } finally {
            starting = false;
        }
    }

    /** Runs this server's tasks until none is queued and no background work is running (see backgroundWorkRunning). */
    private void runTasksUntilQuiet() {
        long deadline = System.nanoTime() + QUIET_TIMEOUT_NANOS;
        int quietChecks = 0;
        while (quietChecks < QUIET_CHECKS) {
            if (runAllTasks() > 0 || backgroundWorkRunning()) {
                quietChecks = 0;
                if (System.nanoTime() > deadline) {
                    System.out.println("[server] background work still running after the start");
                    return;
                }
            } else {
                quietChecks++;
            }
            pause(quietChecks);
        }
    }

    /**
     * Whether a thread other than the caller and the JVM's own is working: the mod's worker threads,
     * whose results come back as queued tasks. Waiting for them stands in for the time that passes
     * in the real game. Busy means blocked on a lock, or runnable: in Java code, or (for a thread
     * made since the first server) anywhere; parked, sleeping or waiting threads are idle, and so
     * are earlier threads in native code (such as a test runner's read from standard input).
     */
    public static boolean backgroundWorkRunning() {
        Thread self = Thread.currentThread();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            ThreadGroup group = t.getThreadGroup();
            if (t == self || group == null || group.getParent() == null) {
                continue; // the caller, a thread that has ended, or one of the JVM's system threads
            }
            StackTraceElement[] stack = e.getValue();
            Thread.State state = t.getState();
            boolean inNative = stack.length > 0 && stack[0].isNativeMethod();
            if (state == Thread.State.BLOCKED
                    || state == Thread.State.RUNNABLE && (!inNative || t.getId() > LAST_EARLIER_THREAD)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A short wait between checks for background work, longer the longer all was quiet (1, 2, 4, 8
     * ms), so that a worker just handed a task has time to be scheduled before all counts as done.
     */
    public static void pause(int quietChecks) {
        try {
            Thread.sleep(1L << Math.min(quietChecks, 3));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The server failed to start (a start listener or a task queued by the start threw). */
    public static class StartFailure extends RuntimeException {
        public StartFailure(Throwable cause) {
            super("the server failed to start: " + cause, cause);
        }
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
        // The game runs queued tasks between ticks, outside tickServer; this stub runs them after
        // the level tick.
        runAllTasks();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Runs queued tasks. While the server starts, a failing task fails the start (it is thrown on);
     * afterwards it is reported and the rest go on.
     */
    public int runAllTasks() {
        int n = 0;
        Runnable r;
        while ((r = tasks.poll()) != null) {
            n++;
            try {
                r.run();
            } catch (RuntimeException e) {
                if (starting) {
                    throw e;
                }
                System.out.println("[server] task failed: " + e);
                e.printStackTrace(System.out);
            }
        }
        return n;
    }

    /** Stops (also after a failed start): ServerStopping, players saved and removed, ServerStopped. */
    public void stop() {
        if (ServerLifecycleHooks.getCurrentServer() != this) {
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
        // This always queues, even on the server's own thread, while the game's execute runs the
        // task at once when called from the server thread.
        tasks.add(task);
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
}
