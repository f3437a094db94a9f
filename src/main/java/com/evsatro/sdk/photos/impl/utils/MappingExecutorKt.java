/*
 * Provides one process-wide thread pool, built once when the class loads and shared by every
 * caller of getMappingExecutor.
 */
package com.evsatro.sdk.photos.impl.utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MappingExecutorKt {

    private static final ThreadPoolExecutor mappingExecutor;

    public static final ThreadPoolExecutor getMappingExecutor() {
        return mappingExecutor;
    }

    static {
        TimeUnit kd_unit = TimeUnit.SECONDS;
        long kd_time = 60L;
        SynchronousQueue<Runnable> kd_queue = new SynchronousQueue<>();
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        Intrinsics.checkNotNullExpressionValue(defaultThreadFactory, "defaultThreadFactory(...)");
        MappingThreadFactory kd_threadFactory = new MappingThreadFactory(defaultThreadFactory);
        // With zero core threads, no upper bound and a SynchronousQueue, no task waits in a queue:
        // each runs on an idle thread or on a new one, and a thread idle for 60 seconds exits.
        mappingExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, kd_time, kd_unit, kd_queue, kd_threadFactory);
    }

}
