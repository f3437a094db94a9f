/*
 * Converts each emitted list of shared link entities into a list of SharedLinkItem through the
 * manager's mapper, then forwards it downstream.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity
import kotlinx.coroutines.flow.FlowCollector

class SharedLinkItemCollector<T>(
    private val collector: FlowCollector<List<SharedLinkItem>>,
    private val manager: ShareFilesManagerImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a List, or an element that is not a SharedLinkEntity, throws
        // ClassCastException.
        val sharedLinkItemList = (value as List<*>).map {
            manager.sharedLinkEntityToSharedLinkItemMapper.map(it as SharedLinkEntity)
        }
        collector.emit(sharedLinkItemList)
    }
}
