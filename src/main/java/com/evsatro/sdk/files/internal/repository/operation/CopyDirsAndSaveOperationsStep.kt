/*
 * Holds the arguments of a directory copy so that one suspending call hands them to the
 * repository's internalSaveDirsNodes and returns the node entities it produces.
 */
package com.evsatro.sdk.files.internal.repository.operation

import com.evsatro.sdk.files.internal.data.dao.LocalNodeDao
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity

internal class CopyDirsAndSaveOperationsStep(
    private val operationRepository: OperationRepositoryImpl,
    private val sourceNodeIds: List<String>,
    private val targetParentId: String,
    private val localNodeDao: LocalNodeDao,
    private val startTime: Long,
    private val copyUrl: String,
) {
    /**
     * The second argument is always null; every other value comes unchanged from the constructor.
     */
    suspend operator fun invoke(): List<LocalNodeEntity> = operationRepository.internalSaveDirsNodes(
        sourceNodeIds, null, targetParentId, localNodeDao, startTime, copyUrl
    )
}
