/*
 * Dagger factory for StrTimeToMillisMapperImplOld, with the same shape as the Impl26 factory.
 * Every get() creates a fresh mapper from a formatter and a logger taken from the providers at
 * that moment.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import java.time.format.DateTimeFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StrTimeToMillisMapperImplOld_Factory implements Factory {
    /**
     * The providers are stored rather than their values, so no dependency is resolved until get()
     * is called.
     */
    private final Provider<DateTimeFormatter> formatterProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public StrTimeToMillisMapperImplOld_Factory(Provider<DateTimeFormatter> formatterProvider, Provider<LoggerWrapper> loggerProvider) {
        this.formatterProvider = formatterProvider;
        this.loggerProvider = loggerProvider;
    }

    public static StrTimeToMillisMapperImplOld_Factory create(Provider<DateTimeFormatter> formatterProvider, Provider<LoggerWrapper> loggerProvider) {
        return new StrTimeToMillisMapperImplOld_Factory(formatterProvider, loggerProvider);
    }

    /**
     * This entry point takes ready-made dependencies and skips the providers.
     */
    public static StrTimeToMillisMapperImplOld newInstance(DateTimeFormatter dateTimeFormatter, LoggerWrapper loggerWrapper) {
        return new StrTimeToMillisMapperImplOld(dateTimeFormatter, loggerWrapper);
    }

    @Override
    public StrTimeToMillisMapperImplOld get() {
        // Each call queries both providers, so repeated get() calls can receive different
        // formatter or logger instances unless the bindings are scoped.
        return newInstance(this.formatterProvider.get(), this.loggerProvider.get());
    }
}
