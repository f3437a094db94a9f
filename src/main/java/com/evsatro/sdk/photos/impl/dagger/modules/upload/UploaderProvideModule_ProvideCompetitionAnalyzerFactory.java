/*
 * Supplies the Analyzer chosen by the module's provideCompetitionAnalyzer. get() gathers a
 * Context, the credential repository and a logger from its providers. It forwards them, with the
 * module, to the static method, which null-checks the module's answer. The choice between analyzer
 * kinds is made inside the module from the credentials' competition mode, so this factory returns
 * whichever one the module produces.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.Analyzer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploaderProvideModule_ProvideCompetitionAnalyzerFactory implements Factory {
    private final UploaderProvideModule module;
    private final Provider<Context> contextProvider;
    private final Provider<PhotosCredentialRepository> credentialsProvider;
    /**
     * The field carries no qualifier, so the provider passed to create decides which LoggerWrapper
     * the analyzer logs through.
     */
    private final Provider<LoggerWrapper> loggerProvider;

    public UploaderProvideModule_ProvideCompetitionAnalyzerFactory(UploaderProvideModule module, Provider<Context> contextProvider, Provider<PhotosCredentialRepository> credentialsProvider, Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.credentialsProvider = credentialsProvider;
        this.loggerProvider = loggerProvider;
    }

    public static UploaderProvideModule_ProvideCompetitionAnalyzerFactory create(UploaderProvideModule module, Provider<Context> contextProvider, Provider<PhotosCredentialRepository> credentialsProvider, Provider<LoggerWrapper> loggerProvider) {
        return new UploaderProvideModule_ProvideCompetitionAnalyzerFactory(module, contextProvider, credentialsProvider, loggerProvider);
    }

    /**
     * Same path as get(), for a caller that already holds its arguments. The module's result
     * passes through Preconditions.checkNotNullFromProvides.
     */
    public static Analyzer provideCompetitionAnalyzer(UploaderProvideModule instance, Context context, PhotosCredentialRepository credentials, LoggerWrapper logger) {
        Analyzer analyzer = instance.provideCompetitionAnalyzer(context, credentials, logger);
        Preconditions.checkNotNullFromProvides(analyzer);
        return analyzer;
    }

    @Override
    public Analyzer get() {
        // Every call reads all three providers again and runs the module method, so the
        // credentials' competition mode is checked anew on each call.
        return provideCompetitionAnalyzer(this.module, this.contextProvider.get(), this.credentialsProvider.get(), this.loggerProvider.get());
    }
}
