/*
 * Dagger factory that builds a ScanWorker.Factory from five injected dependencies. It keeps a
 * Provider for each of the session manager, network manager, permission manager, timeline and
 * logger, and resolves none of them until get is called. get then asks every provider for a value
 * and hands the values to newInstance, which calls the ScanWorker.Factory constructor. As a
 * result, each get call produces a new ScanWorker.Factory instance. create is a static shorthand
 * for the constructor.
 */
package com.evsatro.sdk.photos.features.timeline.foreground;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.timeline.TimelineImpl;
import com.evsatro.sdk.photos.impl.utils.permission.PermissionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ScanWorker_Factory_Factory implements Factory<ScanWorker.Factory> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<TimelineImpl> timelineProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public ScanWorker_Factory_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<TimelineImpl> timelineProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.timelineProvider = timelineProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ScanWorker.Factory get() {
    // The providers are queried here, once per get call, not when this factory is built; the
    // argument order must match newInstance.
    return newInstance(sessionManagerProvider.get(), networkManagerProvider.get(), permissionManagerProvider.get(), timelineProvider.get(), loggerProvider.get());
  }

  public static ScanWorker_Factory_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<TimelineImpl> timelineProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new ScanWorker_Factory_Factory(sessionManagerProvider, networkManagerProvider, permissionManagerProvider, timelineProvider, loggerProvider);
  }

  public static ScanWorker.Factory newInstance(SessionManager sessionManager,
      NetworkManager networkManager, PermissionManager permissionManager, TimelineImpl timeline,
      LoggerWrapper logger) {
    // Callers that already hold the five dependencies can use this directly and bypass the
    // providers.
    return new ScanWorker.Factory(sessionManager, networkManager, permissionManager, timeline, logger);
  }
}
