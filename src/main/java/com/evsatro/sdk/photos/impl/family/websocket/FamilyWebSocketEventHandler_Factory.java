/*
 * Produces FamilyWebSocketEventHandler instances for Dagger from nine providers: the web socket
 * manager, six per-event handlers, the family meta fetch operator and a logger. The constructor
 * and create only keep the providers, so nothing is resolved until get. get reads each provider
 * once and passes the values by position to newInstance, which calls the
 * FamilyWebSocketEventHandler constructor. Because newInstance is public and static, callers
 * holding ready dependencies can build the handler without any providers.
 */
package com.evsatro.sdk.photos.impl.family.websocket;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.websocket.WebSocketManager;
import com.evsatro.sdk.photos.impl.family.operators.FetchFamilyMetaOperator;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyCreatedEventHandler;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyDeletedEventHandler;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberLeftEventHandler;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberNameChangedEventHandler;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberRevokedEventHandler;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberRoleChangedEventHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * All nine provider types differ, so a misplaced argument in create or get fails to compile; the
 * order must still match the FamilyWebSocketEventHandler constructor, which newInstance calls
 * directly.
 */
public final class FamilyWebSocketEventHandler_Factory implements Factory<FamilyWebSocketEventHandler> {
  /**
   * Resolved only inside get, so any exception from this provider appears when a handler is
   * requested, not when the factory is created.
   */
  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<FamilyCreatedEventHandler> familyCreatedEventHandlerProvider;

  private final Provider<FamilyDeletedEventHandler> familyDeletedEventHandlerProvider;

  /**
   * Sits between the deleted-event handler and the member-left handler in every argument list, and
   * is the only operator among these providers.
   */
  private final Provider<FetchFamilyMetaOperator> fetchFamilyMetaOperatorProvider;

  private final Provider<FamilyMemberLeftEventHandler> familyMemberLeftEventHandlerProvider;

  private final Provider<FamilyMemberRevokedEventHandler> familyMemberRevokedEventHandlerProvider;

  private final Provider<FamilyMemberRoleChangedEventHandler> familyMemberRoleChangedEventHandlerProvider;

  private final Provider<FamilyMemberNameChangedEventHandler> familyMemberNameChangedEventHandlerProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  /**
   * Only stores the nine providers; none of them is called here.
   */
  public FamilyWebSocketEventHandler_Factory(Provider<WebSocketManager> webSocketManagerProvider,
      Provider<FamilyCreatedEventHandler> familyCreatedEventHandlerProvider,
      Provider<FamilyDeletedEventHandler> familyDeletedEventHandlerProvider,
      Provider<FetchFamilyMetaOperator> fetchFamilyMetaOperatorProvider,
      Provider<FamilyMemberLeftEventHandler> familyMemberLeftEventHandlerProvider,
      Provider<FamilyMemberRevokedEventHandler> familyMemberRevokedEventHandlerProvider,
      Provider<FamilyMemberRoleChangedEventHandler> familyMemberRoleChangedEventHandlerProvider,
      Provider<FamilyMemberNameChangedEventHandler> familyMemberNameChangedEventHandlerProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.familyCreatedEventHandlerProvider = familyCreatedEventHandlerProvider;
    this.familyDeletedEventHandlerProvider = familyDeletedEventHandlerProvider;
    this.fetchFamilyMetaOperatorProvider = fetchFamilyMetaOperatorProvider;
    this.familyMemberLeftEventHandlerProvider = familyMemberLeftEventHandlerProvider;
    this.familyMemberRevokedEventHandlerProvider = familyMemberRevokedEventHandlerProvider;
    this.familyMemberRoleChangedEventHandlerProvider = familyMemberRoleChangedEventHandlerProvider;
    this.familyMemberNameChangedEventHandlerProvider = familyMemberNameChangedEventHandlerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static equivalent of the constructor, returning a fresh factory each time.
   */
  public static FamilyWebSocketEventHandler_Factory create(
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<FamilyCreatedEventHandler> familyCreatedEventHandlerProvider,
      Provider<FamilyDeletedEventHandler> familyDeletedEventHandlerProvider,
      Provider<FetchFamilyMetaOperator> fetchFamilyMetaOperatorProvider,
      Provider<FamilyMemberLeftEventHandler> familyMemberLeftEventHandlerProvider,
      Provider<FamilyMemberRevokedEventHandler> familyMemberRevokedEventHandlerProvider,
      Provider<FamilyMemberRoleChangedEventHandler> familyMemberRoleChangedEventHandlerProvider,
      Provider<FamilyMemberNameChangedEventHandler> familyMemberNameChangedEventHandlerProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new FamilyWebSocketEventHandler_Factory(webSocketManagerProvider, familyCreatedEventHandlerProvider, familyDeletedEventHandlerProvider, fetchFamilyMetaOperatorProvider, familyMemberLeftEventHandlerProvider, familyMemberRevokedEventHandlerProvider, familyMemberRoleChangedEventHandlerProvider, familyMemberNameChangedEventHandlerProvider, loggerProvider);
  }

  /**
   * Builds the handler straight from dependencies already in hand. get routes through this method
   * too, so any change to the handler constructor's parameters needs matching changes here, in get
   * and in the fields.
   */
  public static FamilyWebSocketEventHandler newInstance(WebSocketManager webSocketManager,
      FamilyCreatedEventHandler familyCreatedEventHandler,
      FamilyDeletedEventHandler familyDeletedEventHandler,
      FetchFamilyMetaOperator fetchFamilyMetaOperator,
      FamilyMemberLeftEventHandler familyMemberLeftEventHandler,
      FamilyMemberRevokedEventHandler familyMemberRevokedEventHandler,
      FamilyMemberRoleChangedEventHandler familyMemberRoleChangedEventHandler,
      FamilyMemberNameChangedEventHandler familyMemberNameChangedEventHandler,
      LoggerWrapper logger) {
    return new FamilyWebSocketEventHandler(webSocketManager, familyCreatedEventHandler, familyDeletedEventHandler, fetchFamilyMetaOperator, familyMemberLeftEventHandler, familyMemberRevokedEventHandler, familyMemberRoleChangedEventHandler, familyMemberNameChangedEventHandler, logger);
  }

  @Override
  public FamilyWebSocketEventHandler get() {
    // Queries the nine providers left to right and returns a new handler on every call; if any
    // provider throws, the arguments are never complete, no handler is built and the exception
    // reaches the caller.
    return newInstance(webSocketManagerProvider.get(), familyCreatedEventHandlerProvider.get(), familyDeletedEventHandlerProvider.get(), fetchFamilyMetaOperatorProvider.get(), familyMemberLeftEventHandlerProvider.get(), familyMemberRevokedEventHandlerProvider.get(), familyMemberRoleChangedEventHandlerProvider.get(), familyMemberNameChangedEventHandlerProvider.get(), loggerProvider.get());
  }
}
