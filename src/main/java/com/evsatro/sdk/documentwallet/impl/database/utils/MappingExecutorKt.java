/*
 * Holds one thread pool, built once when the class loads and shared through getMappingExecutor.
 */
package com.evsatro.sdk.documentwallet.impl.database.utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MappingExecutorKt {
    private static final ThreadPoolExecutor mappingExecutor;

    static {
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        Intrinsics.checkNotNullExpressionValue(defaultThreadFactory, "defaultThreadFactory(...)");
        // With zero core threads and a SynchronousQueue, each task goes straight to an idle thread
        // or to a new one, with no upper limit; threads idle for 60 seconds exit, so the pool can
        // shrink to none.
        mappingExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new MappingThreadFactory(defaultThreadFactory));
    }

    public static final ThreadPoolExecutor getMappingExecutor() {
        return mappingExecutor;
    }
}
