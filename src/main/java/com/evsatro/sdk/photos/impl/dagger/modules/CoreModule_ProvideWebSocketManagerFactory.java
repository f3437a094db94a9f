/*
 * Dagger Factory for WebSocketManager. get() obtains a NetworkManager from the provider and passes
 * it to the static provideWebSocketManager, which gets the manager from CoreModule and checks it
 * for null. create is a static shortcut for the constructor.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.network.websocket.WebSocketManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CoreModule_ProvideWebSocketManagerFactory implements Factory {
  private final CoreModule module;

  /**
   * Looked up lazily, once per get() call.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  public CoreModule_ProvideWebSocketManagerFactory(CoreModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public WebSocketManager get() {
    // No result is held, so repeated calls repeat the provider lookup and the module call.
    return provideWebSocketManager(module, networkManagerProvider.get());
  }

  public static CoreModule_ProvideWebSocketManagerFactory create(CoreModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new CoreModule_ProvideWebSocketManagerFactory(module, networkManagerProvider);
  }

  /**
   * Usable without a factory. The same WebSocketManager reference the module returned comes back
   * after the call to Preconditions.checkNotNullFromProvides.
   */
  public static WebSocketManager provideWebSocketManager(CoreModule instance,
      NetworkManager networkManager) {
    WebSocketManager webSocketManager = instance.provideWebSocketManager(networkManager);
    // A null WebSocketManager from the module fails here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(webSocketManager);
    return webSocketManager;
  }
}
