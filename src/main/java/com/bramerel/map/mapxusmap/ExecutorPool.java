/*
 * Holds three executors for disk, network and main-thread work. The no-argument constructor builds
 * a single-thread disk executor, so disk tasks run one at a time in submission order, a fixed pool
 * of three network threads and a main-thread executor, while the other constructor lets callers
 * supply their own.
 */
package com.bramerel.map.mapxusmap;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorPool {

    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;

    public ExecutorPool() {
        this(
                Executors.newSingleThreadExecutor(),
                Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    public ExecutorPool(
            Executor diskIO,
            Executor networkIO,
            Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    public static class MainThreadExecutor implements Executor {
        private Handler handler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // Posting queues the task on the main looper, so it runs later even when execute is
            // called from the main thread.
            handler.post(command);
        }
    }
}
