/*
 * Produces DocumentDownloadWorker.Factory objects, the nested factory type of the download worker,
 * from eight dependencies covering networking, download task storage, algorithms, cryptography,
 * wallet credentials, summary collection, document caching and logging. The constructor only
 * stores the providers. get resolves all eight and hands them to newInstance. create and
 * newInstance are static entry points, so wiring code can either wrap providers or pass objects
 * that are already built.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.download;

import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager;
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository;
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider;
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.database.DownloadDatabaseRepository;
import com.evsatro.sdk.documentwallet.impl.document.tasks.summary.SummaryCollector;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DocumentDownloadWorker_Factory_Factory implements Factory {
  /**
   * Each field is final and assigned once in the constructor, and nothing is resolved here, so a
   * provider that would fail only fails later, when get is called.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<DownloadDatabaseRepository> databaseRepositoryProvider;

  private final Provider<AlgorithmProvider> algorithmProvider;

  private final Provider<CryptoManager> cryptoManagerProvider;

  private final Provider<WalletCredentialRepository> credentialRepositoryProvider;

  private final Provider<SummaryCollector> summaryCollectorProvider;

  private final Provider<DocumentCacheManager> cacheManagerProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public DocumentDownloadWorker_Factory_Factory(Provider<NetworkManager> networkManagerProvider,
      Provider<DownloadDatabaseRepository> databaseRepositoryProvider,
      Provider<AlgorithmProvider> algorithmProvider, Provider<CryptoManager> cryptoManagerProvider,
      Provider<WalletCredentialRepository> credentialRepositoryProvider,
      Provider<SummaryCollector> summaryCollectorProvider,
      Provider<DocumentCacheManager> cacheManagerProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.algorithmProvider = algorithmProvider;
    this.cryptoManagerProvider = cryptoManagerProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.summaryCollectorProvider = summaryCollectorProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DocumentDownloadWorker.Factory get() {
    // Resolves the providers left to right, network manager first and logger last, then builds a
    // new DocumentDownloadWorker.Factory. If a provider throws, the later providers are never
    // asked. Nothing is cached, so two get calls yield two distinct factories.
    return newInstance(networkManagerProvider.get(), databaseRepositoryProvider.get(), algorithmProvider.get(), cryptoManagerProvider.get(), credentialRepositoryProvider.get(), summaryCollectorProvider.get(), cacheManagerProvider.get(), loggerProvider.get());
  }

  /**
   * create only stores the providers and resolves none of them, so it can be called before the
   * dependencies themselves can be built.
   */
  public static DocumentDownloadWorker_Factory_Factory create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<DownloadDatabaseRepository> databaseRepositoryProvider,
      Provider<AlgorithmProvider> algorithmProvider, Provider<CryptoManager> cryptoManagerProvider,
      Provider<WalletCredentialRepository> credentialRepositoryProvider,
      Provider<SummaryCollector> summaryCollectorProvider,
      Provider<DocumentCacheManager> cacheManagerProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new DocumentDownloadWorker_Factory_Factory(networkManagerProvider, databaseRepositoryProvider, algorithmProvider, cryptoManagerProvider, credentialRepositoryProvider, summaryCollectorProvider, cacheManagerProvider, loggerProvider);
  }

  /**
   * Bypasses providers entirely and passes its arguments straight to the
   * DocumentDownloadWorker.Factory constructor in the same order, so it can be called with
   * concrete objects and no Provider at all.
   */
  public static DocumentDownloadWorker.Factory newInstance(NetworkManager networkManager,
      DownloadDatabaseRepository databaseRepository, AlgorithmProvider algorithm,
      CryptoManager cryptoManager, WalletCredentialRepository credentialRepository,
      SummaryCollector summaryCollector, DocumentCacheManager cacheManager, LoggerWrapper logger) {
    return new DocumentDownloadWorker.Factory(networkManager, databaseRepository, algorithm, cryptoManager, credentialRepository, summaryCollector, cacheManager, logger);
  }
}
