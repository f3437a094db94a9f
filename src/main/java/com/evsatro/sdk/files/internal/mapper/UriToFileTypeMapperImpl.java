/*
 * Guesses a file category for a Uri by first finding its MIME type and then testing that string
 * against a fixed chain of prefix, substring and exact checks. A "content" URI asks the app's
 * ContentResolver. A "file" URI derives the type from the path's extension through MimeTypeMap.
 * Any other scheme, or no scheme, gives an empty string and so a null result. The first rule that
 * matches wins, so reordering the checks changes results.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;

import java.util.Locale;

import javax.inject.Inject;


import kotlin.text.StringsKt;

public final class UriToFileTypeMapperImpl implements UriToFileTypeMapper {
    /**
     * Used only to reach the ContentResolver for "content" URIs.
     */
    private final Context context;

    @Inject
    public UriToFileTypeMapperImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public FileInfoEmb.Type map(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "source");
        String scheme = uri.getScheme();
        // 3143036 is "file".hashCode(), 951530617 is "content".hashCode()
        String str = scheme != null ? scheme.hashCode() != 3143036 ? (scheme.hashCode() == 951530617 && scheme.equals("content")) ? String.valueOf(this.context.getContentResolver().getType(uri)) : "" : scheme.equals("file") ? String.valueOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase(Locale.US))) : "" : "";
        FileInfoEmb.Type type = null;
        // All prefix and substring checks are case-sensitive, so a MIME type such as "Image/png"
        // matches none of them.
        if (StringsKt.startsWith(str, "image", false)) {
            type = FileInfoEmb.Type.IMAGE;
        } else if (StringsKt.startsWith(str, "video", false)) {
            type = FileInfoEmb.Type.VIDEO;
        } else if (StringsKt.startsWith(str, "audio", false)) {
            type = FileInfoEmb.Type.AUDIO;
        } else if (Intrinsics.areEqual(str, "application/epub+zip")) {
            type = FileInfoEmb.Type.EBOOK;
        } else if (Intrinsics.areEqual(str, "application/pdf")) {
            type = FileInfoEmb.Type.EBOOK_ADOBE;
        } else if (StringsKt.contains(str, "zip", false) | StringsKt.contains(str, "rar", false) | StringsKt.contains(str, "7z", false)) {
            type = FileInfoEmb.Type.ARCHIVE;
        } else if (StringsKt.startsWith(str, "spreadsheet", false)) {
            type = FileInfoEmb.Type.SPREADSHEET;
        } else if (Intrinsics.areEqual(str, "application/vnd.ms-excel") || Intrinsics.areEqual(str, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
            type = FileInfoEmb.Type.SPREADSHEET_OFFICE;
        } else if (StringsKt.startsWith(str, "document", false)) {
            type = FileInfoEmb.Type.DOCUMENT;
        } else if (Intrinsics.areEqual(str, "application/msword") || Intrinsics.areEqual(str, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
            type = FileInfoEmb.Type.DOCUMENT_OFFICE;
        } else if (StringsKt.startsWith(str, "text", false)) {
            type = FileInfoEmb.Type.DOCUMENT_TEXT;
        } else if (Intrinsics.areEqual(str, "application/vnd.ms-powerpoint") || Intrinsics.areEqual(str, "application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
            type = FileInfoEmb.Type.PRESENTATION_OFFICE;
        } else if (Intrinsics.areEqual(str, "application/octet-stream")) {
            type = FileInfoEmb.Type.BINARY;
        } else if (StringsKt.startsWith(str, "application", false)) {
            type = FileInfoEmb.Type.APPLICATION;
        } else if (StringsKt.startsWith(str, "presentation", false)) {
            type = FileInfoEmb.Type.PRESENTATION;
        }
        // The result is null when no rule matched, including the empty string from an unhandled
        // scheme.
        return type;
    }
}
