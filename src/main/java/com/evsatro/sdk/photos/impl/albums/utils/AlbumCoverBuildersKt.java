/*
 * Converts two network shapes into the AlbumCover model. An AlbumCoverDto supplies its file object
 * name, its coordinates and one preview for each size whose type is present, with URLs filled in
 * from one shared template. A MediaItemDto supplies only previews, taken from whichever image
 * links carry an href and passed through StringUtilKt.excludeJwt. A preview's type is Image only
 * when its source type string equals "image"; otherwise it is Unknown.
 */
package com.evsatro.sdk.photos.impl.albums.utils;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.photos.features.albums.data.AlbumCover;
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumCoverDto;
import com.evsatro.sdk.photos.impl.network.data.Link;
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto;
import com.evsatro.sdk.photos.impl.utils.StringUtilKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.collections.EmptyList;

public final class AlbumCoverBuildersKt {
    /**
     * Coordinates are null when the DTO has no parameters object, so a missing Parameters block
     * does not fail the conversion.
     */
    public static final AlbumCover toAlbumCover(AlbumCoverDto albumCoverDto) {
        Intrinsics.checkNotNullParameter(albumCoverDto, "<this>");
        AlbumCoverDto.Parameters parameters;
        return new AlbumCover(
                albumCoverDto.getFileObjectName(),
                (parameters = albumCoverDto.getParameters()) != null ? parameters.getCoordinates() : null,
                extractPreviews(albumCoverDto));
    }

    /**
     * The name is the empty string and the coordinates the empty list. Only the previews come from
     * the item, and they all share one type derived from its media type.
     */
    public static final AlbumCover toAlbumCover(MediaItemDto mediaItemDto) {
        Intrinsics.checkNotNullParameter(mediaItemDto, "<this>");
        return new AlbumCover(
                "", EmptyList.INSTANCE,
                extractPreviews(mediaItemDto));
    }

    /**
     * Returns the shared empty list when embedded or previews is absent. Otherwise it returns a
     * new list of up to four entries in the order Small, Middle, Album, Preview, skipping any size
     * that is null or has a null type. A Previews object must carry sizes, because getSizes() is
     * called without a check.
     */
    private static final List extractPreviews(AlbumCoverDto dto) {
        AlbumCoverDto.Embedded embedded = dto.getEmbedded();
        List arrayList;
        if (embedded != null) {
            AlbumCoverDto.Previews previews = embedded.getPreviews();
            if (previews != null) {
                arrayList = new ArrayList();
                // Every size reuses this template, and buildContentUrl puts in the size name. For
                // example, a template ending "/{size_name}" becomes "/middle" for the Middle
                // entry.
                String template = previews.getUrlTemplate();
                AlbumCoverDto.Previews.Type small = previews.getSizes().getSmall();
                if (small != null) {
                    String type = small.getType();
                    if (type != null) {
                        arrayList.add(buildPreview(AlbumCover.Preview.Size.Small, formatType(type), template));
                    }
                }
                AlbumCoverDto.Previews.Type middle = previews.getSizes().getMiddle();
                if (middle != null) {
                    String type2 = middle.getType();
                    if (type2 != null) {
                        arrayList.add(buildPreview(AlbumCover.Preview.Size.Middle, formatType(type2), template));
                    }
                }
                AlbumCoverDto.Previews.Type album = previews.getSizes().getAlbum();
                if (album != null) {
                    String type3 = album.getType();
                    if (type3 != null) {
                        arrayList.add(buildPreview(AlbumCover.Preview.Size.Album, formatType(type3), template));
                    }
                }
                AlbumCoverDto.Previews.Type preview = previews.getSizes().getPreview();
                if (preview != null) {
                    String type4 = preview.getType();
                    if (type4 != null) {
                        arrayList.add(buildPreview(AlbumCover.Preview.Size.Preview, formatType(type4), template));
                        return arrayList;
                    }
                }
                return arrayList;
            }
        }
        arrayList = EmptyList.INSTANCE;
        return arrayList;
    }


