/*
 * Holds a single RestApi built by RestApiInitializer on the first getRestApi call. Later calls
 * return that cached instance after a non-null check.
 */
package com.evsatro.evsatro.rest;

import app.rest.RestApi;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

public abstract class RestApiProvider {

    public static final Lazy<RestApi> restApiLazy = kotlin.LazyKt.lazy(RestApiInitializer.INSTANCE);

    public static final RestApi getRestApi() {
        Object value = restApiLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (RestApi) value;
    }
}
