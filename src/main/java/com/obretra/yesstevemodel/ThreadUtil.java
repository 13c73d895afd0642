package com.obretra.yesstevemodel;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The mod's worker threads and the hand-off back to the main (server) thread.
 */
public final class ThreadUtil {
    private static final int TICK_MS = 50;
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();
    /**
     * Daemon workers, so a pending job never keeps the game from exiting.
     */
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors() - 1), task -> {
        // The counter is never reset, so worker names stay unique for the life of the process.
        Thread thread = new Thread(task, "YSM-Worker-" + THREAD_COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtil() {
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return WORKERS.submit(task);
    }

    /**
     * Queues the task on the server's main thread; without a server it runs at once.
     */
    public static void runOnMainThread(Runnable task) {
        // Null when no server is running, for example on a client outside a world.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            server.execute(task);
        } else {
            // Here the task runs on the caller's thread, which may be a worker, not the main
            // thread.
            task.run();
        }
    }

    /**
     * Sleeps for the given number of ticks (50 ms each); false when interrupted or when no server
     * runs any more, so a waiting sender gives up.
     */
    public static boolean waitTicks(int ticks) {
        try {
            // The cast to long comes before multiplying, so large tick counts cannot overflow int.
            // For example, 50,000,000 ticks times 50 is beyond the int range.
            Thread.sleep((long) ticks * TICK_MS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers further up still see the interruption.
            Thread.currentThread().interrupt();
            return false;
        }
        return ServerLifecycleHooks.getCurrentServer() != null;
    }
}
