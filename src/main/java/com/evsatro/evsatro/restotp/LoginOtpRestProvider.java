/*
 * Gets the LoginOtpService from LoginOtpRest.INSTANCE on the first getLoginOtpService call and
 * caches it. The getter checks the cached value is non-null before casting and returning it.
 */
package com.evsatro.evsatro.restotp;

import otpapi.LoginOtpService;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

public abstract class LoginOtpRestProvider {

    public static final Lazy<LoginOtpService> loginOtpServiceLazy = kotlin.LazyKt.lazy(() -> LoginOtpRest.INSTANCE.getService());

    public static LoginOtpService getLoginOtpService() {
        Object value = loginOtpServiceLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (LoginOtpService) value;
    }
}
