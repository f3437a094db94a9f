package com.evsatro.sdk.photos.impl.utils;

import P7.d_2;

import java.util.List;

import kotlin.text.b_2;
import kotlin.text.c_2;

public final class StringUtilKt {
    /**
     * The part after the first '?' is handled one parameter at a time. Text with no '?' part comes
     * back as its first piece.
     */
    public static final String excludeJwt(String str) {
        d_2.l("<this>", str);
        List parts = b_2.C1(str, new char[]{'?'});
        String result = (String) parts.get(0);
        if (parts.size() > 1) {
            result = e8.b_2.l(result, "?");

            List queryParams = b_2.D1((String) parts.get(1), new String[]{"&"});
            for (Object param : queryParams) {
                List keyValue = b_2.D1((String) param, new String[]{"="});
                // A parameter is kept unless its key is "jwt". Kept parameters stay in their
                // original order.
                if (!d_2.d(keyValue.get(0), "jwt")) {
                    // No '&' goes straight after the '?', only between kept parameters.
                    if (c_2.U1(result) != '?') {
                        result = result.concat("&");
                    }
                    result = e8.b_2.l(result, (String) param);
                }
            }
        }
        return result;
    }
}
