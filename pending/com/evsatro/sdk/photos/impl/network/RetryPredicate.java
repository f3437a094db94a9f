/*
 * Casts its two arguments to a Throwable and an Integer and hands them to createRetryPair.
 */
package com.evsatro.sdk.photos.impl.network;

import sb.b_2;

public final class RetryPredicate implements b_2 {

    @Override
    public final Object apply(Object o, Object o2) {
        return RestHelperKt$withRetryV2$1.createRetryPair((Throwable) o, (Integer) o2);
    }
}
