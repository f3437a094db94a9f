/*
 * Maps a LocalNodeEntity.EntryType to a backend node type string, the reverse of
 * BackendNodeTypeToNodeEntryTypeMapper.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity

interface NodeEntryTypeToBackendNodeTypeMapper : Mapper<LocalNodeEntity.EntryType, String>
