/*
 * Assembles a TaskManagerImpl from a coroutine scope, the task database repository, a map of
 * WorkLauncher instances keyed by string, two SummaryCollector instances and a logger. The
 * constructor stores the providers, and they are resolved only in get. get passes the resolved
 * values to newInstance, which hands them to the TaskManagerImpl constructor.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.documentwallet.impl.document.tasks.database.TaskDatabaseRepository;
import com.evsatro.sdk.documentwallet.impl.document.tasks.summary.SummaryCollector;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class TaskManagerImpl_Factory implements Factory {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<TaskDatabaseRepository> databaseRepositoryProvider;

  /**
   * The whole map arrives through one provider, so the binding that supplies the map decides which
   * launchers exist and their string keys, not this factory.
   */
  private final Provider<Map<String, WorkLauncher>> workLauncherMapProvider;

  /**
   * This field and the next share the SummaryCollector type, so only their position tells them
   * apart: the first goes to the upload parameter and the second to the download parameter.
   */
  private final Provider<SummaryCollector> uploadDocumentSummaryCollectorProvider;

  private final Provider<SummaryCollector> downloadDocumentSummaryCollectorProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public TaskManagerImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<TaskDatabaseRepository> databaseRepositoryProvider,
      Provider<Map<String, WorkLauncher>> workLauncherMapProvider,
      Provider<SummaryCollector> uploadDocumentSummaryCollectorProvider,
      Provider<SummaryCollector> downloadDocumentSummaryCollectorProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.scopeProvider = scopeProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.workLauncherMapProvider = workLauncherMapProvider;
    this.uploadDocumentSummaryCollectorProvider = uploadDocumentSummaryCollectorProvider;
    this.downloadDocumentSummaryCollectorProvider = downloadDocumentSummaryCollectorProvider;
    this.loggerProvider = loggerProvider;
  }

  public static TaskManagerImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<TaskDatabaseRepository> databaseRepositoryProvider,
      Provider<Map<String, WorkLauncher>> workLauncherMapProvider,
      Provider<SummaryCollector> uploadDocumentSummaryCollectorProvider,
      Provider<SummaryCollector> downloadDocumentSummaryCollectorProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new TaskManagerImpl_Factory(scopeProvider, databaseRepositoryProvider, workLauncherMapProvider, uploadDocumentSummaryCollectorProvider, downloadDocumentSummaryCollectorProvider, loggerProvider);
  }

  public static TaskManagerImpl newInstance(CoroutineScope scope,
      TaskDatabaseRepository databaseRepository, Map<String, WorkLauncher> workLauncherMap,
      SummaryCollector uploadDocumentSummaryCollector,
      SummaryCollector downloadDocumentSummaryCollector, LoggerWrapper logger) {
    return new TaskManagerImpl(scope, databaseRepository, workLauncherMap, uploadDocumentSummaryCollector, downloadDocumentSummaryCollector, logger);
  }

  @Override
  public TaskManagerImpl get() {
    // Argument order is the only guard between the two SummaryCollector values. A swap still
    // compiles, but the manager then gets the upload collector in the download slot and the
    // download collector in the upload slot.
    return newInstance(scopeProvider.get(), databaseRepositoryProvider.get(), workLauncherMapProvider.get(), uploadDocumentSummaryCollectorProvider.get(), downloadDocumentSummaryCollectorProvider.get(), loggerProvider.get());
  }
}
