/*
 * Shares one cached thread pool across the process; shutting it down stops it taking tasks for
 * every caller.
 */
package com.mbridge.msdk.foundation.same.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
