/*
 * Presents a Flow of PhotoFaceEntity lists as a Flow of FaceItem lists. It is cold: each collect
 * call subscribes to the source again.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.FaceItem
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFaceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class PhotoFacesFlowMapper(
    private val thisUnsafeTransform: Flow<List<PhotoFaceEntity>>
) : Flow<List<FaceItem>> {
    override suspend fun collect(collector: FlowCollector<List<FaceItem>>) {
        // Every upstream list is routed through a new PhotoFacesFlowMapCollector that wraps this
        // caller's collector.
        thisUnsafeTransform.collect(PhotoFacesFlowMapCollector(collector))
    }
}
