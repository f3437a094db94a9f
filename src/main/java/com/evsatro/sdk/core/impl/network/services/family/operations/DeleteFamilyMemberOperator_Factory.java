/*
 * Supplies DeleteFamilyMemberOperator objects to Dagger. The providers captured by the constructor
 * or by create are consulted only inside get(). get() fetches credentials and the session manager,
 * wraps the family service provider in a Lazy, and hands them in that order to newInstance.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class DeleteFamilyMemberOperator_Factory implements Factory {
   private final Provider<CoreCredentials> credentialsProvider;

   private final Provider<HttpFamilyService> serviceProvider;

   private final Provider<SessionManager> sessionManagerProvider;

   /**
    * Only stores the providers and checks none for null. A null provider fails later, when get()
    * calls it or passes it to DoubleCheck.lazy.
    */
   public DeleteFamilyMemberOperator_Factory(Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      this.credentialsProvider = credentialsProvider;
      this.serviceProvider = serviceProvider;
      this.sessionManagerProvider = sessionManagerProvider;
   }

   public static DeleteFamilyMemberOperator_Factory create(Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      return new DeleteFamilyMemberOperator_Factory(credentialsProvider, serviceProvider, sessionManagerProvider);
   }

   /**
    * The parameters follow the operator constructor's order: credentials, service, session
    * manager. A caller can also use this directly with values it already has.
    */
   public static DeleteFamilyMemberOperator newInstance(CoreCredentials credentials, Lazy service, SessionManager sessionManager) {
      return new DeleteFamilyMemberOperator(credentials, service, sessionManager);
   }

   /**
    * Returns a new operator on every call. Whether its credentials and session manager are shared
    * with other operators depends on the providers that were supplied.
    */
   @Override
   public DeleteFamilyMemberOperator get() {
      // The service provider goes through DoubleCheck.lazy instead of get(); the other two are resolved per
      // call.
      return newInstance(this.credentialsProvider.get(), DoubleCheck.lazy(this.serviceProvider), this.sessionManagerProvider.get());
   }
}
