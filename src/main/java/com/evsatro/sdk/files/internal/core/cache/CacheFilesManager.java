package com.evsatro.sdk.files.internal.core.cache;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.data.CacheType;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * addFilesToCache applies the one CacheType to every id in the list; an empty list reaches the
 * implementation unchanged.
 */
public interface CacheFilesManager {

    SharedFlow getCacheStateSharedFlow();

    StateFlow getCacheSizeFlow();

    Object getCacheSize(Continuation<? super Long> continuation);

    Object addFilesToCache(List<String> list, CacheType cacheType, Continuation<? super Unit> continuation);

    Object addFileToCache(String str, CacheType cacheType, Continuation<? super Unit> continuation);

    Object clearExpiredCache(Continuation<? super Unit> continuation);

    Object clearOldVersionCacheFiles(Continuation<? super Unit> continuation);

    Object clearAllCache(Continuation<? super Unit> continuation);

    Object checkFileVersion(String str, Continuation<? super Boolean> continuation);

    Object cancelAllCache(Continuation<? super Unit> continuation);

}
