/*
 * Non-instantiable holder of shared string constants, here the message for an uninitialized
 * session.
 */
package com.evsatro.sdk.core.utils;

public final class Constants {

    public static final Constants INSTANCE = new Constants();
    public static final String SESSION_IS_NOT_INITIALIZED = "Session is not initialized!";

    private Constants() {
    }
}
