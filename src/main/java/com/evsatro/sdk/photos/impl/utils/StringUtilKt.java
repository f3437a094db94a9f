/*
 * Removes the jwt query parameter from a URL-like string, keeping the path and every other
 * parameter in their order.
 */
package com.evsatro.sdk.photos.impl.utils;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;


public final class StringUtilKt {
    public static final String excludeJwt(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Splits at the first '?' only, so any later '?' characters stay inside the query part.
        List parts = StringsKt.split(str, new char[]{'?'}, false, 2);
        String result = (String) parts.get(0);
        if (parts.size() > 1) {
            result = result + "?";

            List queryParams = StringsKt.split((String) parts.get(1), new String[]{"&"}, false, 0);
            for (Object param : queryParams) {
                List keyValue = StringsKt.split((String) param, new String[]{"="}, false, 0);
                if (!Intrinsics.areEqual(keyValue.get(0), "jwt")) {
                    // The separator is added only after an earlier kept parameter; for example,
                    // a?jwt=t&x=1 becomes a?x=1.
                    if (StringsKt.last(result) != '?') {
                        result = result.concat("&");
                    }
                    result = result + (String) param;
                }
            }
        }
        return result;
    }
}
