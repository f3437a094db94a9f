/*
 * Builds UploadStatusProvider instances for dependency injection. The factory holds providers for
 * a map from UploaderType to UploaderController, an upload factors provider and a logger. get asks
 * each provider for a value and hands them to newInstance in constructor order.
 */
package com.evsatro.sdk.photos.impl.upload;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.upload.factors.UploadFactorsProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController;
import com.evsatro.sdk.photos.upload.data.UploaderType;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploadStatusProvider_Factory implements Factory {
    private final Provider<UploadFactorsProvider> factorsProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    /**
     * Supplies the whole map keyed by uploader type, not one controller.
     */
    private final Provider<Map<UploaderType, UploaderController>> uploaderStatusProvidersProvider;

    public UploadStatusProvider_Factory(Provider<Map<UploaderType, UploaderController>> uploaderStatusProvidersProvider, Provider<UploadFactorsProvider> factorsProvider, Provider<LoggerWrapper> loggerProvider) {
        this.uploaderStatusProvidersProvider = uploaderStatusProvidersProvider;
        this.factorsProvider = factorsProvider;
        this.loggerProvider = loggerProvider;
    }

    public static UploadStatusProvider_Factory create(Provider<Map<UploaderType, UploaderController>> uploaderStatusProvidersProvider, Provider<UploadFactorsProvider> factorsProvider, Provider<LoggerWrapper> loggerProvider) {
        return new UploadStatusProvider_Factory(uploaderStatusProvidersProvider, factorsProvider, loggerProvider);
    }

    /**
     * Passes the map, factors provider and logger to the constructor unchanged and in this order.
     */
    public static UploadStatusProvider newInstance(Map<UploaderType, UploaderController> map, UploadFactorsProvider uploadFactorsProvider, LoggerWrapper loggerWrapper) {
        return new UploadStatusProvider(map, uploadFactorsProvider, loggerWrapper);
    }

    @Override
    public UploadStatusProvider get() {
        // Each call asks all three providers for a value and returns a new UploadStatusProvider.
        return newInstance(this.uploaderStatusProvidersProvider.get(), this.factorsProvider.get(), this.loggerProvider.get());
    }
}
