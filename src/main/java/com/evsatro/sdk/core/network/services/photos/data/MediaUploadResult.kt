/*
 * Models an upload outcome as one of three sealed cases: Success with an optional MediaItemSchema,
 * or Failed and Interrupted, each holding a set of Factor causes and an optional Throwable, so a
 * when over a result can cover every case without an else.
 */
package com.evsatro.sdk.core.network.services.photos.data

sealed class MediaUploadResult {

    data class Success(val media: MediaItemSchema? = null) : MediaUploadResult()

    data class Failed(val factors: Set<Factor> = setOf(), val throwable: Throwable? = null) :
        MediaUploadResult() {
        /**
         * Each secondary constructor turns a single factor into a one-element set; an omitted
         * throwable becomes null and an omitted factor an empty set.
         */
        constructor(throwable: Throwable) : this(setOf(), throwable)
        constructor(factor: Factor) : this(setOf(factor), null)
        constructor(factor: Factor, throwable: Throwable) : this(setOf(factor), throwable)
    }

    data class Interrupted(val factors: Set<Factor> = setOf(), val throwable: Throwable? = null) :
        MediaUploadResult() {
        /**
         * Unlike Failed, this constructor accepts only an Exception, and no constructor takes both
         * a factor and a throwable.
         */
        constructor(exception: Exception) : this(setOf(), exception)
        constructor(factor: Factor) : this(setOf(factor), null)
    }

    enum class Factor {
        RESOURCE_IS_NOT_FOUND,
        TOKEN_EXPIRED,
        PROXY_UPLOAD_IS_NOT_AVAILABLE,
        SSL_PINNING_ERROR,
        SSL_HANDSHAKE_ERROR,
        SSL_PEER_UNVERIFIED,
        DEVICE_IN_ROAMING,
        UNKNOWN_HOST,
        SOCKET_CLOSED,
        FILE_MODIFIED,
        QUOTA_EXCEEDED,
        MEDIA_IS_NOT_SUPPORTED,
        CANCELLED,
    }
}
