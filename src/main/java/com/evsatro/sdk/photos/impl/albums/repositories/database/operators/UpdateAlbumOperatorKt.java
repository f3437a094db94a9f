/*
 * Converts network album data into database entities. toEntityAlbum maps an AlbumDto to an
 * EntityAlbum, and two toCoverPreviewEntities overloads turn either an album cover DTO or a media
 * item into one preview row per available size. The cover overload builds each URL by filling a
 * shared template with the size name. The media-item overload instead takes each size's own link
 * and passes it through excludeJwt. The access$ methods expose the private overloads to other
 * classes.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database.operators;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.photos.features.albums.data.AlbumCover;
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumCoverDto;
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCoverPreview;
import com.evsatro.sdk.photos.impl.network.data.Link;
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto;
import com.evsatro.sdk.photos.impl.utils.StringUtilKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.collections.EmptyList;

public final class UpdateAlbumOperatorKt {
    /**
     * A missing description or shared hash becomes an empty string. Each of the five link hrefs
     * becomes null when the links block or that particular link is missing. albumFlag is copied
     * through unchanged.
     */
    static final EntityAlbum toEntityAlbum(AlbumDto albumDto, boolean albumFlag) {
        String description = albumDto.getDescription();
        String sharedHash = albumDto.getSharedHash();
        AlbumDto.Links links;
        Link link;
        // the last two arguments are the default-arguments mask and marker
        return new EntityAlbum(
            albumDto.getId(),
            albumDto.getType(),
            albumDto.getSmartAlgorithm(),
            description == null ? "" : description,
            albumDto.getCreatedAt(),
            albumDto.getUpdatedAt(),
            albumDto.getViewed(),
            albumDto.getItemsCount(),
            albumDto.getFirstPhotoCreatedAt(),
            albumDto.getLastPhotoCreatedAt(),
            sharedHash == null ? "" : sharedHash,
            albumDto.isSharedForEdit(),
            ((links = albumDto.getLinks()) == null || (link = links.getSelf()) == null) ? (String) null : link.getHref(),
            ((links = albumDto.getLinks()) == null || (link = links.getItems()) == null) ? (String) null : link.getHref(),
            ((links = albumDto.getLinks()) == null || (link = links.getOperations()) == null) ? (String) null : link.getHref(),
            ((links = albumDto.getLinks()) == null || (link = links.getShare()) == null) ? (String) null : link.getHref(),
            ((links = albumDto.getLinks()) == null || (link = links.getSetShare()) == null) ? (String) null : link.getHref(),
            albumFlag,
            true,
            true);
    }

    /**
     * Public bridge to the private overload so code outside this class can call it; it adds no
     * logic.
     */
    public static final List<EntityAlbumCoverPreview> access$toCoverPreviewEntities(AlbumCoverDto albumCoverDto, String albumId) {
        return toCoverPreviewEntities(albumCoverDto, albumId);
    }

    /**
     * Emits entries in the order Small, Middle, Album, Preview, skipping any size that is absent
     * or whose type is null. All entries use the same url template, each filled with its own size
     * name. For example, template p/{size_name} with only small and album sizes of type image
     * gives two rows: Small/Image with p/small and Album/Image with p/album.
     */
    private static final List<EntityAlbumCoverPreview> toCoverPreviewEntities(
        AlbumCoverDto albumCoverDto,
        String albumId) {
        AlbumCoverDto.Embedded embedded;
        AlbumCoverDto.Previews previews;
        AlbumCoverDto.Previews.Type album;
        AlbumCoverDto.Previews.Type preview;
        AlbumCoverDto.Previews.Type middle;
        AlbumCoverDto.Previews.Type small;
        if ((embedded = albumCoverDto.getEmbedded()) == null || (previews = embedded.getPreviews()) == null) {
            // A missing embedded block or missing previews yields Kotlin's shared immutable empty
            // list, so callers must not add to this result, unlike the ArrayList returned
            // otherwise.
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        String urlTemplate = previews.getUrlTemplate();
        if ((small = previews.getSizes().getSmall()) != null) {
            String type = small.getType();
            if (type != null) {
                // The preview's type string, not the size, decides Image versus Unknown; a type
                // such as video still produces a row, marked Unknown.
                arrayList.add(toCoverPreviewEntities$buildEntity(albumId,
                    AlbumCover.Preview.Size.Small,
                    toCoverPreviewEntities$formatType(type), urlTemplate));
            }
        }

        if ((middle = previews.getSizes().getMiddle()) != null) {
            String type = middle.getType();
            if (type != null) {
                arrayList.add(toCoverPreviewEntities$buildEntity(albumId,
                    AlbumCover.Preview.Size.Middle,
                    toCoverPreviewEntities$formatType(type), urlTemplate));
            }
        }

        if ((album = previews.getSizes().getAlbum()) != null) {
            String type = album.getType();
            if (type != null) {
                arrayList.add(toCoverPreviewEntities$buildEntity(albumId,
                    AlbumCover.Preview.Size.Album,
                    toCoverPreviewEntities$formatType(type), urlTemplate));
            }
        }

        if ((preview = previews.getSizes().getPreview()) != null) {
            String type = preview.getType();
            if (type != null) {
                arrayList.add(toCoverPreviewEntities$buildEntity(albumId,
                    AlbumCover.Preview.Size.Preview,
                    toCoverPreviewEntities$formatType(type), urlTemplate));
            }
        }

        return arrayList;
    }

    public static final List<EntityAlbumCoverPreview> access$toCoverPreviewEntities(MediaItemDto mediaItemDto, String albumId) {
        return toCoverPreviewEntities(mediaItemDto, albumId);
    }

    /**
     * Entries come in the order Small, Middle, Preview, Album, which differs from the cover
     * overload. A size is included only when both its link and its href are present; with no links
     * at all the result is an empty ArrayList.
     */
    private static final List<EntityAlbumCoverPreview> toCoverPreviewEntities(
        MediaItemDto mediaItemDto,
        String albumId) {
        MediaItemDto.Links links;
        Link albumLinks;
        String href;
        MediaItemDto.Links links2;
        Link previewLinks;
        String href2;
        MediaItemDto.Links links3;
        Link middleLinks;
        String href3;
        MediaItemDto.Links links4;
        Link imageSmall;
        String href4;
        ArrayList arrayList = new ArrayList();
        // Computed once because every row from one media item shares its media type.
        AlbumCover.Preview.Type formatType = toCoverPreviewEntities$formatType$5(mediaItemDto.getMediaType());
        if ((links4 = mediaItemDto.getLinks()) != null &&
            (imageSmall = links4.getImageSmall()) != null) {
            href4 = imageSmall.getHref();
            if (href4 != null) {
                arrayList.add(toCoverPreviewEntities$buildEntity$6(albumId,
                    AlbumCover.Preview.Size.Small,
                    formatType, href4));
            }
        }

        if ((links3 = mediaItemDto.getLinks()) != null &&
            (middleLinks = links3.getImageMiddle()) != null) {
            href3 = middleLinks.getHref();
            if (href3 != null) {
                arrayList.add(toCoverPreviewEntities$buildEntity$6(albumId,
                    AlbumCover.Preview.Size.Middle,
                    formatType, href3));
            }
        }

        if ((links2 = mediaItemDto.getLinks()) != null &&
            (previewLinks = links2.getImagePreview()) != null) {
            href2 = previewLinks.getHref();
            if (href2 != null) {
                arrayList.add(toCoverPreviewEntities$buildEntity$6(albumId,
                    AlbumCover.Preview.Size.Preview,
                    formatType, href2));
            }
        }

        if ((links = mediaItemDto.getLinks()) != null &&
            (albumLinks = links.getImageAlbum()) != null) {
            href = albumLinks.getHref();
            if (href != null) {
                arrayList.add(toCoverPreviewEntities$buildEntity$6(albumId,
                    AlbumCover.Preview.Size.Album,
                    formatType, href));
            }
        }

        return arrayList;
    }

    /**
     * The result is Image only when Intrinsics.areEqual accepts the media type against "image"; every other
     * value becomes Unknown.
     */
    private static final AlbumCover.Preview.Type toCoverPreviewEntities$formatType(String mediaType) {
        return Intrinsics.areEqual(mediaType, "image") ?
            AlbumCover.Preview.Type.Image : AlbumCover.Preview.Type.Unknown;
    }

    // fills the size placeholder of the url template
    private static final String toCoverPreviewEntities$buildContentUrl(String urlTemplate,
                                                                       AlbumCover.Preview.Size size) {
        // Replaces every occurrence of the placeholder, case-sensitively since ignoreCase is
        // false, and a template without it comes back unchanged. Any other size value falls back
        // to small. For example, Middle turns a/{size_name}.jpg into a/middle.jpg.
        return StringsKt.replace(urlTemplate, "{size_name}",
            size == AlbumCover.Preview.Size.Small ? "small" :
                size == AlbumCover.Preview.Size.Middle ? "middle" :
                    size == AlbumCover.Preview.Size.Preview ? "preview" :
                        size == AlbumCover.Preview.Size.Album ? "album" : "small", false);
    }

    private static final EntityAlbumCoverPreview toCoverPreviewEntities$buildEntity(
        String albumId,
        AlbumCover.Preview.Size size,
        AlbumCover.Preview.Type type,
        String urlTemplate) {
        // Size and type are stored by enum constant name, such as Small and Image, so renaming
        // those constants changes what is written; the first argument is always 0L.
        return new EntityAlbumCoverPreview(0L, albumId, size.name(), type.name(),
            toCoverPreviewEntities$buildContentUrl(urlTemplate, size));
    }

    private static final AlbumCover.Preview.Type toCoverPreviewEntities$formatType$5(
        String mediaType) {
        // Same mapping as the cover overload's formatType; since areEqual tolerates null, a null
        // media type also gives Unknown rather than an exception.
        return Intrinsics.areEqual(mediaType, "image") ?
            AlbumCover.Preview.Type.Image : AlbumCover.Preview.Type.Unknown;
    }

    private static final EntityAlbumCoverPreview toCoverPreviewEntities$buildEntity$6(
        String albumId,
        AlbumCover.Preview.Size size, AlbumCover.Preview.Type type, String url) {
        // Here the URL comes straight from the item's link and is passed through excludeJwt before
        // storing, instead of being built from a template.
        return new EntityAlbumCoverPreview(0L, albumId, size.name(), type.name(),
            StringUtilKt.excludeJwt(url));
    }
}
