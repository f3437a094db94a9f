/*
 * Converts a media content DTO into a PhotoItemContent, copying file name, mime type, size and
 * checksum as they are and flattening the nested data link to its href string.
 */
package com.evsatro.sdk.photos.impl.network.data;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItemContent;

public final class MediaItemContentDtoKt {
    public static final PhotoItemContent toPhotoItemContent(MediaItemContentDto mediaItemContentDto) {
        Link data;
        Intrinsics.checkNotNullParameter(mediaItemContentDto, "<this>");
        String fileName = mediaItemContentDto.getFileName();
        String mimeType = mediaItemContentDto.getMimeType();
        long size = mediaItemContentDto.getSize();
        String checkSum = mediaItemContentDto.getCheckSum();
        MediaItemContentDto.Links links = mediaItemContentDto.getLinks();
        // The href is null when links is null or links has no data entry, so for example a DTO
        // with links present but data null yields null.
        String href = (links == null || (data = links.getData()) == null) ? null : data.getHref();
        return new PhotoItemContent(fileName, mimeType, size, checkSum, href);
    }
}
