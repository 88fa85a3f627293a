package com.obtania.f2.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public class MyAsyncTask {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /**
     * @param ownThread true runs the task on a thread of its own (it may prepare a Looper there);
     *                  false hands it to a shared pool
     */
    public static void runInBackground(Runnable runnable, boolean ownThread) {
        if (ownThread) {
            new Thread(runnable, "MyAsyncTask").start();
        } else {
            POOL.execute(runnable);
        }
    }
}
