/*
 * Maps a stored SharedLinkEntity to the SharedLinkItem of the public data package.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity

interface SharedLinkEntityToSharedLinkItemMapper : Mapper<SharedLinkEntity, SharedLinkItem>
