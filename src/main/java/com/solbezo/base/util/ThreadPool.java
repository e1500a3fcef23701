/*
 * Runs tasks on one shared cached pool, which reuses idle threads and starts new ones when all are
 * busy.
 */
package com.solbezo.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background threads.
 */
public class ThreadPool {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
