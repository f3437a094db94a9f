/*
 * Maps a backend file type string to a FileInfoEmb.Type, which may be null.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb

interface BackendFileTypeToNodeFileTypeMapper : Mapper<String, FileInfoEmb.Type?>
