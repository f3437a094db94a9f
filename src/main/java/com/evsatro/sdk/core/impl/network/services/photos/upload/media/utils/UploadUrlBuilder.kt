/*
 * Fills a proxy upload URL template for a summary with the upload id and balancing key. The
 * template comes from UrlTemplateProvider; with no template, a warning is logged and null is
 * returned.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.logger.LoggerWrapper
import javax.inject.Inject

@CoreScope
class UploadUrlBuilder @Inject constructor(
    private val urlTemplateProvider: UrlTemplateProvider,
) {
    suspend fun build(summaryId: String, uploadId: String, balancingKey: String, logger: LoggerWrapper): String? {
        // A missing template ends the build here with null instead of returning an unfilled URL.
        val proxyUrlTemplate = urlTemplateProvider.provide(summaryId, logger) ?: run {
            logger.logW(TAG, "Proxy upload url is not found!")
            return null
        }
        // String.replace substitutes every occurrence of a placeholder, not just the first.
        return proxyUrlTemplate
            .replace(UPLOAD_ID_CELL, uploadId)
            .replace(UPLOAD_ID_CELL, balancingKey)
            .replace(BALANCING_KEY_CELL, balancingKey)
    }

    companion object {
        private const val TAG = "UploadUrlBuilder"
        private const val BALANCING_KEY_CELL = "{bk}"
        private const val UPLOAD_ID_CELL = "{upload_id}"
    }
}
