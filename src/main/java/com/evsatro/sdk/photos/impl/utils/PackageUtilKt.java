/*
 * Reports whether the package manager knows a package with the given name.
 */
package com.evsatro.sdk.photos.impl.utils;

import kotlin.jvm.internal.Intrinsics;

import android.content.pm.PackageManager;

public final class PackageUtilKt {
    public static final boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        boolean installed;
        try {
            // Only whether the lookup succeeds matters: NameNotFoundException, thrown for an
            // unknown name, becomes false, while other exceptions still propagate.
            packageManager.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
