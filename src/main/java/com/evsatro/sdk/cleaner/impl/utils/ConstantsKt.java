/*
 * Byte-size units in powers of two: KiB is 1024, MiB is 1024², GiB is 1024³.
 */
package com.evsatro.sdk.cleaner.impl.utils;

public final class ConstantsKt {
    public static final long GiB = 1073741824;
    public static final long KiB = 1024;
    public static final long MiB = 1048576;
}
