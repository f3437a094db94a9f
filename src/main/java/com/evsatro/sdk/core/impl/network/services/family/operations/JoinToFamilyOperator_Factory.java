/*
 * Produces JoinToFamilyOperator objects for Dagger from a service provider and a session manager
 * provider. get() wraps the first in a Lazy, resolves the second, and calls newInstance with both.
 * Like EditFamilyMemberOperator_Factory, it takes no credentials.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations;

import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class JoinToFamilyOperator_Factory implements Factory {
   /**
    * Deferred through DoubleCheck.lazy in get(), so HttpFamilyService is not built until the
    * operator first calls get() on its Lazy.
    */
   private final Provider<HttpFamilyService> serviceProvider;

   private final Provider<SessionManager> sessionManagerProvider;

   public JoinToFamilyOperator_Factory(Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      this.serviceProvider = serviceProvider;
      this.sessionManagerProvider = sessionManagerProvider;
   }

   public static JoinToFamilyOperator_Factory create(Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      return new JoinToFamilyOperator_Factory(serviceProvider, sessionManagerProvider);
   }

   /**
    * The order (service, session manager) must stay in step with the JoinToFamilyOperator
    * constructor.
    */
   public static JoinToFamilyOperator newInstance(Lazy service, SessionManager sessionManager) {
      return new JoinToFamilyOperator(service, sessionManager);
   }

   /**
    * The factory holds no state between calls apart from its two providers.
    */
   @Override
   public JoinToFamilyOperator get() {
      // A new operator is built per call. The service provider goes through DoubleCheck.lazy, and the session
      // manager is fetched with get().
      return newInstance(DoubleCheck.lazy(this.serviceProvider), this.sessionManagerProvider.get());
   }
}
