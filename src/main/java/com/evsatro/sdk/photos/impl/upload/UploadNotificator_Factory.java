/*
 * Builds UploadNotificator instances for dependency injection from providers of a Context, the
 * upload status provider and a logger. get asks each provider for a value and passes the three to
 * newInstance, which calls the constructor in the same order.
 */
package com.evsatro.sdk.photos.impl.upload;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploadNotificator_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<UploadStatusProvider> uploadStatusProvider;

    /**
     * The order here is context, status provider, logger, and it matches the order of newInstance.
     */
    public UploadNotificator_Factory(Provider<Context> contextProvider, Provider<UploadStatusProvider> uploadStatusProvider, Provider<LoggerWrapper> loggerProvider) {
        this.contextProvider = contextProvider;
        this.uploadStatusProvider = uploadStatusProvider;
        this.loggerProvider = loggerProvider;
    }

    public static UploadNotificator_Factory create(Provider<Context> contextProvider, Provider<UploadStatusProvider> uploadStatusProvider, Provider<LoggerWrapper> loggerProvider) {
        return new UploadNotificator_Factory(contextProvider, uploadStatusProvider, loggerProvider);
    }

    public static UploadNotificator newInstance(Context context, UploadStatusProvider uploadStatusProvider, LoggerWrapper loggerWrapper) {
        return new UploadNotificator(context, uploadStatusProvider, loggerWrapper);
    }

    @Override
    public UploadNotificator get() {
        // Each call creates a new UploadNotificator from fresh provider values.
        return newInstance(this.contextProvider.get(), this.uploadStatusProvider.get(), this.loggerProvider.get());
    }
}
