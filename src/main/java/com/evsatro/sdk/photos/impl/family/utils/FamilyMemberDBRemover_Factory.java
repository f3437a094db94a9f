/*
 * Supplies FamilyMemberDBRemover instances to Dagger from providers for the photo credential
 * repository, two PhotoDatabase instances and a logger. The providers are stored at construction
 * and resolved only when get is called, and each call produces a new remover through newInstance.
 */
package com.evsatro.sdk.photos.impl.family.utils;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyMemberDBRemover_Factory implements Factory<FamilyMemberDBRemover> {
  private final Provider<PhotosCredentialRepository> credentialsProvider;

  /**
   * This field and the next share the type PhotoDatabase, so only their position tells them apart:
   * the personal one must stay second and the family one third in every argument list here,
   * because the compiler would accept them swapped.
   */
  private final Provider<PhotoDatabase> personalDatabaseProvider;

  private final Provider<PhotoDatabase> familyDatabaseProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public FamilyMemberDBRemover_Factory(Provider<PhotosCredentialRepository> credentialsProvider,
      Provider<PhotoDatabase> personalDatabaseProvider,
      Provider<PhotoDatabase> familyDatabaseProvider, Provider<LoggerWrapper> loggerProvider) {
    this.credentialsProvider = credentialsProvider;
    this.personalDatabaseProvider = personalDatabaseProvider;
    this.familyDatabaseProvider = familyDatabaseProvider;
    this.loggerProvider = loggerProvider;
  }

  public static FamilyMemberDBRemover_Factory create(
      Provider<PhotosCredentialRepository> credentialsProvider,
      Provider<PhotoDatabase> personalDatabaseProvider,
      Provider<PhotoDatabase> familyDatabaseProvider, Provider<LoggerWrapper> loggerProvider) {
    return new FamilyMemberDBRemover_Factory(credentialsProvider, personalDatabaseProvider, familyDatabaseProvider, loggerProvider);
  }

  public static FamilyMemberDBRemover newInstance(PhotosCredentialRepository credentials,
      PhotoDatabase personalDatabase, PhotoDatabase familyDatabase, LoggerWrapper logger) {
    return new FamilyMemberDBRemover(credentials, personalDatabase, familyDatabase, logger);
  }

  @Override
  public FamilyMemberDBRemover get() {
    // Reads each provider once, in constructor order, and returns a new remover every call.
    return newInstance(credentialsProvider.get(), personalDatabaseProvider.get(), familyDatabaseProvider.get(), loggerProvider.get());
  }
}
