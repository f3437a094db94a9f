/*
 * Creates InviteIntoFamilyOperator objects for Dagger from three captured providers. Here the
 * service comes first, whereas most sibling factories put credentials first. get() wraps the
 * service provider in a Lazy, resolves credentials and the session manager, and passes all three
 * to newInstance, which calls the operator constructor.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class InviteIntoFamilyOperator_Factory implements Factory {
   /**
    * This provider is only ever wrapped by DoubleCheck.lazy. The service is therefore created on
    * the operator's first Lazy.get(), and later calls on that Lazy return the same object.
    */
   private final Provider<HttpFamilyService> serviceProvider;

   private final Provider<CoreCredentials> credentialsProvider;

   private final Provider<SessionManager> sessionManagerProvider;

   public InviteIntoFamilyOperator_Factory(Provider<HttpFamilyService> serviceProvider, Provider<CoreCredentials> credentialsProvider, Provider<SessionManager> sessionManagerProvider) {
      this.serviceProvider = serviceProvider;
      this.credentialsProvider = credentialsProvider;
      this.sessionManagerProvider = sessionManagerProvider;
   }

   public static InviteIntoFamilyOperator_Factory create(Provider<HttpFamilyService> serviceProvider, Provider<CoreCredentials> credentialsProvider, Provider<SessionManager> sessionManagerProvider) {
      return new InviteIntoFamilyOperator_Factory(serviceProvider, credentialsProvider, sessionManagerProvider);
   }

   /**
    * Parameter order is service, credentials, session manager, matching this operator's
    * constructor. It differs from DeleteFamilyOperator and others, so do not align it with them.
    */
   public static InviteIntoFamilyOperator newInstance(Lazy service, CoreCredentials credentials, SessionManager sessionManager) {
      return new InviteIntoFamilyOperator(service, credentials, sessionManager);
   }

   /**
    * If the credentials provider throws, the session manager provider is not reached, since Java
    * evaluates arguments left to right.
    */
   @Override
   public InviteIntoFamilyOperator get() {
      // The service provider is passed to DoubleCheck.lazy instead of get(); the other two are resolved on
      // every call, and each call yields a new operator.
      return newInstance(DoubleCheck.lazy(this.serviceProvider), this.credentialsProvider.get(), this.sessionManagerProvider.get());
   }
}
