/*
 * Dagger factory that builds BucketsImpl from four providers: Android context, bucket database
 * repository, session manager and logger. create only stores the providers. Each get call asks
 * every provider for a value and passes them in the constructor's order through newInstance, so
 * every call yields a new BucketsImpl.
 */
package com.evsatro.sdk.photos.features.buckets;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.buckets.database.BucketsDatabaseRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BucketsImpl_Factory implements Factory {
	private final Provider<Context> contextProvider;
	private final Provider<BucketsDatabaseRepository> databaseRepositoryProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<LoggerWrapper> loggerProvider;
	public BucketsImpl_Factory(Provider<Context> contextProvider, Provider<BucketsDatabaseRepository> databaseRepositoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<LoggerWrapper> loggerProvider) {
		this.contextProvider = contextProvider;
		this.databaseRepositoryProvider = databaseRepositoryProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.loggerProvider = loggerProvider;
	}

	/**
	 * Resolves the providers here, on each call, rather than when the factory is built.
	 */
	@Override
	public BucketsImpl get() {
		return newInstance(contextProvider.get(), databaseRepositoryProvider.get(), sessionManagerProvider.get(), loggerProvider.get());
	}

	public static BucketsImpl_Factory create(Provider<Context> contextProvider,
																					 Provider<BucketsDatabaseRepository> databaseRepositoryProvider,
																					 Provider<SessionManager> sessionManagerProvider,
																					 Provider<LoggerWrapper> loggerProvider) {
		return new BucketsImpl_Factory(contextProvider, databaseRepositoryProvider, sessionManagerProvider, loggerProvider);
	}

	/**
	 * Construction path that skips providers; the argument order must match the BucketsImpl
	 * constructor.
	 */
	public static BucketsImpl newInstance(Context context, BucketsDatabaseRepository databaseRepository,
																				SessionManager sessionManager, LoggerWrapper logger) {
		return new BucketsImpl(context, databaseRepository, sessionManager, logger);
	}
}
