/*
 * Creates WebSocketEventHandler objects for dependency injection. The factory holds one Provider
 * per constructor argument, and get() resolves all five and passes them to newInstance in
 * constructor order. create() wraps the providers into a factory, while newInstance() builds a
 * handler directly from values that are already resolved. The factory keeps no state besides the
 * providers.
 */
package com.evsatro.sdk.photos.impl.websocket;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.websocket.WebSocketManager;
import com.evsatro.sdk.photos.features.timeline.TimelineImpl;
import com.evsatro.sdk.photos.impl.albums.AlbumsInternal;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WebSocketEventHandler_Factory implements Factory {
  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<AlbumsInternal> albumsInternalProvider;

  private final Provider<TimelineImpl> timelineImplProvider;

  /**
   * Has the same type as albumsInternalProvider, so the compiler cannot catch a swap between the
   * two; only argument position keeps this one as the fourth constructor argument.
   */
  private final Provider<AlbumsInternal> albumsFamilyInternalQualifierProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public WebSocketEventHandler_Factory(Provider<WebSocketManager> webSocketManagerProvider,
      Provider<AlbumsInternal> albumsInternalProvider,
      Provider<TimelineImpl> timelineImplProvider,
      Provider<AlbumsInternal> albumsFamilyInternalQualifierProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.albumsInternalProvider = albumsInternalProvider;
    this.timelineImplProvider = timelineImplProvider;
    this.albumsFamilyInternalQualifierProvider = albumsFamilyInternalQualifierProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call asks every provider again, so whether the handler shares its dependencies with other
   * objects depends on how those providers are scoped.
   */
  @Override
  public WebSocketEventHandler get() {
    return newInstance(webSocketManagerProvider.get(), albumsInternalProvider.get(), timelineImplProvider.get(), albumsFamilyInternalQualifierProvider.get(), loggerProvider.get());
  }

  public static WebSocketEventHandler_Factory create(
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<AlbumsInternal> albumsInternalProvider,
      Provider<TimelineImpl> timelineImplProvider,
      Provider<AlbumsInternal> albumsFamilyInternalQualifierProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new WebSocketEventHandler_Factory(webSocketManagerProvider, albumsInternalProvider, timelineImplProvider, albumsFamilyInternalQualifierProvider, loggerProvider);
  }

  /**
   * Argument order must match the WebSocketEventHandler constructor exactly, including the two
   * AlbumsInternal values.
   */
  public static WebSocketEventHandler newInstance(WebSocketManager webSocketManager,
      AlbumsInternal albumsInternal, TimelineImpl timelineImpl,
      AlbumsInternal albumsFamilyInternalQualifier, LoggerWrapper logger) {
    return new WebSocketEventHandler(webSocketManager, albumsInternal, timelineImpl, albumsFamilyInternalQualifier, logger);
  }
}
