/*
 * Supplies DocumentPreparer objects for the upload path, built from eight dependencies: an Android
 * Context, the document cache, file system access, networking, cryptography, wallet credentials,
 * crypto configuration and algorithms. The constructor only stores providers. get resolves them
 * all and forwards them to newInstance, which calls the DocumentPreparer constructor in the same
 * argument order. DocumentPreparer is also the type that UploadingWorker_Factory_Factory requests
 * through its first provider.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload;

import android.content.Context;

import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager;
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository;
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider;
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.CryptoConfigurationProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DocumentPreparer_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<DocumentCacheManager> cacheManagerProvider;

  private final Provider<FileSystemManager> fileSystemManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<CryptoManager> cryptoManagerProvider;

  private final Provider<WalletCredentialRepository> credentialsRepositoryProvider;

  /**
   * This field and algorithmProvider hold providers of the CryptoConfigurationProvider and
   * AlgorithmProvider types, so their get calls yield those dependency objects themselves, not a
   * further Provider wrapper around them.
   */
  private final Provider<CryptoConfigurationProvider> cryptoConfigurationProvider;

  private final Provider<AlgorithmProvider> algorithmProvider;

  public DocumentPreparer_Factory(Provider<Context> contextProvider,
      Provider<DocumentCacheManager> cacheManagerProvider,
      Provider<FileSystemManager> fileSystemManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<CryptoManager> cryptoManagerProvider,
      Provider<WalletCredentialRepository> credentialsRepositoryProvider,
      Provider<CryptoConfigurationProvider> cryptoConfigurationProvider,
      Provider<AlgorithmProvider> algorithmProvider) {
    this.contextProvider = contextProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.fileSystemManagerProvider = fileSystemManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.cryptoManagerProvider = cryptoManagerProvider;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.cryptoConfigurationProvider = cryptoConfigurationProvider;
    this.algorithmProvider = algorithmProvider;
  }

  @Override
  public DocumentPreparer get() {
    // Resolution order is context, cache, file system, network, crypto, credentials,
    // configuration, then algorithm. If any provider throws, the later ones are not consulted and
    // no preparer is built. Each successful call returns a new DocumentPreparer.
    return newInstance(contextProvider.get(), cacheManagerProvider.get(), fileSystemManagerProvider.get(), networkManagerProvider.get(), cryptoManagerProvider.get(), credentialsRepositoryProvider.get(), cryptoConfigurationProvider.get(), algorithmProvider.get());
  }

  public static DocumentPreparer_Factory create(Provider<Context> contextProvider,
      Provider<DocumentCacheManager> cacheManagerProvider,
      Provider<FileSystemManager> fileSystemManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<CryptoManager> cryptoManagerProvider,
      Provider<WalletCredentialRepository> credentialsRepositoryProvider,
      Provider<CryptoConfigurationProvider> cryptoConfigurationProvider,
      Provider<AlgorithmProvider> algorithmProvider) {
    // Like the constructor, create resolves nothing, so building the factory costs no more than
    // storing eight references.
    return new DocumentPreparer_Factory(contextProvider, cacheManagerProvider, fileSystemManagerProvider, networkManagerProvider, cryptoManagerProvider, credentialsRepositoryProvider, cryptoConfigurationProvider, algorithmProvider);
  }

  public static DocumentPreparer newInstance(Context context, DocumentCacheManager cacheManager,
      FileSystemManager fileSystemManager, NetworkManager networkManager,
      CryptoManager cryptoManager, WalletCredentialRepository credentialsRepository,
      CryptoConfigurationProvider cryptoConfiguration, AlgorithmProvider algorithm) {
    // The parameters cryptoConfiguration and algorithm are named differently from the fields but
    // map one-to-one by position onto the DocumentPreparer constructor.
    return new DocumentPreparer(context, cacheManager, fileSystemManager, networkManager, cryptoManager, credentialsRepository, cryptoConfiguration, algorithm);
  }
}
