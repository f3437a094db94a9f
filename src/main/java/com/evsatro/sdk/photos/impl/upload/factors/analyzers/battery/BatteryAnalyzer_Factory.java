/*
 * Supplies BatteryAnalyzer instances from an Android Context, an UploaderConfigurator and a
 * LoggerWrapper. create wraps the providers without reading them. get reads all three on each call
 * and builds a new BatteryAnalyzer through newInstance, so dependencies are resolved only when an
 * analyzer is requested.
 */
package com.evsatro.sdk.photos.impl.upload.factors.analyzers.battery;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BatteryAnalyzer_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<UploaderConfigurator> uploaderConfiguratorProvider;

    /**
     * Parameters follow constructor order (context, configurator, logger) rather than the
     * alphabetical field order, and newInstance and get pass values in that same sequence.
     */
    public BatteryAnalyzer_Factory(Provider<Context> contextProvider,
            Provider<UploaderConfigurator> uploaderConfiguratorProvider, Provider<LoggerWrapper> loggerProvider) {
        this.contextProvider = contextProvider;
        this.uploaderConfiguratorProvider = uploaderConfiguratorProvider;
        this.loggerProvider = loggerProvider;
    }

    public static BatteryAnalyzer_Factory create(Provider<Context> contextProvider,
            Provider<UploaderConfigurator> uploaderConfiguratorProvider, Provider<LoggerWrapper> loggerProvider) {
        return new BatteryAnalyzer_Factory(contextProvider, uploaderConfiguratorProvider, loggerProvider);
    }

    public static BatteryAnalyzer newInstance(Context context, UploaderConfigurator uploaderConfigurator, LoggerWrapper loggerWrapper) {
        return new BatteryAnalyzer(context, uploaderConfigurator, loggerWrapper);
    }

    @Override
    public BatteryAnalyzer get() {
        // Whatever Context the provider returns is handed straight to the constructor.
        return newInstance(this.contextProvider.get(), this.uploaderConfiguratorProvider.get(), this.loggerProvider.get());
    }
}
