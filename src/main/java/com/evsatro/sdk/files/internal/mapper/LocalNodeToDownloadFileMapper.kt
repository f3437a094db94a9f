/*
 * Derives one FileDownloadEntity from one LocalNodeEntity, and the result is never null.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity

interface LocalNodeToDownloadFileMapper : Mapper<LocalNodeEntity, FileDownloadEntity>
