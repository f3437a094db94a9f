/*
 * Pairs a deletion status with the trash item it refers to.
 */
package com.evsatro.sdk.cleaner.impl.data

import com.evsatro.sdk.cleaner.data.TrashItem

internal data class DeleteResultDto(
    val status: DeleteStatus,
    val value: TrashItem
)
