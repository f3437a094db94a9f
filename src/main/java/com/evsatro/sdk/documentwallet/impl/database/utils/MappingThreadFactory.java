/*
 * Wraps another ThreadFactory and passes every thread request straight to it, adding only a null
 * check on the result; MappingExecutorKt builds its pool with this wrapped around the default
 * factory.
 */
package com.evsatro.sdk.documentwallet.impl.database.utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;

final class MappingThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultThreadFactory;

    public MappingThreadFactory(ThreadFactory threadFactory) {
        Intrinsics.checkNotNullParameter(threadFactory, "defaultThreadFactory");
        this.defaultThreadFactory = threadFactory;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultThreadFactory.newThread(runnable);
        Intrinsics.checkNotNullExpressionValue(newThread, "newThread(...)");
        return newThread;
    }
}
