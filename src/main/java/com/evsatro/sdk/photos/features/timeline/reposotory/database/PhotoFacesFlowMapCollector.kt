/*
 * Receives lists of PhotoFaceEntity from an upstream flow and forwards each one downstream as a
 * list of FaceItem.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.FaceItem
import com.evsatro.sdk.photos.features.timeline.reposotory.database.utils.ExtensionsKt.toItem
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFaceEntity
import kotlinx.coroutines.flow.FlowCollector

class PhotoFacesFlowMapCollector(
    private val thisUnsafeFlow: FlowCollector<List<FaceItem>>
) : FlowCollector<List<PhotoFaceEntity>> {
    override suspend fun emit(value: List<PhotoFaceEntity>) {

      // Every entity is converted with toItem inside emit, keeping list order. An empty list is
      // still forwarded, as an empty list.
      thisUnsafeFlow.emit(value.map { toItem(it) })


    }
}
