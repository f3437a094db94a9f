/*
 * Wraps one delegate so that a single interface method can run either of two error-mapping lambdas
 * of RxErrorHandlingCallAdapterFactory.RxCallAdapterWrapper, chosen by an int fixed at
 * construction.
 */
package com.evsatro.sdk.photos.impl.network.adapters;

import ac.c_2;

import sb.e_2;

public final class RxCallAdapterMapper implements e_2 {
    public final int variant;
    public final c_2 delegate;

    public RxCallAdapterMapper(int variant, c_2 delegate) {
        this.variant = variant;
        this.delegate = delegate;
    }

    // Routes the value to the wrapper lambda selected by the variant.
    @Override
    public final Object apply_2(Object obj) {
        int variant = this.variant;
        c_2 mapper = this.delegate;
        switch (variant) {
            // Only 0 selects the single-value mapper; any other value, such as 1 or -1, falls to
            // the completable mapper.
            case 0:
                return RxErrorHandlingCallAdapterFactory.RxCallAdapterWrapper.applySingleErrorMapperLambda(mapper, obj);
            default:
                return RxErrorHandlingCallAdapterFactory.RxCallAdapterWrapper.applyCompletableErrorMapperLambda(mapper, obj);
        }
    }
}
