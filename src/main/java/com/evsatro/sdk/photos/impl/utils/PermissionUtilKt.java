/*
 * Checks runtime permissions through ContextCompat. When media location access is granted, it also
 * marks a media URI so that the original content, with its location metadata, is requested.
 */
package com.evsatro.sdk.photos.impl.utils;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.Iterator;
import java.util.List;

public final class PermissionUtilKt {
    public static final boolean checkPermissions(Context context, List<String> permissionList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionList, "permissionList");
        Iterator<String> it = permissionList.iterator();
        while (it.hasNext()) {
            // Stops at the first permission that is not granted; an empty list has nothing to deny
            // and yields true.
            if (ContextCompat.checkSelfPermission(context, (String) it.next()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static final Uri setRequireOriginal(Uri uri, Context context) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Boolean valueOf;
        // ACCESS_MEDIA_LOCATION and MediaStore.setRequireOriginal exist from Android 10 (Q), so
        // older versions leave the flag null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            valueOf = Boolean.valueOf(checkPermissions(context, CollectionsKt.listOf("android.permission.ACCESS_MEDIA_LOCATION")));
        } else {
            valueOf = null;
        }
        // A denied check is also folded into null, so only a granted check on Q or later reaches
        // the rewrite.
        if (valueOf == null || !valueOf.booleanValue()) {
            valueOf = null;
        }
        if (valueOf != null) {
            try {
                uri = MediaStore.setRequireOriginal(uri);
            } catch (Exception e) {
                // the uri is returned unchanged if the original can't be requested
            }
        }
        return uri;
    }
}
