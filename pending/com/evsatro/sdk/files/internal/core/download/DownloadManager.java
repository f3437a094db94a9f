/*
 * Declares the contract for file downloads: queuing, retrying and cancelling background work,
 * running one item's download to a WorkManager result, tracking progress and checking storage,
 * with streams and LiveData that callers observe. Methods taking a Continuation are Kotlin suspend
 * functions seen from Java, so they return either their value or a suspension marker.
 */
package com.evsatro.sdk.files.internal.core.download;

import androidx.lifecycle.LiveData;
import androidx.work.ListenableWorker;

import com.evsatro.sdk.files.data.exceptions.NotEnoughSpaceException;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import streams.ObservableStream;

public interface DownloadManager {
    ObservableStream getSummaryDownloadFlow();

    Object retryDownload(
            String fileId,
            Continuation<? super Unit> continuation
    );

    Object enqueueDownloadJobs(Continuation<? super Unit> continuation);

    Object checkStuckDownloads(Continuation<? super Unit> continuation);

    Object downloadItem(String id, int notificationId, DownloadManagerImpl.ProgressCallback progressCallback, Continuation<? super ListenableWorker.Result> continuation);

    void updateProgress(String fileId, int progress);

    /**
     * Reports a storage shortfall by throwing NotEnoughSpaceException rather than through its
     * result.
     */
    Object checkEnoughStorageSpace(
            List<String> fileIdsList,
            Continuation<? super Unit> continuation
    ) throws NotEnoughSpaceException;

    Object cancelAllWorks(Continuation<? super Unit> continuation);

    Object cancelWorkById(
            String workId,
            Continuation<? super Unit> continuation
    );

    LiveData getWorksInfo();

    ObservableStream getExceptionHandler();
}
