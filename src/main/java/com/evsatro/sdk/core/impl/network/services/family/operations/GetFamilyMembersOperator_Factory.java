/*
 * Supplies GetFamilyMembersOperator objects to Dagger. Three providers are held, and none is
 * called until get(). get() fetches credentials and the session manager, defers the family service
 * behind a Lazy, and passes the three values to newInstance in field order to run the operator
 * constructor.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class GetFamilyMembersOperator_Factory implements Factory {
   private final Provider<CoreCredentials> credentialsProvider;

   /**
    * Because DoubleCheck.lazy wraps this provider, a failure to build HttpFamilyService shows up
    * when the operator first uses its Lazy, not during get().
    */
   private final Provider<HttpFamilyService> serviceProvider;

   private final Provider<SessionManager> sessionManagerProvider;

   public GetFamilyMembersOperator_Factory(Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      this.credentialsProvider = credentialsProvider;
      this.serviceProvider = serviceProvider;
      this.sessionManagerProvider = sessionManagerProvider;
   }

   public static GetFamilyMembersOperator_Factory create(Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      return new GetFamilyMembersOperator_Factory(credentialsProvider, serviceProvider, sessionManagerProvider);
   }

   /**
    * The argument order (credentials, service, session manager) has to match the operator
    * constructor. The raw Lazy lets any Lazy be passed here.
    */
   public static GetFamilyMembersOperator newInstance(CoreCredentials credentials, Lazy service, SessionManager sessionManager) {
      return new GetFamilyMembersOperator(credentials, service, sessionManager);
   }

   /**
    * Each call yields a separate operator with its own Lazy. Sharing of credentials or the session
    * manager is decided by the providers.
    */
   @Override
   public GetFamilyMembersOperator get() {
      // Credentials and session manager come from get() each call. The service provider is handed
      // whole to DoubleCheck.lazy.
      return newInstance(this.credentialsProvider.get(), DoubleCheck.lazy(this.serviceProvider), this.sessionManagerProvider.get());
   }
}
