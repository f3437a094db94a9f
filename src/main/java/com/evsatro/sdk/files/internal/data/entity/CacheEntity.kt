/*
 * Links a node to a local file holding one version of its content, tagged with a cache type that
 * defaults to UNSPECIFIC.
 */
package com.evsatro.sdk.files.internal.data.entity

import com.evsatro.sdk.files.data.CacheType

data class CacheEntity(
    val nodeId: String,
    val localPath: String,
    val version: String,
    val cacheType: CacheType = CacheType.UNSPECIFIC,
)
