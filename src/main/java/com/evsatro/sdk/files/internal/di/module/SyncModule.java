/*
 * Declares how the sync components are assembled. History readers and senders are built from pairs
 * of repositories, and a node reader from repositories, a share repository and a node mapper. Two
 * synchronizers are then built on top of those pieces: the fresh one combines a node reader with a
 * history reader and sender, and the incremental one combines a history reader and sender with
 * node saving and node list repositories. Each method creates a new implementation from its
 * arguments and keeps no state, so how often each runs is up to its callers, such as the factories
 * in this package.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.sync.FreshSyncImpl;
import com.evsatro.sdk.files.internal.core.sync.HistoryReader;
import com.evsatro.sdk.files.internal.core.sync.HistoryReaderImpl;
import com.evsatro.sdk.files.internal.core.sync.HistorySender;
import com.evsatro.sdk.files.internal.core.sync.HistorySenderImpl;
import com.evsatro.sdk.files.internal.core.sync.IncrementalSync;
import com.evsatro.sdk.files.internal.core.sync.IncrementalSyncImpl;
import com.evsatro.sdk.files.internal.core.sync.NodeReader;
import com.evsatro.sdk.files.internal.core.sync.NodeReaderImpl;
import com.evsatro.sdk.files.internal.core.sync.Synchronizer;
import com.evsatro.sdk.files.internal.core.sync.repo.HistoryApplicatorRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingHistoryRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingNodeRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.LocalHistoryFetchRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.NodeSaverRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.OutgoingHistoryRepository;
import com.evsatro.sdk.files.internal.di.LibraryLogger;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository;

public final class SyncModule {

    /**
     * Arguments reach IncrementalSyncImpl in the order they are received, with the
     * LibraryLogger-qualified logger last.
     */
    @IncrementalSynchronizer
    public final IncrementalSync provideIncrementalSynchronizer(
            HistoryReader historyReader,
            HistorySender historySender,
            NodeSaverRepository nodeSaverRepository,
            NodeListRepository nodeListRepository,
            @LibraryLogger LoggerWrapper loggerWrapper) {

        return new IncrementalSyncImpl(
                historyReader,
                historySender,
                nodeSaverRepository,
                nodeListRepository,
                loggerWrapper);
    }

    /**
     * FreshSyncImpl takes the history reader before the sender, the reverse of this method's
     * parameter order, so the swap happens in the constructor call; the generated factory passes
     * its arguments in this method's own order.
     */
    @FreshSynchronizer
    public final Synchronizer provideFreshSynchronizer(
            NodeReader nodeReader,
            HistorySender historySender,
            HistoryReader historyReader,
            LoggerWrapper loggerWrapper) {

        return new FreshSyncImpl(
                nodeReader,
                historyReader,
                historySender,
                loggerWrapper);
    }

    /**
     * The applicator repository, called interim here, is passed second to HistoryReaderImpl, after
     * the incoming history repository.
     */
    public final HistoryReader provideHistoryReader(
            IncomingHistoryRepository incomingHistoryRepo,
            HistoryApplicatorRepository interimHistoryApplicatorRepo,
            @LibraryLogger LoggerWrapper logger) {

        return new HistoryReaderImpl(
                incomingHistoryRepo,
                interimHistoryApplicatorRepo,
                logger);
    }

    public final HistorySender provideHistorySender(
            LocalHistoryFetchRepository localHistoryFetchRepo,
            OutgoingHistoryRepository outgoingHistoryRepo,
            @LibraryLogger LoggerWrapper logger) {

        return new HistorySenderImpl(
                localHistoryFetchRepo,
                outgoingHistoryRepo,
                logger);
    }

    /**
     * Unlike the history builders, the node reader also takes the ShareRepository and the
     * DTO-to-entity node mapper, so building it requires those bindings as well as the sync
     * repositories.
     */
    public final NodeReader provideNodeReader(
            NodeSaverRepository interimSaverRepo,
            IncomingNodeRepository incomingNodeRepo,
            ShareRepository shareRepository,
            NodeDtoToLocalNodeEntityMapper nodeMapper,
            @LibraryLogger LoggerWrapper logger) {

        return new NodeReaderImpl(
                interimSaverRepo,
                incomingNodeRepo,
                shareRepository,
                nodeMapper,
                logger);
    }
}
