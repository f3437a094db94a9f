/*
 * Wraps the links of a root-links DTO into a RootLinksEntity. The first constructor argument is
 * always 0L, whatever the input, and the links are passed through without conversion.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.files.internal.data.entity.RootLinksEntity;
import com.evsatro.sdk.files.internal.rest.dto.RootLinksDto;

import javax.inject.Inject;

public final class RootLinksToRootLinksEntityMapperImpl implements RootLinksToRootLinksEntityMapper {
    @Override
    public RootLinksEntity map(RootLinksDto rootLinksDto) {
        return new RootLinksEntity(0L, rootLinksDto.getLinks());
    }

    @Inject
    public RootLinksToRootLinksEntityMapperImpl() {
    }
}
