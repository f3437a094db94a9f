/*
 * Signals that permissions were not granted and optionally carries the names involved. The list is
 * stored as given, and no message is set.
 */
package com.evsatro.cloudikephotos.core.common;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PermissionsNotGrantedException extends Exception {
    private final List<String> permissionList;

    /**
     * Passing mask 1 sets bit 0, so the stored list becomes an empty list rather than null.
     */
    public PermissionsNotGrantedException() {
        this(null, 1, null);
    }

    public PermissionsNotGrantedException(List<String> permissionList) {
        super();
        this.permissionList = permissionList;
    }

    // Default-argument form: bit 0 of the mask selects an empty list
    public PermissionsNotGrantedException(List list, int mask, DefaultConstructorMarker marker) {

        this((mask & 1) != 0 ? CollectionsKt.emptyList() : list);
    }
}
