/*
 * Assembles a FetchDocumentsOperator from eight dependencies covering local storage, networking,
 * cryptography, credentials, schema mapping, task scheduling and logging. The constructor only
 * stores providers, and nothing is resolved until get runs. get pulls one value from each provider
 * and passes them to newInstance in constructor order. Wiring code obtains the factory through
 * create, and newInstance lets callers supply objects they have already built.
 */
package com.evsatro.sdk.documentwallet.impl.document.operators;

import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository;
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider;
import com.evsatro.sdk.documentwallet.impl.database.utils.mappers.DocumentSchemaToEntityMapper;
import com.evsatro.sdk.documentwallet.impl.document.DocumentsDatabaseRepository;
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchDocumentsOperator_Factory implements Factory {
  private final Provider<DocumentsDatabaseRepository> databaseRepositoryProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<CryptoManager> cryptoManagerProvider;

  /**
   * Unlike the other fields this one has no Provider suffix, yet it still holds a Provider of
   * AlgorithmProvider; get calls algorithmProvider.get() to obtain the AlgorithmProvider instance
   * itself.
   */
  private final Provider<AlgorithmProvider> algorithmProvider;

  private final Provider<WalletCredentialRepository> credentialRepositoryProvider;

  private final Provider<DocumentSchemaToEntityMapper> documentSchemaToEntityMapperProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  /**
   * Stores the eight providers unchanged; calling their get here would create the dependencies
   * eagerly instead of when get runs.
   */
  public FetchDocumentsOperator_Factory(
      Provider<DocumentsDatabaseRepository> databaseRepositoryProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<CryptoManager> cryptoManagerProvider,
      Provider<AlgorithmProvider> algorithmProvider,
      Provider<WalletCredentialRepository> credentialRepositoryProvider,
      Provider<DocumentSchemaToEntityMapper> documentSchemaToEntityMapperProvider,
      Provider<TaskManager> taskManagerProvider, Provider<LoggerWrapper> loggerProvider) {
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.cryptoManagerProvider = cryptoManagerProvider;
    this.algorithmProvider = algorithmProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.documentSchemaToEntityMapperProvider = documentSchemaToEntityMapperProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static counterpart of the constructor that takes the same eight providers in the same order.
   */
  public static FetchDocumentsOperator_Factory create(
      Provider<DocumentsDatabaseRepository> databaseRepositoryProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<CryptoManager> cryptoManagerProvider,
      Provider<AlgorithmProvider> algorithmProvider,
      Provider<WalletCredentialRepository> credentialRepositoryProvider,
      Provider<DocumentSchemaToEntityMapper> documentSchemaToEntityMapperProvider,
      Provider<TaskManager> taskManagerProvider, Provider<LoggerWrapper> loggerProvider) {
    return new FetchDocumentsOperator_Factory(databaseRepositoryProvider, networkManagerProvider, cryptoManagerProvider, algorithmProvider, credentialRepositoryProvider, documentSchemaToEntityMapperProvider, taskManagerProvider, loggerProvider);
  }

  /**
   * Calls the operator's constructor directly with the eight objects, so any change to that
   * constructor's signature must be mirrored here and in get.
   */
  public static FetchDocumentsOperator newInstance(
      DocumentsDatabaseRepository databaseRepository, NetworkManager networkManager,
      CryptoManager cryptoManager, AlgorithmProvider algorithmProvider,
      WalletCredentialRepository credentialRepository,
      DocumentSchemaToEntityMapper documentSchemaToEntityMapper, TaskManager taskManager,
      LoggerWrapper logger) {
    return new FetchDocumentsOperator(databaseRepository, networkManager, cryptoManager, algorithmProvider, credentialRepository, documentSchemaToEntityMapper, taskManager, logger);
  }

  @Override
  public FetchDocumentsOperator get() {
    // Resolves all eight providers on every call, so two get calls yield two distinct operator
    // objects; whether their dependencies are shared depends on how each provider is bound.
    return newInstance(databaseRepositoryProvider.get(), networkManagerProvider.get(), cryptoManagerProvider.get(), algorithmProvider.get(), credentialRepositoryProvider.get(), documentSchemaToEntityMapperProvider.get(), taskManagerProvider.get(), loggerProvider.get());
  }
}
