/*
 * Lazily builds one shared set of executors and hands them out by role: a fixed pool of twice the
 * core count, a fixed pool of one thread per core, and an executor that posts to the main looper.
 * getInstance uses double-checked locking on a volatile field, so the pools are built once even
 * when the first calls come from several threads at the same moment. Every pooled thread comes
 * from a factory that names it and marks it as a daemon.
 */
package aero.aeron.concurrency;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide executors: a pool for database and network work, a small pool for short tasks, and
 * the main thread.
 */
public class DefaultExecutorSupplier {

    /**
     * Read once, at class load. On an 8-core device the pools get 16 and 8 threads.
     */
    private static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();

    /**
     * volatile, so a thread that sees a non-null instance also sees its fully built pools.
     */
    private static volatile DefaultExecutorSupplier instance;

    private final ExecutorService forBackgroundTasks;
    private final ExecutorService forLightWeightBackgroundTasks;
    private final Executor mainThreadExecutor;

    private DefaultExecutorSupplier() {
        forBackgroundTasks = Executors.newFixedThreadPool(NUMBER_OF_CORES * 2, new DaemonThreadFactory("background"));
        forLightWeightBackgroundTasks = Executors.newFixedThreadPool(NUMBER_OF_CORES, new DaemonThreadFactory("lightweight"));
        mainThreadExecutor = new MainThreadExecutor();
    }

    public static DefaultExecutorSupplier getInstance() {
        // The check outside the lock keeps later calls lock-free. The second check inside the lock
        // stops two first callers from each building their own pools.
        if (instance == null) {
            synchronized (DefaultExecutorSupplier.class) {
                if (instance == null) {
                    instance = new DefaultExecutorSupplier();
                }
            }
        }
        return instance;
    }

    /**
     * Returned as Executor, so callers see only execute and not the pool's shutdown methods.
     */
    public Executor forBackgroundTasks() {
        return forBackgroundTasks;
    }

    public Executor forLightWeightBackgroundTasks() {
        return forLightWeightBackgroundTasks;
    }

    public Executor forMainThreadTasks() {
        return mainThreadExecutor;
    }

    /**
     * Posts each task to the main looper, so it runs after the current main-thread message.
     */
    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }

    /**
     * Named daemon threads, so pooled threads never keep the process alive on their own.
     */
    private static class DaemonThreadFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        DaemonThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are numbered per factory, giving names such as "background-1" and
            // "background-2".
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
