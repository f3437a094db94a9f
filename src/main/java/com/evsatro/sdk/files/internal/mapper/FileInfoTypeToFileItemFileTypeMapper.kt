/*
 * Maps a FileInfoEmb.Type to the FileItem.FileType of the public data package.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb

interface FileInfoTypeToFileItemFileTypeMapper : Mapper<FileInfoEmb.Type, FileItem.FileType>
