/*
 * Turns a FileInfoDto from the rest layer into a FileInfoEmb entity value.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb
import com.evsatro.sdk.files.internal.rest.dto.FileInfoDto

interface FileInfoDtoToFileInfoEmbMapper : Mapper<FileInfoDto, FileInfoEmb>
