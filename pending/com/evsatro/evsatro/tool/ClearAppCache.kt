/*
 * Clears the Glide disk cache, the app file cache and the cache directory on the IO dispatcher;
 * the result is null if cacheDir is null.
 */
package com.evsatro.evsatro.tool

import Zb.h_2
import com.bumptech.glide.Glide
import com.evsatro.evsatro.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearAppCache(): Boolean? = withContext(Dispatchers.IO) {
    Glide.get(appContext).clearDiskCache()
    App.filesManager.fileCache.clearCache()
    appContext.cacheDir?.let { h_2.Z(it) }
}
