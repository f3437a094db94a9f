/*
 * Dagger factory for NodeEntryTypeToBackendNodeTypeMapperImpl, whose only dependency is a logger.
 * create stores the logger provider. get() fetches a logger from it on every call and constructs a
 * new mapper through newInstance. newInstance can also be called directly with a logger already at
 * hand.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NodeEntryTypeToBackendNodeTypeMapperImpl_Factory implements Factory {
    private final Provider<LoggerWrapper> loggerProvider;

    public NodeEntryTypeToBackendNodeTypeMapperImpl_Factory(Provider<LoggerWrapper> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    public static NodeEntryTypeToBackendNodeTypeMapperImpl_Factory create(Provider<LoggerWrapper> loggerProvider) {
        return new NodeEntryTypeToBackendNodeTypeMapperImpl_Factory(loggerProvider);
    }

    public static NodeEntryTypeToBackendNodeTypeMapperImpl newInstance(LoggerWrapper loggerWrapper) {
        return new NodeEntryTypeToBackendNodeTypeMapperImpl(loggerWrapper);
    }

    @Override
    public NodeEntryTypeToBackendNodeTypeMapperImpl get() {
        return newInstance(this.loggerProvider.get());
    }
}
