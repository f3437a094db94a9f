package com.evsatro.cloudikecontacts.util;

import P7.d_2;

import android.content.pm.PackageManager;

public final class PackageUtilKt {
    /**
     * Returns false only when the name is not found; any other exception propagates.
     */
    public static final boolean isPackageInstalled(String str, PackageManager packageManager) {
        d_2.l("packageName", str);
        d_2.l("packageManager", packageManager);
        try {
            packageManager.getPackageInfo(str, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
