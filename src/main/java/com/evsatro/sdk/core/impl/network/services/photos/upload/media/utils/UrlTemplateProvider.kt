/*
 * Caches upload URL templates per summary id and fetches them again from ServicePhotos when one is
 * missing or an hour has passed. A Mutex serialises provide, so only one fetch runs at a time. One
 * timestamp serves all summary ids, so a fetch for one id resets the timer for the others. reset
 * empties the cache, so the next provide for each id fetches again.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.photos.ServicePhotos
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@CoreScope
class UrlTemplateProvider @Inject constructor(
    private val service: ServicePhotos,
) {
    private val mutex = Mutex()
    private val proxyUrlTemplateMap = ConcurrentHashMap<String, String>()
    /**
     * Starts at 0, so the time check on the first call always asks for a fetch.
     */
    private val lastProxyCheckedAt = AtomicLong(0)

    suspend fun provide(summaryId: String, logger: LoggerWrapper): String? = mutex.withLock {
        var proxyUrl = proxyUrlTemplateMap[summaryId]
        // With a period of 3,600,000 ms, a check at 10:00 means a call at 11:00:01 fetches again
        // even when a template is cached.
        if (lastProxyCheckedAt.get() + PROXY_CHECK_PERIOD < System.currentTimeMillis() || proxyUrl == null) {
            logger.logV(TAG, "Reading proxy url template.")
            // A null href replaces a cached value in the result but not in the map, so this call
            // returns null while the old template stays stored.
            proxyUrl = service.getPhotosSummary(summaryId, refresh = true).links.uploadItem?.href
            if (proxyUrl != null) {
                proxyUrlTemplateMap[summaryId] = proxyUrl
            }
            // Set even when nothing was fetched, so a missing template alone triggers the next
            // fetch.
            lastProxyCheckedAt.set(System.currentTimeMillis())
            logger.logV(TAG, "New proxy url template received - '$proxyUrl'.")
        }
        proxyUrl
    }

    @Synchronized
    fun reset() {
        proxyUrlTemplateMap.clear()
    }

    companion object {
        /**
         * 1000 ms × 60 × 60 = 3,600,000 ms, one hour.
         */
        private const val PROXY_CHECK_PERIOD = 1000 /*SEC*/ * 60 /*MIN*/ * 60
        private const val TAG = "UrlTemplateProvider"
    }
}
