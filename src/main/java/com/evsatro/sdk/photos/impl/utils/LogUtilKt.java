/*
 * Picks a Family or Personal label from a boolean flag.
 */
package com.evsatro.sdk.photos.impl.utils;

public final class LogUtilKt {
    public static final String getTagFamilyChips(boolean isFamily) {
        return isFamily ? "Family" : "Personal";
    }
}
