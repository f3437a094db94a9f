/*
 * Finds a MIME type for a Uri by its scheme. For content Uris it asks the content resolver. For
 * file Uris it looks up the file extension in the platform MIME table. Any other scheme, or a
 * missing one, yields the fixed fallback value.
 */
package com.evsatro.sdk.files.internal.mapper;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

import javax.inject.Inject;

public final class UriToMimeTypeMapperImpl implements UriToMimeTypeMapper {

    private final Context context;

    @Inject
    public UriToMimeTypeMapperImpl(Context context) {
        super();
        this.context = context;
    }

    @Override
    public String map(Uri source) {
        String unknownMimeType = "";
        String scheme = source.getScheme();

        if (scheme != null) {
            switch (scheme) {
                case ContentResolver.SCHEME_CONTENT: {
                    // When the resolver knows no type, String.valueOf turns null into the text
                    // "null" rather than returning null.
                    return String.valueOf(context.getContentResolver().getType(source));
                }
                case ContentResolver.SCHEME_FILE: {
                    MimeTypeMap singleton = MimeTypeMap.getSingleton();
                    // The extension is taken from the whole Uri string and lowercased with
                    // Locale.US, so "PHOTO.JPG" becomes "jpg" whatever the device locale.
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(source.toString());
                    String lowerCase = fileExtension.toLowerCase(Locale.US);
                    return String.valueOf(singleton.getMimeTypeFromExtension(lowerCase));
                }
            }
        }

        return unknownMimeType;
    }
}
