/*
 * Two static helpers pass the name "X-Request-Date" or "Date" to a lookup on the given response
 * and return the resulting string.
 */
package com.evsatro.sdk.files.internal.rest.util;

import P7.d_2;

import Uc.T_2;

public final class RestUtilKt {
    public static final String getRequestDate(T_2<?> response) {
        d_2.l("<this>", response);
        return response.a.B0.c("X-Request-Date");
    }

    public static final String getResponseDate(T_2<?> response) {
        d_2.l("<this>", response);
        return response.a.B0.c("Date");
    }
}
