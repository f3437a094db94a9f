package com.evsatro.sdk.files.internal.core.upload;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.flow.SharedFlow;

public interface UploadManager {
    Object cancelAllWorks(Continuation<? super Unit> continuation);

    Object cancelWorkById(String workId, Continuation<? super Unit> continuation);

    Object checkStuckUploads(Continuation<? super Unit> continuation);

    Object checkUploadProxy(String url, Continuation<? super Unit> continuation);

    Object enqueueUploadJobs(Continuation<? super Unit> continuation);

    SharedFlow getExceptionHandler();

    SharedFlow getSummaryUploadFlow();

    /**
     * Proxy URLs are shared mutable references; readers get whichever value was last set.
     */
    AtomicReference<String> getUploadProxyUrl();

    AtomicReference<String> getUploadVersionProxyUrl();

    /**
     * Progress is reported per work id.
     */
    void updateProgress(String workId, int progress);
}
