/*
 * Declares suspend operations that manage offline files: moving lists of file ids into or out of
 * offline storage, clearing every offline file, migrating from pairs of strings, and checking for
 * changes and syncing them.
 */
package com.evsatro.sdk.files.internal.core.offline;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.Pair;

public interface OfflineFilesManager {
    Object moveFilesToOffline(
            List<String> fileIdsList,
            Continuation<? super Unit> continuation
    );

    Object removeFilesFromOffline(
            List<String> fileIdsList,
            Continuation<? super Unit> continuation
    );

    Object removeAllOfflineFiles(Continuation<? super Unit> continuation);

    Object migrateFromOldOffline(
            List<Pair<String, String>> pairList,
            Continuation<? super Unit> continuation
    );

    Object checkOfflineFilesChangesAndSync(Continuation<? super Unit> continuation);
}
