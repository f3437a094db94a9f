/*
 * Permission helpers that use the application context from AppUtils. They count how many
 * persistable URI grants remain under the platform cap, report whether storage access is granted,
 * and take persistable read grants for URIs. SecurityException is logged as a warning and turned
 * into a zero count or a skipped grant instead of being thrown.
 */
package com.evsatro.evsatro.tool;

import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.util.Collection;
import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public abstract class PermissionUtils {

    /**
     * Cap chosen once at class load: 512 on API 30 and above, 128 below.
     */
    public static final int maxPersistedUriPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? 512 : 128;

    public static final int getRemainingUriPermissions() {
        try {
            int limit = maxPersistedUriPermissions;
            List<UriPermission> persistedUriPermissions = AppUtils.appContext().getContentResolver().getPersistedUriPermissions();
            Intrinsics.checkNotNullExpressionValue(persistedUriPermissions, "getPersistedUriPermissions(...)");
            // Example: on API 30 with 500 persisted grants this returns 512 - 500 = 12.
            return limit - ((Collection) persistedUriPermissions).size();
        } catch (SecurityException ex) {
            AppUtils.logWarning("PermUtils", "Failed to get persistedUriPermissions", ex);
            return 0;
        }
    }

    /**
     * From API 30 only all-files access counts and readOnly is ignored. Below that, readOnly needs
     * READ_EXTERNAL_STORAGE alone; otherwise read and write must both be granted, and the check
     * returns false at the first one missing.
     */
    public static final boolean hasStoragePermission(boolean readOnly) {
        boolean hasStoragePermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hasStoragePermission = Environment.isExternalStorageManager();
        } else {
            if (readOnly) {
                if (ContextCompat.checkSelfPermission(AppUtils.appContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            } else {
                String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                for (int i = 0; i < 2; i++) {
                    String permission = storagePermissions[i];
                    if (ContextCompat.checkSelfPermission(AppUtils.appContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
            hasStoragePermission = true;
        }
        return hasStoragePermission;
    }

    public static void takePersistablePermission(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so only read access is persisted. A
            // SecurityException from the resolver is caught below and logged.
            AppUtils.appContext().getContentResolver().takePersistableUriPermission(uri, 1);
            AppUtils.logInfo("PermUtils", "persistable permission granted for uri: " + uri, null);
        } catch (SecurityException ex) {
            AppUtils.logWarning("PermUtils", "Can't grant persistable permission for uri " + uri, ex);
        }
    }
}
