package com.evsatro.sdk.files.internal.usecase.repo

import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import kotlinx.coroutines.flow.Flow

internal interface OperationRepository {

    suspend fun createDirectoryAndSaveOperation(
        name: String,
        parentId: String,
        parentPath: String
    ): LocalNodeEntity

    /**
     * Returns a list even for a single nodeId, and every patch field defaults to null, so callers
     * pass only the fields they set.
     */
    suspend fun patchNodeAndSaveOperation(
        nodeId: String,
        parentId: String? = null,
        name: String? = null,
        isFavorite: Boolean? = null,
        force: Boolean = false,
    ): List<LocalNodeEntity>

    suspend fun patchMultiNodesAndSaveOperations(
        nodeIds: List<String>,
        parentId: String? = null,
        isFavorite: Boolean? = null,
        force: Boolean = false,
    ): List<LocalNodeEntity>

    suspend fun copyMultiNodesAndSaveOperations(
        nodeIds: List<String>,
        names: List<String>,
        parentId: String
    ): List<LocalNodeEntity>

    suspend fun copyDirsAndSaveOperations(
        nodeIds: List<String>,
        names: List<String>,
        parentId: String
    ): List<LocalNodeEntity>

    /**
     * The element type is not exposed, so collectors receive untyped values and must cast them.
     */
    suspend fun listenCopyProgress(operationId: String): Flow<*>
}
