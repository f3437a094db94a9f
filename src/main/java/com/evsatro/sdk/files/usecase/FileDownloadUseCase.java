/*
 * Download operations: start downloads of ids to a target Uri, cancel all downloads or one, retry
 * one, set notification details, and observe a summary SharedFlow.
 */
package com.evsatro.sdk.files.usecase;

import android.net.Uri;

import com.evsatro.sdk.files.data.NotificationInfo;
import com.evsatro.sdk.files.data.exceptions.NotEnoughSpaceException;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.SharedFlow;

public interface FileDownloadUseCase {

    SharedFlow getSummaryDownloadSharedFlow();

    /**
     * Lists NotEnoughSpaceException in its throws clause. It is the only method in this interface
     * that does.
     */
    Object downloadFiles(List<String> ids, Uri uri, Continuation<? super Unit> continuation) throws NotEnoughSpaceException;

    /**
     * A plain setter with no Continuation, so it can be called outside a coroutine.
     */
    void setNotificationInfo(NotificationInfo info);

    Object cancelAllDownloads(Continuation<? super Unit> continuation);

    Object cancelDownloadById(String id, Continuation<? super Unit> continuation);

    Object retryDownload(String id, Continuation<? super Unit> continuation);
}
