/*
 * Watches the family record and tells every family-scoped feature to stop its operations when that
 * record disappears. start() suspends while it collects the family flow and holds a mutex the
 * whole time, so a second start() call waits until the first collection ends. The five features
 * are injected with the family qualifier and gathered once into a list.
 */
package com.evsatro.sdk.photos.impl.family.utils

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.family.FamilyManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.SharedLinksImpl
import com.evsatro.sdk.photos.features.timeline.TimelineImpl
import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrashImpl
import com.evsatro.sdk.photos.impl.albums.AlbumsImpl
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.search.SearchImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@PhotosScope
internal class FamilyFeaturesController @Inject constructor(
    private val familyManager: FamilyManager,
    @FamilyQualifier private val timeline: TimelineImpl,
    @FamilyQualifier private val timelineTrash: TimelineTrashImpl,
    @FamilyQualifier private val albums: AlbumsImpl,
    @FamilyQualifier private val search: SearchImpl,
    @FamilyQualifier private val sharedLinks: SharedLinksImpl,
    @FamilyQualifier internal val logger: LoggerWrapper,
) {
    private val mutex = Mutex()

    /**
     * The features are stopped in this order: timeline, trash, albums, search, shared links.
     */
    internal val features: List<Feature> =
        listOf(timeline, timelineTrash, albums, search, sharedLinks)

    /**
     * This method does not return while the flow keeps emitting, so call it from a coroutine that
     * lives as long as family changes should be watched.
     */
    suspend fun start() {
        mutex.withLock {
            familyManager.createFamilyFlow().onStart {
                logger.logI(TAG, "Started.")
            }.collect {
                // The family disappeared: stop every family feature
                if (it == null) {
                    logger.logW(TAG, "Family is not found in database! Stop all family operations!")
                    // A non-null value does nothing. Each null emission stops all features again,
                    // so a null, then a family, then another null calls stopOperations twice on
                    // each feature.
                    features.forEach { feature ->
                        feature.stopOperations()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "FeaturesController"
    }
}
