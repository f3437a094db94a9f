/*
 * Plain Exception carrying the optional shared-link string, given alone or after a message.
 */
package com.evsatro.sdk.core.exceptions.share

class SharedLinkExpiredException : Exception {
    val sharedLink: String?

    constructor(
        sharedLink: String? = null,
    ) : super() {
        this.sharedLink = sharedLink
    }

    constructor(
        message: String,
        sharedLink: String? = null,
    ) : super(message) {
        this.sharedLink = sharedLink
    }
}
