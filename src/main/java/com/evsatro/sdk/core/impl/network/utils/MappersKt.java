/*
 * Kotlin extension mappers, compiled to static methods, that turn network schema objects into
 * public data items; the receiver arrives as the first argument and is rejected if null.
 */
package com.evsatro.sdk.core.impl.network.utils;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.impl.network.data.Link;
import com.evsatro.sdk.core.impl.network.schemas.ClientDataSchema;
import com.evsatro.sdk.core.network.data.ClientDataItem;
import com.evsatro.sdk.core.network.data.LinkItem;

public final class MappersKt {
    public static final ClientDataItem toClientDataItem(ClientDataSchema clientDataSchema) {
        Intrinsics.checkNotNullParameter(clientDataSchema, "<this>");
        // Copies the device reference, creation time, modification time and checksum in the order
        // the item constructor expects.
        return new ClientDataItem(clientDataSchema.getDeviceReference(), clientDataSchema.getCreatedAt(), clientDataSchema.getModifiedAt(), clientDataSchema.getChecksum());
    }

    public static final LinkItem toLinkItem(Link link) {
        Intrinsics.checkNotNullParameter(link, "<this>");
        return new LinkItem(link.getHref(), link.getTemplate());
    }
}
