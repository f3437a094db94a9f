/*
 * Declares upload operations: cancelling all works or one by id, checking stuck uploads and a
 * proxy URL, enqueuing upload jobs, and reporting a work's progress.
 */
package com.evsatro.sdk.files.internal.core.upload;

import Pb.g_2;

import Sb.c_2;

import java.util.concurrent.atomic.AtomicReference;

import oc.y_2;

public interface UploadManager {
    Object cancelAllWorks(c_2<? super g_2> continuation);

    Object cancelWorkById(String workId, c_2<? super g_2> continuation);

    Object checkStuckUploads(c_2<? super g_2> continuation);

    Object checkUploadProxy(String url, c_2<? super g_2> continuation);

    Object enqueueUploadJobs(c_2<? super g_2> continuation);

    y_2 getExceptionHandler();

    y_2 getSummaryUploadFlow();

    /**
     * An AtomicReference lets callers read or swap the URL in place.
     */
    AtomicReference<String> getUploadProxyUrl();

    AtomicReference<String> getUploadVersionProxyUrl();

    void updateProgress(String workId, int progress);
}
