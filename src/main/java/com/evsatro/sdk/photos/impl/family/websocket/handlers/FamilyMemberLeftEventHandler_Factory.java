/*
 * Supplies FamilyMemberLeftEventHandler instances to Dagger from a FamilyMemberDBRemover provider
 * and a logger provider; the providers are kept as given and called only in get.
 */
package com.evsatro.sdk.photos.impl.family.websocket.handlers;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.family.utils.FamilyMemberDBRemover;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyMemberLeftEventHandler_Factory implements Factory<FamilyMemberLeftEventHandler> {
  /**
   * Unlike the other event handler factories in this package, this one depends on the remover
   * rather than on a PhotoDatabase directly, so each get also asks the remover provider for an
   * instance.
   */
  private final Provider<FamilyMemberDBRemover> familyMemberDBRemoverProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public FamilyMemberLeftEventHandler_Factory(
      Provider<FamilyMemberDBRemover> familyMemberDBRemoverProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.familyMemberDBRemoverProvider = familyMemberDBRemoverProvider;
    this.loggerProvider = loggerProvider;
  }

  public static FamilyMemberLeftEventHandler_Factory create(
      Provider<FamilyMemberDBRemover> familyMemberDBRemoverProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new FamilyMemberLeftEventHandler_Factory(familyMemberDBRemoverProvider, loggerProvider);
  }

  public static FamilyMemberLeftEventHandler newInstance(
      FamilyMemberDBRemover familyMemberDBRemover, LoggerWrapper logger) {
    return new FamilyMemberLeftEventHandler(familyMemberDBRemover, logger);
  }

  @Override
  public FamilyMemberLeftEventHandler get() {
    // Returns a new handler on every call.
    return newInstance(familyMemberDBRemoverProvider.get(), loggerProvider.get());
  }
}
