/*
 * Supplies the coroutine dispatchers used by the files code, each under its own qualifier. Three
 * are the library's Main, IO and Default dispatchers. A fourth is built on a dedicated
 * single-thread executor for file sync work.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.di.FilesScope;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import kotlinx.coroutines.Dispatchers;


public final class CoroutineDispatcherModule {

    /**
     * The shared instance that the generated factories call, since the private constructor blocks
     * creating another.
     */
    public static final CoroutineDispatcherModule INSTANCE = new CoroutineDispatcherModule();

    private CoroutineDispatcherModule() {
    }

    @MainDispatcher
    public final CoroutineDispatcher provideMainDispatcher() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        return Dispatchers.getMain();
    }

    @IoDispatcher
    public final CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }

    @DefaultDispatcher
    public final CoroutineDispatcher provideDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    @FileSyncDispatcher
    @FilesScope
    public final CoroutineDispatcher provideFileSyncDispatcher() {
        // A single-thread executor runs tasks one at a time in submission order, so coroutines on
        // this dispatcher never run in parallel with one another. Each call creates a new
        // executor.
        ExecutorService dispatcher = Executors.newSingleThreadExecutor();
        return ExecutorsKt.from(dispatcher);
    }

}
