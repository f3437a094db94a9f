/*
 * Holds a lazily created, module-wide map of file link items keyed by Uuid.
 */
package com.evsatro.evsatro

internal val selectedFileItems: HashMap<Uuid, FileLinkItem> by
lazy {
    hashMapOf()
}
