/*
 * Checked exception whose message lists the permissions that were not granted, optionally preceded
 * by caller text; the no-argument form passes an empty list and no text.
 */
package com.evsatro.cloudikecommon.exceptions;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.EmptyList;

public final class PermissionsNotGrantedException extends Exception {
    public PermissionsNotGrantedException(List permissionList, String s) {
        super(buildMessage(permissionList, s));
    }

    public PermissionsNotGrantedException() {
        this(EmptyList.INSTANCE, null);
    }

    private static String buildMessage(List permissionList, String s) {
        // A null list is rejected here, before the superclass constructor receives any message.
        Intrinsics.checkNotNullParameter(permissionList, "permissionList");
        if (s == null) {
            return permissionList.toString();
        }
        return s + "; + " + permissionList;
    }
}
