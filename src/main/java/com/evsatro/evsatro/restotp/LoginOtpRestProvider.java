package com.evsatro.evsatro.restotp;

import otpapi.LoginOtpService;

import checks.ValueChecks;

import kotlin.Lazy;

public abstract class LoginOtpRestProvider {

    public static final Lazy<LoginOtpService> loginOtpServiceLazy = kotlin.LazyKt.lazy(() -> LoginOtpRest.INSTANCE.getService());

    /**
     * Builds the service on first call and reuses it afterwards. A null value fails the check
     * rather than reaching callers.
     */
    public static LoginOtpService getLoginOtpService() {
        Object value = loginOtpServiceLazy.getValue();
        ValueChecks.requireValue("getValue(...)", value);
        return (LoginOtpService) value;
    }
}