    /**
     * Returns a new list that may be empty, ordered Small, Middle, Preview, Album, which differs
     * from the DTO path where Album comes before Preview. A link is added only when the links
     * object, the link and its href are all non-null.
     */
    private static final List extractPreviews(MediaItemDto dto) {
        ArrayList previews = new ArrayList();
        // Computed once, so every preview built from this item gets the same type.
        AlbumCover.Preview.Type previewType = formatMediaType(dto.getMediaType());
        MediaItemDto.Links linksSmall = dto.getLinks();
        if (linksSmall != null) {
            Link linkSmall = linksSmall.getImageSmall();
            if (linkSmall != null) {
                String hrefSmall = linkSmall.getHref();
                if (hrefSmall != null) {
                    previews.add(buildPreviewFromUrl(AlbumCover.Preview.Size.Small, previewType, hrefSmall));
                }
            }
        }
        MediaItemDto.Links linksMiddle = dto.getLinks();
        if (linksMiddle != null) {
            Link linkMiddle = linksMiddle.getImageMiddle();
            if (linkMiddle != null) {
                String hrefMiddle = linkMiddle.getHref();
                if (hrefMiddle != null) {
                    previews.add(buildPreviewFromUrl(AlbumCover.Preview.Size.Middle, previewType, hrefMiddle));
                }
            }
        }
        MediaItemDto.Links linksPreview = dto.getLinks();
        if (linksPreview != null) {
            Link linkPreview = linksPreview.getImagePreview();
            if (linkPreview != null) {
                String hrefpreview = linkPreview.getHref();
                if (hrefpreview != null) {
                    previews.add(buildPreviewFromUrl(AlbumCover.Preview.Size.Preview, previewType, hrefpreview));
                }
            }
        }
        MediaItemDto.Links linksAlbum = dto.getLinks();
        if (linksAlbum != null) {
            Link linkAlbum = linksAlbum.getImageAlbum();
            if (linkAlbum != null) {
                String hrefAlbum = linkAlbum.getHref();
                if (hrefAlbum != null) {
                    previews.add(buildPreviewFromUrl(AlbumCover.Preview.Size.Album, previewType, hrefAlbum));
                }
            }
        }
        return previews;
    }

    /**
     * Small, and any size not listed, maps to "small". The replace is case-sensitive and
     * substitutes every occurrence of {size_name}; a URL without the placeholder comes back
     * unchanged.
     */
    private static final String buildContentUrl(String url, AlbumCover.Preview.Size previewSize) {
        String sizeName;
        switch (previewSize) {
            case Middle:
                sizeName = "middle";
                break;
            case Album:
                sizeName = "album";
                break;
            case Preview:
                sizeName = "preview";
                break;
            default:
                sizeName = "small";
                break;
        }
        return StringsKt.replace(url, "{size_name}", sizeName, false);
    }

    private static final AlbumCover.Preview buildPreview(AlbumCover.Preview.Size size, AlbumCover.Preview.Type type, String url) {
        return new AlbumCover.Preview(type, size, buildContentUrl(url, size));
    }

    /**
     * Here the link already points to one size, so there is no placeholder to fill. Instead the
     * URL goes through excludeJwt.
     */
    private static final AlbumCover.Preview buildPreviewFromUrl(AlbumCover.Preview.Size size, AlbumCover.Preview.Type type, String url) {
        return new AlbumCover.Preview(type, size, StringUtilKt.excludeJwt(url));
    }

    /**
     * The comparison is exact and case-sensitive, so "Image" or a null type gives Unknown.
     */
    private static final AlbumCover.Preview.Type formatType(String type) {
        return Intrinsics.areEqual(type, "image")
                ? AlbumCover.Preview.Type.Image
                : AlbumCover.Preview.Type.Unknown;
    }

    /**
     * Applies the same rule as formatType to the media item's type, which may be null and then
     * yields Unknown.
     */
    private static final AlbumCover.Preview.Type formatMediaType(String type) {
        return Intrinsics.areEqual(type, "image")
                ? AlbumCover.Preview.Type.Image
                : AlbumCover.Preview.Type.Unknown;
    }
}
