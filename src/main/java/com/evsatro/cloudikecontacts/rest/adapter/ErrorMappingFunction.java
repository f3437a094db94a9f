/*
 * Adapts RxJava error mapping to the error handlers of an RxCallAdapterWrapper: apply casts its
 * input to Throwable and passes it, with the wrapper, to the single or completable handler that
 * kind selects.
 */
package com.evsatro.cloudikecontacts.rest.adapter;

import io.reactivex.functions.Function;

public final class ErrorMappingFunction implements Function {

    /**
     * 0 selects the single handler; any other value selects the completable one.
     */
    public final int kind;

    public final RxErrorHandlingCallAdapterFactory.RxCallAdapterWrapper wrapper;

    public ErrorMappingFunction(RxErrorHandlingCallAdapterFactory.RxCallAdapterWrapper wrapper, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public final Object apply(Object object) {
        // The kind selects which of the wrapper's error handlers receives the throwable.
        switch (this.kind) {
            case 0:
                return RxErrorHandlingCallAdapterFactory.RxCallAdapterWrapper.toSingleError(this.wrapper, (Throwable) object);
            default:
                return RxErrorHandlingCallAdapterFactory.RxCallAdapterWrapper.toCompletableError(this.wrapper, (Throwable) object);
        }
    }
}
