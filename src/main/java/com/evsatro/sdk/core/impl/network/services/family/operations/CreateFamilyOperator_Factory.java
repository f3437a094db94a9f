/*
 * Builds CreateFamilyOperator objects for Dagger from three providers held in final fields.
 * Nothing is resolved when the factory is made. get() fetches the session manager and credentials,
 * wraps the family service provider in a Lazy, and passes all three to newInstance, which calls
 * the operator constructor.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class CreateFamilyOperator_Factory implements Factory {
   private final Provider<SessionManager> sessionManagerProvider;

   private final Provider<CoreCredentials> credentialsProvider;

   /**
    * This provider is never called here, only wrapped by DoubleCheck.lazy. HttpFamilyService is
    * therefore built when the operator first calls get() on its Lazy, and that Lazy keeps
    * returning the same object afterwards.
    */
   private final Provider<HttpFamilyService> serviceProvider;

   public CreateFamilyOperator_Factory(Provider<SessionManager> sessionManagerProvider, Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider) {
      this.sessionManagerProvider = sessionManagerProvider;
      this.credentialsProvider = credentialsProvider;
      this.serviceProvider = serviceProvider;
   }

   public static CreateFamilyOperator_Factory create(Provider<SessionManager> sessionManagerProvider, Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider) {
      return new CreateFamilyOperator_Factory(sessionManagerProvider, credentialsProvider, serviceProvider);
   }

   /**
    * Argument order must follow the operator constructor: session manager, credentials, service.
    * Sibling factories in this package use other orders, so do not copy a call from them
    * unchanged.
    */
   public static CreateFamilyOperator newInstance(SessionManager sessionManager, CoreCredentials credentials, Lazy service) {
      return new CreateFamilyOperator(sessionManager, credentials, service);
   }

   @Override
   public CreateFamilyOperator get() {
      // Session manager and credentials are fetched with get() on each call. The service provider
      // is passed whole to DoubleCheck.lazy, and its result becomes the a_2 argument.
      return newInstance(this.sessionManagerProvider.get(), this.credentialsProvider.get(), DoubleCheck.lazy(this.serviceProvider));
   }
}
