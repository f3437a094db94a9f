/*
 * Holds a lazily created, file-private map of photo link items keyed by string.
 */
package com.evsatro.evsatro

private val selectedPhotoItems: HashMap<String, PhotoLinkItem> by
lazy {
    hashMapOf()
}
