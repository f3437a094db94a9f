package com.evsatro.sdk.documentwallet.impl.database.utils;

import P7.Intrinsics;

import java.util.concurrent.ThreadFactory;

/**
 * Returns the wrapped factory's thread as it is, so mapping threads get exactly that factory's
 * settings.
 */
final class MappingThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultThreadFactory;

    public MappingThreadFactory(ThreadFactory threadFactory) {
        Intrinsics.l("defaultThreadFactory", threadFactory);
        this.defaultThreadFactory = threadFactory;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultThreadFactory.newThread(runnable);
        Intrinsics.k("newThread(...)", newThread);
        return newThread;
    }
}
