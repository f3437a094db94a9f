/*
 * Supplies a NodeReader to the Dagger graph from a SyncModule and five providers: a node saver
 * repository, an incoming node repository, a share repository, a DTO-to-entity mapper and a
 * logger. get() resolves every provider on each call and passes the values, with the module, to
 * the static provideNodeReader. That method calls SyncModule.provideNodeReader and rejects a null
 * result. Apart from the stored module and providers, nothing is kept between calls.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.sync.NodeReader;
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingNodeRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.NodeSaverRepository;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SyncModule_ProvideNodeReaderFactory implements Factory {
    /**
     * The module instance used by every get(); the factory never replaces it after construction.
     */
    private final SyncModule module;

    /**
     * Supplies the NodeSaverRepository passed as the module's first dependency argument.
     */
    private final Provider<NodeSaverRepository> interimSaverRepoProvider;

    private final Provider<IncomingNodeRepository> incomingNodeRepoProvider;

    private final Provider<ShareRepository> shareRepositoryProvider;

    private final Provider<NodeDtoToLocalNodeEntityMapper> nodeMapperProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Only stores the references. The providers are first called when get() runs, not here.
     */
    public SyncModule_ProvideNodeReaderFactory(SyncModule module,
            Provider<NodeSaverRepository> interimSaverRepoProvider,
            Provider<IncomingNodeRepository> incomingNodeRepoProvider,
            Provider<ShareRepository> shareRepositoryProvider,
            Provider<NodeDtoToLocalNodeEntityMapper> nodeMapperProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.interimSaverRepoProvider = interimSaverRepoProvider;
        this.incomingNodeRepoProvider = incomingNodeRepoProvider;
        this.shareRepositoryProvider = shareRepositoryProvider;
        this.nodeMapperProvider = nodeMapperProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static equivalent of the constructor. The providers must follow the same order as the
     * constructor parameters, because get() maps each field to a fixed argument position.
     */
    public static SyncModule_ProvideNodeReaderFactory create(SyncModule module,
            Provider<NodeSaverRepository> interimSaverRepoProvider,
            Provider<IncomingNodeRepository> incomingNodeRepoProvider,
            Provider<ShareRepository> shareRepositoryProvider,
            Provider<NodeDtoToLocalNodeEntityMapper> nodeMapperProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new SyncModule_ProvideNodeReaderFactory(module, interimSaverRepoProvider, incomingNodeRepoProvider, shareRepositoryProvider, nodeMapperProvider, loggerProvider);
    }

    /**
     * Arguments must stay in the module method's order: saver repository, incoming repository,
     * share repository, mapper, logger. The result goes through Preconditions.checkNotNullFromProvides before return, for both
     * get() and direct callers.
     */
    public static NodeReader provideNodeReader(SyncModule instance,
            NodeSaverRepository interimSaverRepository,
            IncomingNodeRepository incomingNodeRepo, ShareRepository shareRepository,
            NodeDtoToLocalNodeEntityMapper nodeMapper, LoggerWrapper logger) {
        NodeReader provideNodeReader = instance.provideNodeReader(interimSaverRepository, incomingNodeRepo, shareRepository, nodeMapper, logger);
        // Turns a null NodeReader from the module into a NullPointerException at this point,
        // instead of handing null on.
        Preconditions.checkNotNullFromProvides(provideNodeReader);
        return provideNodeReader;
    }

    @Override
    public NodeReader get() {
        // The five providers are resolved left to right on every call, so one NodeReader request
        // triggers five provider lookups before the module is called.
        return provideNodeReader(this.module, this.interimSaverRepoProvider.get(), this.incomingNodeRepoProvider.get(), this.shareRepositoryProvider.get(), this.nodeMapperProvider.get(), this.loggerProvider.get());
    }
}
