/*
 * Reports whether a package is installed by asking PackageManager for its info with no flags.
 * NameNotFoundException means false, and any other exception propagates.
 */
package com.evsatro.cloudikecontacts.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.pm.PackageManager;

public final class PackageUtilKt {
    public static final boolean isPackageInstalled(String str, PackageManager packageManager) {
        Intrinsics.checkNotNullParameter(str, "packageName");
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        try {
            packageManager.getPackageInfo(str, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
