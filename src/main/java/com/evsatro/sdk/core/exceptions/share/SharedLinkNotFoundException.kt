/*
 * Exception for a shared link that cannot be found, carrying optional album and shared-link
 * identifiers with or without a message.
 */
package com.evsatro.sdk.core.exceptions.share

class SharedLinkNotFoundException : Exception {
    val albumId: String?
    val sharedLinkId: String?

    constructor(albumId: String? = null, sharedLinkId: String? = null) : super() {
        this.albumId = albumId
        this.sharedLinkId = sharedLinkId
    }

    /**
     * Each id defaults to null, so callers may pass either, both or neither.
     */
    constructor(message: String, albumId: String? = null, sharedLinkId: String? = null)
            : super(message) {
        this.albumId = albumId
        this.sharedLinkId = sharedLinkId
    }
}
