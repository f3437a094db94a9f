/*
 * Checks that every permission in a list is granted to the given context.
 */
package com.evsatro.cloudikecontacts.util;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public final class PermissionUtilKt {
    public static final boolean checkPermissions(Context context, List<String> permissionList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionList, "permissionList");
        // Stops at the first permission that is not granted and returns false; an empty list
        // yields true.
        for (String permission : permissionList) {
            // 0 means the permission is granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
