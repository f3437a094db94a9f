/*
 * Maps a network media DTO into a timeline PhotoItem, tagging it with a caller-supplied local id.
 * Each link is read null-safely from the DTO's links object, so a missing links block or link
 * leaves that field null instead of throwing. The preview, small and middle image hrefs pass
 * through StringUtilKt.excludeJwt, while the self, content and extensions hrefs are copied
 * unchanged. Every result is built with true as its second argument, an empty list, two null slots
 * and UploadState.DONE, whatever the DTO holds.
 */
package com.evsatro.sdk.photos.features.timeline.summary;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import com.evsatro.sdk.photos.impl.network.data.Link;
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto;
import com.evsatro.sdk.photos.impl.utils.StringUtilKt;
import com.evsatro.sdk.photos.upload.data.UploadState;

import java.util.Locale;

import kotlin.collections.EmptyList;

public final class TimelineSummaryControllerImplKt {
    /**
     * localId comes from the caller, not the DTO, and becomes the item's first constructor
     * argument.
     */
    public static final PhotoItem toPhotoItem(MediaItemDto mediaItemDto, long localId) {
        Intrinsics.checkNotNullParameter(mediaItemDto, "<this>");
        MediaItemDto.Links links = mediaItemDto.getLinks();
        String extensionsHref = null;
        Link extensionsContent;
        MediaItemDto.Links contentLinks;
        Link extensionsContentLink;
        String extensionsContentHref;
        // The extensions content link is only used when it is a template
        if (links != null && (extensionsContent = links.getExtensionsContent()) != null
                && extensionsContent.getTemplate() && (contentLinks = mediaItemDto.getLinks()) != null
                && (extensionsContentLink = contentLinks.getExtensionsContent()) != null) {
            extensionsContentHref = extensionsContentLink.getHref();
        } else {
            extensionsContentHref = null;
        }
        boolean favorite = mediaItemDto.isFavorite();
        String id = mediaItemDto.getId();
        long userId = mediaItemDto.getUserId();
        long createdOriginal = mediaItemDto.getCreatedOriginal();
        long updatedAt = mediaItemDto.getUpdatedAt();
        String description = mediaItemDto.getDescription();
        String mediaType = mediaItemDto.getMediaType();
        // Locale.ROOT keeps the lowercase comparison independent of the device locale; under a
        // Turkish default, "IMAGE" would lowercase with a dotless i and miss "image".
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerMediaType = mediaType.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerMediaType, "toLowerCase(...)");
        // Matching is case-insensitive, so "Video" maps to VIDEO; any other value, such as
        // "audio", falls back to PHOTO exactly as "image" does.
        PhotoItem.MediaType type = Intrinsics.areEqual(lowerMediaType, "image") ? PhotoItem.MediaType.PHOTO
                : Intrinsics.areEqual(lowerMediaType, "video") ? PhotoItem.MediaType.VIDEO : PhotoItem.MediaType.PHOTO;
        int width = mediaItemDto.getWidth();
        int height = mediaItemDto.getHeight();
        MediaItemDto.Links selfLinks = mediaItemDto.getLinks();
        Link self;
        String selfHref;
        if (selfLinks != null && (self = selfLinks.getSelf()) != null) {
            selfHref = self.getHref();
        } else {
            selfHref = null;
        }
        MediaItemDto.Links previewLinks = mediaItemDto.getLinks();
        Link imagePreview;
        String imagePreviewHref;
        String previewUrl;
        if (previewLinks != null && (imagePreview = previewLinks.getImagePreview()) != null
                && (imagePreviewHref = imagePreview.getHref()) != null) {
            // Only these three image hrefs go through excludeJwt; a present link whose href is
            // null yields null, the same as a missing link.
            previewUrl = StringUtilKt.excludeJwt(imagePreviewHref);
        } else {
            previewUrl = null;
        }
        MediaItemDto.Links smallLinks = mediaItemDto.getLinks();
        Link imageSmall;
        String imageSmallHref;
        String smallUrl;
        if (smallLinks != null && (imageSmall = smallLinks.getImageSmall()) != null
                && (imageSmallHref = imageSmall.getHref()) != null) {
            smallUrl = StringUtilKt.excludeJwt(imageSmallHref);
        } else {
            smallUrl = null;
        }
        MediaItemDto.Links middleLinks = mediaItemDto.getLinks();
        Link imageMiddle;
        String imageMiddleHref;
        String middleUrl;
        if (middleLinks != null && (imageMiddle = middleLinks.getImageMiddle()) != null
                && (imageMiddleHref = imageMiddle.getHref()) != null) {
            middleUrl = StringUtilKt.excludeJwt(imageMiddleHref);
        } else {
            middleUrl = null;
        }
        MediaItemDto.Links contentHrefLinks = mediaItemDto.getLinks();
        Link content;
        String contentHref;
        if (contentHrefLinks != null && (content = contentHrefLinks.getContent()) != null) {
            // The content href is copied as is and can still be null even when the link exists.
            contentHref = content.getHref();
        } else {
            contentHref = null;
        }
        EmptyList emptyList = EmptyList.INSTANCE;
        // Unlike the extensions content href, this one needs no template flag; it is set whenever
        // both the links block and the extensions link exist.
        MediaItemDto.Links extensionsLinks = mediaItemDto.getLinks();
        if (extensionsLinks != null) {
            Link extensions = extensionsLinks.getExtensions();
            if (extensions != null) {
                extensionsHref = extensions.getHref();
            }
        }
        long dataSize = mediaItemDto.getDataSize();
        String checksum = mediaItemDto.getChecksum();
        // Every mapped item gets DONE here, plus null for the two slots just before it.
        UploadState state = UploadState.DONE;
        // Arguments are positional and many neighbours share a type (four longs counting localId,
        // runs of String hrefs, width and height), so a swapped pair would still compile; keep the
        // PhotoItem constructor's order.
        return new PhotoItem(localId, true, favorite, id, userId, createdOriginal, updatedAt, description, type, width,
                height, selfHref, previewUrl, smallUrl, middleUrl, contentHref, emptyList, extensionsHref,
                extensionsContentHref, dataSize, checksum, null, null, state);
    }
}
