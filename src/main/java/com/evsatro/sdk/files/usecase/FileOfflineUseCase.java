/*
 * Suspending offline-file operations: add ids together with notification details, remove ids,
 * synchronize changes, and migrate from a list of string pairs.
 */
package com.evsatro.sdk.files.usecase;

import com.evsatro.sdk.files.data.NotificationInfo;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FileOfflineUseCase {

    Object addFilesToOffline(List<String> ids, NotificationInfo notificationInfo, Continuation<? super Unit> continuation);

    Object removeFilesFromOffline(List<String> ids, Continuation<? super Unit> continuation);

    Object synchronizeFileChanges(Continuation<? super Unit> continuation);

    /**
     * Each Pair holds two String values, and the signature does not say what either one means.
     */
    Object migrateFromOldOfflineVersion(List<Pair<String, String>> ids, Continuation<? super Unit> continuation);
}
