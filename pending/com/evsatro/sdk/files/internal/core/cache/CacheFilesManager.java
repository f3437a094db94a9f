/*
 * Declares the cache operations: reading the cache size once or as a flow, adding one or several
 * file ids under a CacheType, clearing expired, old-version or all cached files, checking a file's
 * version and cancelling caching. Every method except the two flow getters takes a trailing
 * continuation and returns Object.
 */
package com.evsatro.sdk.files.internal.core.cache;

import Pb.g_2;

import Sb.c_2;

import com.evsatro.sdk.files.data.CacheType;

import java.util.List;

import oc.F_2;
import oc.y_2;

public interface CacheFilesManager {

    y_2 getCacheStateSharedFlow();

    F_2 getCacheSizeFlow();

    Object getCacheSize(c_2<? super Long> continuation);

    Object addFilesToCache(List<String> list, CacheType cacheType, c_2<? super g_2> continuation);

    Object addFileToCache(String str, CacheType cacheType, c_2<? super g_2> continuation);

    Object clearExpiredCache(c_2<? super g_2> continuation);

    Object clearOldVersionCacheFiles(c_2<? super g_2> continuation);

    Object clearAllCache(c_2<? super g_2> continuation);

    Object checkFileVersion(String str, c_2<? super Boolean> continuation);

    Object cancelAllCache(c_2<? super g_2> continuation);

}
