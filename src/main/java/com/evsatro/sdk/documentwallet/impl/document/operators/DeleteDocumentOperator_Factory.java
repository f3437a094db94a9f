/*
 * Assembles a DeleteDocumentOperator from five dependencies: the document wallet service, the task
 * manager, the document cache manager, the delete database repository and a logger. The
 * constructor stores the providers and does not touch them. Only get resolves all five and hands
 * them to newInstance. Callers that already have the five objects can call newInstance directly
 * and skip the providers.
 */
package com.evsatro.sdk.documentwallet.impl.document.operators;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet;
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager;
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeleteDocumentOperator_Factory implements Factory {
  private final Provider<ServiceDocumentWallet> serviceProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<DocumentCacheManager> cacheManagerProvider;

  /**
   * Typed against the DatabaseRepository interface, so the binding that supplies it decides which
   * implementation the operator receives; DeleteDocumentOperator_DatabaseRepositoryImpl_Factory
   * builds DatabaseRepositoryImpl.
   */
  private final Provider<DeleteDocumentOperator.DatabaseRepository> databaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public DeleteDocumentOperator_Factory(Provider<ServiceDocumentWallet> serviceProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<DocumentCacheManager> cacheManagerProvider,
      Provider<DeleteDocumentOperator.DatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.serviceProvider = serviceProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static DeleteDocumentOperator_Factory create(
      Provider<ServiceDocumentWallet> serviceProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<DocumentCacheManager> cacheManagerProvider,
      Provider<DeleteDocumentOperator.DatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new DeleteDocumentOperator_Factory(serviceProvider, taskManagerProvider, cacheManagerProvider, databaseRepositoryProvider, loggerProvider);
  }

  public static DeleteDocumentOperator newInstance(ServiceDocumentWallet service,
      TaskManager taskManager, DocumentCacheManager cacheManager,
      DeleteDocumentOperator.DatabaseRepository databaseRepository, LoggerWrapper logger) {
    return new DeleteDocumentOperator(service, taskManager, cacheManager, databaseRepository, logger);
  }

  @Override
  public DeleteDocumentOperator get() {
    // Each call resolves every provider again and constructs a new operator. The arguments follow
    // the constructor's parameter order, and because the five parameter types differ, the compiler
    // rejects a swap.
    return newInstance(serviceProvider.get(), taskManagerProvider.get(), cacheManagerProvider.get(), databaseRepositoryProvider.get(), loggerProvider.get());
  }
}
