/*
 * Mapper contract that turns a network SharedLink into a public SharedLinkItem.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.network.services.files.data.SharedLink;
import com.evsatro.sdk.files.data.SharedLinkItem;

public interface SharedLinkToSharedLinkItemMapper extends Mapper<SharedLink, SharedLinkItem> {
}
