/*
 * Upload operations: upload content Uris into a destination id, cancel all uploads or one, check
 * for stuck uploads, set notification details, and observe a summary SharedFlow.
 */
package com.evsatro.sdk.files.usecase;

import android.net.Uri;

import com.evsatro.sdk.files.data.NotificationInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.SharedFlow;

public interface FileUploadUseCase {

    /**
     * Accepts a list of Uri or any Uri subtype.
     */
    Object uploadFiles(List<? extends Uri> uris, String destinationId, Continuation<? super Unit> continuation);

    SharedFlow getSummaryUploadSharedFlow();

    void setNotificationInfo(NotificationInfo info);

    Object cancelAllUploads(Continuation<? super Unit> continuation);

    Object cancelUploadById(String id, Continuation<? super Unit> continuation);

    Object checkStuckUploads(Continuation<? super Unit> continuation);
}
