package com.evsatro.sdk.photos.features

import java.util.Collections
import io.reactivex.disposables.Disposable

/**
 * Base for features that hold in-flight operations keyed by id, so one can be cancelled alone or
 * all at once.
 */
abstract class Feature {
    interface Operation {
        val id: String
        val disposable: Disposable
    }

    companion object {
        const val FAMILY_MANAGER_FEATURE_TAG = "FamilyManager"
        const val USER_MANAGER_FEATURE_TAG = "UserManager"
        const val UPLOAD_FEATURE_TAG = "Upload"
        const val TIMELINE_PERSONAL_FEATURE_TAG = "TimelinePersonal"
        const val TIMELINE_FAMILY_FEATURE_TAG = "TimelineFamily"
        const val TIMELINE_TRASH_PERSONAL_FEATURE_TAG = "TimelineTrashPersonal"
        const val TIMELINE_TRASH_FAMILY_FEATURE_TAG = "TimelineTrashFamily"
        const val SEARCH_FAMILY_FEATURE_TAG = "SearchFamily"
        const val SEARCH_PERSONAL_FEATURE_TAG = "SearchPersonal"
        const val ALBUMS_FAMILY_FEATURE_TAG = "AlbumsFamily"
        const val ALBUMS_PERSONAL_FEATURE_TAG = "AlbumsPersonal"
        const val SHARE_FAMILY_FEATURE_TAG = "ShareFamily"
        const val SHARE_PERSONAL_FEATURE_TAG = "SharePersonal"
        const val BUCKETS_FEATURE_TAG = "Buckets"
    }

    abstract val featureTag: String
    private val operationBuffer = Collections.synchronizedMap(mutableMapOf<String, Operation>())

    @Synchronized
    operator fun get(operationId: String) = operationBuffer[operationId]

    @Synchronized
    fun remove(operationId: String) {
        operationBuffer.remove(operationId)
    }

    /**
     * Replaces any operation already stored under this id without disposing it.
     */
    @Synchronized
    operator fun set(operationId: String, operation: Operation) {
        operationBuffer[operationId] = operation
    }

    @Synchronized
    fun cancel(operationId: String) {
        // An unknown id does nothing; otherwise the operation is disposed before the entry is dropped.
        operationBuffer[operationId]?.disposable?.dispose()
        operationBuffer.remove(operationId)
    }

    @Synchronized
    fun stopOperations() {
        // Disposes each stored operation, then empties the buffer so later get calls return
        // null. A copy is walked, as a disposed operation removes its own entry.
        operationBuffer.values.toList().forEach { it.disposable.dispose() }
        operationBuffer.clear()
    }
}
