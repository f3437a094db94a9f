/*
 * Creates DeleteFamilyOperator objects for Dagger. The constructor and create only capture three
 * providers. Each get() pulls credentials and the session manager from theirs and defers the HTTP
 * family service behind a Lazy. newInstance then invokes the operator constructor with the same
 * parameter order as the fields.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class DeleteFamilyOperator_Factory implements Factory {
   private final Provider<CoreCredentials> credentialsProvider;

   /**
    * Wrapped rather than resolved, so building a DeleteFamilyOperator does not build
    * HttpFamilyService. Each get() makes a fresh Lazy, so the cached service belongs to that one
    * operator's Lazy.
    */
   private final Provider<HttpFamilyService> serviceProvider;

   private final Provider<SessionManager> sessionManagerProvider;

   public DeleteFamilyOperator_Factory(Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      this.credentialsProvider = credentialsProvider;
      this.serviceProvider = serviceProvider;
      this.sessionManagerProvider = sessionManagerProvider;
   }

   public static DeleteFamilyOperator_Factory create(Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      return new DeleteFamilyOperator_Factory(credentialsProvider, serviceProvider, sessionManagerProvider);
   }

   /**
    * Keep this order (credentials, service, session manager) in step with the operator
    * constructor. The Lazy parameter is raw, so the compiler does not check what it yields.
    */
   public static DeleteFamilyOperator newInstance(CoreCredentials credentials, Lazy service, SessionManager sessionManager) {
      return new DeleteFamilyOperator(credentials, service, sessionManager);
   }

   /**
    * Each call makes a new operator. Resolving credentials and the session manager here means a
    * failing provider throws from get(), before the operator exists.
    */
   @Override
   public DeleteFamilyOperator get() {
      // Credentials and session manager are fetched with get() each time. The service provider
      // itself is handed to DoubleCheck.lazy, and that result is passed as a_2.
      return newInstance(this.credentialsProvider.get(), DoubleCheck.lazy(this.serviceProvider), this.sessionManagerProvider.get());
   }
}
