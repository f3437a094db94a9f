/*
 * Dagger factory for StrTimeToMillisMapperImpl26 that makes a new mapper on every get(). Each
 * time, it pulls a DateTimeFormatter and a LoggerWrapper from the providers it was built with.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import java.time.format.DateTimeFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StrTimeToMillisMapperImpl26_Factory implements Factory {
    /**
     * The providers are asked again on each get(), so whether formatters and loggers are shared
     * depends on how those bindings are scoped.
     */
    private final Provider<DateTimeFormatter> formatterProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public StrTimeToMillisMapperImpl26_Factory(Provider<DateTimeFormatter> formatterProvider, Provider<LoggerWrapper> loggerProvider) {
        this.formatterProvider = formatterProvider;
        this.loggerProvider = loggerProvider;
    }

    public static StrTimeToMillisMapperImpl26_Factory create(Provider<DateTimeFormatter> formatterProvider, Provider<LoggerWrapper> loggerProvider) {
        return new StrTimeToMillisMapperImpl26_Factory(formatterProvider, loggerProvider);
    }

    /**
     * This builds the mapper directly from dependencies that are already in hand, without going
     * through the providers.
     */
    public static StrTimeToMillisMapperImpl26 newInstance(DateTimeFormatter dateTimeFormatter, LoggerWrapper loggerWrapper) {
        return new StrTimeToMillisMapperImpl26(dateTimeFormatter, loggerWrapper);
    }

    @Override
    public StrTimeToMillisMapperImpl26 get() {
        // The formatter is fetched before the logger, matching the constructor's argument order.
        return newInstance(this.formatterProvider.get(), this.loggerProvider.get());
    }
}
