/*
 * Assembles OperationRepositoryImpl from nine dependencies: a database, two mappers, a sync
 * service, a session repository, incremental sync, a links provider, a history sender and a
 * logger. The constructor stores the nine providers without calling them, so nothing is resolved
 * until get() runs. get() then delegates to newInstance, the only place here that calls the
 * repository constructor. Each get() call produces a new repository, and create and the public
 * constructor are two ways to build the same factory.
 */
package com.evsatro.sdk.files.internal.repository.operation;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.sync.HistorySender;
import com.evsatro.sdk.files.internal.core.sync.IncrementalSync;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToUrlMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.SyncService;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

/**
 * Holds one Provider per constructor argument of OperationRepositoryImpl. The fields are final and
 * set once, so one factory instance can serve any number of get() calls.
 */
public final class OperationRepositoryImpl_Factory
        implements Factory {
    private final Provider<FileDatabase> databaseProvider;
    private final Provider<NodeEntityToUrlMapper> nodeToUrlMapperProvider;
    /**
     * Kept as a Provider rather than resolved, because get() wraps it in DoubleCheck.lazy. A
     * SyncService is obtained only when the repository first calls get() on that Lazy, and later
     * calls on the same Lazy return the cached instance.
     */
    private final Provider<SyncService> syncServiceProvider;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    private final Provider<IncrementalSync> incrementalSyncProvider;
    /**
     * Despite lacking the Provider suffix of its sibling fields, this is the Provider of
     * LinksProvider. newInstance receives its resolved value under the parameter name
     * linksProviderObj.
     */
    private final Provider<LinksProvider> linksProvider;
    private final Provider<HistorySender> historySenderProvider;
    private final Provider<NodeDtoToLocalNodeEntityMapper> nodeDtoToLocalNodeEntityMapperProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public OperationRepositoryImpl_Factory(
            Provider<FileDatabase> databaseProvider,
            Provider<NodeEntityToUrlMapper> nodeToUrlMapperProvider,
            Provider<SyncService> syncServiceProvider,
            Provider<SessionRepository> sessionRepositoryProvider,
            Provider<IncrementalSync> incrementalSyncProvider,
            Provider<LinksProvider> linksProvider,
            Provider<HistorySender> historySenderProvider,
            Provider<NodeDtoToLocalNodeEntityMapper> nodeDtoToLocalNodeEntityMapperProvider,
            Provider<LoggerWrapper> loggerProvider
    ) {
        this.databaseProvider = databaseProvider;
        this.nodeToUrlMapperProvider = nodeToUrlMapperProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.incrementalSyncProvider = incrementalSyncProvider;
        this.linksProvider = linksProvider;
        this.historySenderProvider = historySenderProvider;
        this.nodeDtoToLocalNodeEntityMapperProvider = nodeDtoToLocalNodeEntityMapperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public OperationRepositoryImpl get() {
        // syncServiceProvider is the one provider whose get() is not called here; it is passed
        // whole to DoubleCheck.lazy. The other eight are called once per invocation, left to
        // right, and their order must match newInstance's parameter list.
        return newInstance(
                databaseProvider.get(),
                nodeToUrlMapperProvider.get(),
                DoubleCheck.lazy(syncServiceProvider),
                sessionRepositoryProvider.get(),
                incrementalSyncProvider.get(),
                linksProvider.get(),
                historySenderProvider.get(),
                nodeDtoToLocalNodeEntityMapperProvider.get(),
                loggerProvider.get()
        );
    }

    /**
     * Static alternative to the constructor that takes the same nine providers in the same order
     * and resolves none of them.
     */
    public static OperationRepositoryImpl_Factory create(
            Provider<FileDatabase> databaseProvider,
            Provider<NodeEntityToUrlMapper> nodeToUrlMapperProvider,
            Provider<SyncService> syncServiceProvider,
            Provider<SessionRepository> sessionRepositoryProvider,
            Provider<IncrementalSync> incrementalSyncProvider,
            Provider<LinksProvider> linksProvider,
            Provider<HistorySender> historySenderProvider,
            Provider<NodeDtoToLocalNodeEntityMapper> nodeDtoToLocalNodeEntityMapperProvider,
            Provider<LoggerWrapper> loggerProvider
    ) {
        return new OperationRepositoryImpl_Factory(
                databaseProvider,
                nodeToUrlMapperProvider,
                syncServiceProvider,
                sessionRepositoryProvider,
                incrementalSyncProvider,
                linksProvider,
                historySenderProvider,
                nodeDtoToLocalNodeEntityMapperProvider,
                loggerProvider
        );
    }

    /**
     * Takes values that are already resolved, except syncService, which arrives as a Lazy so the
     * repository decides when the service is first obtained. Arguments are forwarded to the
     * constructor unchanged and in the same order, so callers building the repository by hand must
     * wrap their SyncService source in a Lazy themselves.
     */
    public static OperationRepositoryImpl newInstance(
            FileDatabase database,
            NodeEntityToUrlMapper nodeToUrlMapper,
            Lazy syncService,
            SessionRepository sessionRepository,
            IncrementalSync incrementalSync,
            LinksProvider linksProviderObj,
            HistorySender historySender,
            NodeDtoToLocalNodeEntityMapper nodeDtoToLocalNodeEntityMapper,
            LoggerWrapper logger
    ) {
        return new OperationRepositoryImpl(
                database,
                nodeToUrlMapper,
                syncService,
                sessionRepository,
                incrementalSync,
                linksProviderObj,
                historySender,
                nodeDtoToLocalNodeEntityMapper,
                logger
        );
    }
}
