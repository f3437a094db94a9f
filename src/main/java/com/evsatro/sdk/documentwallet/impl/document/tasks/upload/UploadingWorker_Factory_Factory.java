/*
 * Builds UploadingWorker.Factory objects, the nested factory of the upload worker, from a
 * DocumentPreparer, networking, the upload database repository, a summary collector, the document
 * cache and a logger. It parallels DocumentDownloadWorker_Factory_Factory: both take
 * NetworkManager, SummaryCollector, DocumentCacheManager and LoggerWrapper. This one takes the
 * upload repository instead of the download repository, and a DocumentPreparer in place of the
 * algorithm, crypto and credential dependencies.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager;
import com.evsatro.sdk.documentwallet.impl.document.tasks.summary.SummaryCollector;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploadingWorker_Factory_Factory implements Factory {
  /**
   * The preparer comes through a provider like every other dependency, so each worker factory
   * built here receives whatever DocumentPreparer the provider hands out at that moment.
   */
  private final Provider<DocumentPreparer> documentPreparerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<UploadDatabaseRepository> databaseRepositoryProvider;

  private final Provider<SummaryCollector> summaryCollectorProvider;

  private final Provider<DocumentCacheManager> cacheManagerProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public UploadingWorker_Factory_Factory(Provider<DocumentPreparer> documentPreparerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<UploadDatabaseRepository> databaseRepositoryProvider,
      Provider<SummaryCollector> summaryCollectorProvider,
      Provider<DocumentCacheManager> cacheManagerProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.documentPreparerProvider = documentPreparerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.summaryCollectorProvider = summaryCollectorProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UploadingWorker.Factory get() {
    // All six providers are resolved in parameter order on every call, and each call returns a new
    // UploadingWorker.Factory. A provider that throws aborts the call before anything is built.
    return newInstance(documentPreparerProvider.get(), networkManagerProvider.get(), databaseRepositoryProvider.get(), summaryCollectorProvider.get(), cacheManagerProvider.get(), loggerProvider.get());
  }

  public static UploadingWorker_Factory_Factory create(
      Provider<DocumentPreparer> documentPreparerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<UploadDatabaseRepository> databaseRepositoryProvider,
      Provider<SummaryCollector> summaryCollectorProvider,
      Provider<DocumentCacheManager> cacheManagerProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new UploadingWorker_Factory_Factory(documentPreparerProvider, networkManagerProvider, databaseRepositoryProvider, summaryCollectorProvider, cacheManagerProvider, loggerProvider);
  }

  /**
   * Takes already-built objects and forwards them in the same order to the UploadingWorker.Factory
   * constructor, with no provider involved.
   */
  public static UploadingWorker.Factory newInstance(DocumentPreparer documentPreparer,
      NetworkManager networkManager, UploadDatabaseRepository databaseRepository,
      SummaryCollector summaryCollector, DocumentCacheManager cacheManager, LoggerWrapper logger) {
    return new UploadingWorker.Factory(documentPreparer, networkManager, databaseRepository, summaryCollector, cacheManager, logger);
  }
}
