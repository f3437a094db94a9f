/*
 * Builds the MediaStore content URI for a local media file. The media type picks the external
 * images or video collection, and the local id is appended as the last path segment.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos.utils;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.evsatro.sdk.cleaner.impl.data.LocalMediaFileDto;
import com.evsatro.sdk.cleaner.impl.data.MediaType;

import kotlin.NoWhenBranchMatchedException;

public final class UriHelperKt {
    public static final Uri getUri(LocalMediaFileDto localMediaFileDto) {
        Uri contentUri;
        MediaType mediaType = localMediaFileDto.getMediaType();
        switch (mediaType) {
            case PHOTO:
                // From Android 10 (Q) the collection URI is looked up by volume name; older
                // releases use the fixed EXTERNAL_CONTENT_URI constant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentUri = MediaStore.Images.Media.getContentUri("external");
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                break;
            case VIDEO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentUri = MediaStore.Video.Media.getContentUri("external");
                } else {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                break;
            // Any media type other than PHOTO or VIDEO throws NoWhenBranchMatchedException; a null
            // type throws NullPointerException at the switch instead.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return ContentUris.withAppendedId(contentUri, localMediaFileDto.getLocalId());
    }
}
