/*
 * Returns the nodes that the DAO lists under the id of the node given at construction, read
 * through one suspending call.
 */
package com.evsatro.sdk.files.internal.repository.operation

import com.evsatro.sdk.files.internal.data.dao.LocalNodeDao
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import kotlinx.coroutines.CoroutineScope

internal class CollectUpdatedIsTrashedChildrenLookup(
    private val localNodeDao: LocalNodeDao,
    private val node: LocalNodeEntity,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<LocalNodeEntity> = localNodeDao.getAllNodesOfParent(node.id)
}
