package com.evsatro.sdk.photos.impl.network;

import io.reactivex.functions.BiFunction;

public final class RetryPredicate implements BiFunction {

    /**
     * Arguments are cast to Throwable and Integer; other types throw ClassCastException.
     */
    @Override
    public final Object apply(Object o, Object o2) {
        return RestHelperKt$withRetryV2$1.createRetryPair((Throwable) o, (Integer) o2);
    }
}
