/*
 * Dagger factory for NodeReaderImpl, which gathers a node saver repository, an incoming node
 * repository, a share repository, a mapper from node DTOs to local node entities, and a logger.
 * Creating the factory only stores the five providers. Each get calls every provider once, in
 * constructor order, and hands the results to newInstance, which constructs a fresh
 * NodeReaderImpl. So every request gives a new reader, while the repositories and mapper it holds
 * are whatever instances the providers return, possibly shared with other sync components.
 */
package com.evsatro.sdk.files.internal.core.sync;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingNodeRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.NodeSaverRepository;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NodeReaderImpl_Factory implements Factory<NodeReaderImpl> {
    private final Provider<NodeSaverRepository> nodeSaverRepositoryProvider;
    private final Provider<IncomingNodeRepository> incomingNodeRepoProvider;
    private final Provider<ShareRepository> shareRepositoryProvider;
    /**
     * Provides the mapper that NodeReaderImpl receives as its fourth constructor argument.
     */
    private final Provider<NodeDtoToLocalNodeEntityMapper> nodeMapperProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public NodeReaderImpl_Factory(Provider<NodeSaverRepository> nodeSaverRepositoryProvider, Provider<IncomingNodeRepository> incomingNodeRepoProvider, Provider<ShareRepository> shareRepositoryProvider, Provider<NodeDtoToLocalNodeEntityMapper> nodeMapperProvider, Provider<LoggerWrapper> loggerProvider) {
        this.nodeSaverRepositoryProvider = nodeSaverRepositoryProvider;
        this.incomingNodeRepoProvider = incomingNodeRepoProvider;
        this.shareRepositoryProvider = shareRepositoryProvider;
        this.nodeMapperProvider = nodeMapperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public NodeReaderImpl get() {
        // Providers are invoked here rather than in the constructor, so nothing is resolved until
        // a reader is actually requested.
        return newInstance(nodeSaverRepositoryProvider.get(), incomingNodeRepoProvider.get(), shareRepositoryProvider.get(), nodeMapperProvider.get(), loggerProvider.get());
    }

    public static NodeReaderImpl_Factory create(Provider<NodeSaverRepository> nodeSaverRepositoryProvider, Provider<IncomingNodeRepository> incomingNodeRepoProvider, Provider<ShareRepository> shareRepositoryProvider, Provider<NodeDtoToLocalNodeEntityMapper> nodeMapperProvider, Provider<LoggerWrapper> loggerProvider) {
        return new NodeReaderImpl_Factory(nodeSaverRepositoryProvider, incomingNodeRepoProvider, shareRepositoryProvider, nodeMapperProvider, loggerProvider);
    }

    /**
     * Static entry taking instances directly; changing the NodeReaderImpl constructor requires
     * updating this call and get together.
     */
    public static NodeReaderImpl newInstance(NodeSaverRepository nodeSaverRepository, IncomingNodeRepository incomingNodeRepo, ShareRepository shareRepository, NodeDtoToLocalNodeEntityMapper nodeMapper, LoggerWrapper logger) {
        return new NodeReaderImpl(nodeSaverRepository, incomingNodeRepo, shareRepository, nodeMapper, logger);
    }
}
