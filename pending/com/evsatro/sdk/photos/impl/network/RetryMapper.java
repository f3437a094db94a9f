/*
 * Lets one class carry two mappings, chosen by an integer fixed at construction.
 */
package com.evsatro.sdk.photos.impl.network;

import ac.c_2;

import sb.e_2;

public final class RetryMapper implements e_2 {

    public final int selector;
    public final c_2 delegate;

    public RetryMapper(int selector, c_2 delegate) {
        this.selector = selector;
        this.delegate = delegate;
    }

    @Override
    public final Object apply_2(Object it) {
        // Selector 0 sends each value with the delegate to applyRetryMapper; every other selector
        // value goes to adaptWithRetryV2.
        switch (selector) {
            case 0: {
                return RestHelperKt$withRetryV2$1.applyRetryMapper(delegate, it);
            }
            default: {
                return RestHelperKt.adaptWithRetryV2(delegate, it);
            }
        }
    }
}
