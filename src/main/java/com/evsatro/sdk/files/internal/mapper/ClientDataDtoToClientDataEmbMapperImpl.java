/*
 * Converts a ClientDataDto into a ClientDataEmb, turning the two string timestamps into Long
 * values through the injected StrTimeToMillisMapper and copying the device id and device ref
 * unchanged.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.rest.dto.ClientDataDto;

import javax.inject.Inject;

public final class ClientDataDtoToClientDataEmbMapperImpl implements ClientDataDtoToClientDataEmbMapper {
    private final StrTimeToMillisMapper strTimeToMillisMapper;

    @Inject
    public ClientDataDtoToClientDataEmbMapperImpl(
            StrTimeToMillisMapper strTimeToMillisMapper
    ) {
        // Throws NullPointerException at construction if the dependency is null, rather than at
        // the first map call.
        Intrinsics.checkNotNullParameter(strTimeToMillisMapper, "strTimeToMillisMapper");
        this.strTimeToMillisMapper = strTimeToMillisMapper;
    }

    @Override
    public ClientDataEmb map(ClientDataDto source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // A null createdAt stays null and never reaches the time mapper; otherwise the mapper's
        // result is cast to Number and unboxed to a long, so a non-numeric result would throw
        // ClassCastException.
        Long createdAtMillis = source.getCreatedAt() != null
            ? Long.valueOf(((Number) strTimeToMillisMapper.map(source.getCreatedAt())).longValue())
            : null;
        // The same null rule is applied to modifiedAt on its own, so one timestamp can be set
        // while the other is null.
        Long modifiedAtMillis = source.getModifiedAt() != null
            ? Long.valueOf(((Number) strTimeToMillisMapper.map(source.getModifiedAt())).longValue())
            : null;
        return new ClientDataEmb(
            createdAtMillis,
            modifiedAtMillis,
            source.getDeviceId(),
            source.getDeviceRef()
        );
    }
}
