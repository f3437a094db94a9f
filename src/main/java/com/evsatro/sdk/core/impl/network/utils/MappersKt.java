package com.evsatro.sdk.core.impl.network.utils;

import P7.d_2;

import com.evsatro.sdk.core.impl.network.data.Link;
import com.evsatro.sdk.core.impl.network.schemas.ClientDataSchema;
import com.evsatro.sdk.core.network.data.ClientDataItem;
import com.evsatro.sdk.core.network.data.LinkItem;

public final class MappersKt {
    /**
     * Copies device reference, creation time, modification time and checksum field for field, with
     * no defaults for missing values.
     */
    public static final ClientDataItem toClientDataItem(ClientDataSchema clientDataSchema) {
        d_2.l("<this>", clientDataSchema);
        return new ClientDataItem(clientDataSchema.getDeviceReference(), clientDataSchema.getCreatedAt(), clientDataSchema.getModifiedAt(), clientDataSchema.getChecksum());
    }

    /**
     * Href and template are carried across unchanged.
     */
    public static final LinkItem toLinkItem(Link link) {
        d_2.l("<this>", link);
        return new LinkItem(link.getHref(), link.getTemplate());
    }
}
