/*
 * Produces EditFamilyMemberOperator objects for Dagger from two stored providers, one for the
 * family service and one for the session manager. get() wraps the service provider in a Lazy and
 * fetches the session manager, then passes both to newInstance. Unlike most sibling factories
 * here, no credentials are involved.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations;

import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class EditFamilyMemberOperator_Factory implements Factory {
   /**
    * The service is resolved only on the operator's first use of its Lazy, and that Lazy then
    * caches it.
    */
   private final Provider<HttpFamilyService> serviceProvider;

   private final Provider<SessionManager> sessionManagerProvider;

   public EditFamilyMemberOperator_Factory(Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      this.serviceProvider = serviceProvider;
      this.sessionManagerProvider = sessionManagerProvider;
   }

   public static EditFamilyMemberOperator_Factory create(Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      return new EditFamilyMemberOperator_Factory(serviceProvider, sessionManagerProvider);
   }

   /**
    * The order (service, session manager) must match the EditFamilyMemberOperator constructor.
    * Callers outside Dagger can use this with values they already hold.
    */
   public static EditFamilyMemberOperator newInstance(Lazy service, SessionManager sessionManager) {
      return new EditFamilyMemberOperator(service, sessionManager);
   }

   /**
    * If the session manager provider throws, no operator is built.
    */
   @Override
   public EditFamilyMemberOperator get() {
      // Each call builds a new operator. The service provider is handed whole to DoubleCheck.lazy, while the
      // session manager is fetched with get().
      return newInstance(DoubleCheck.lazy(this.serviceProvider), this.sessionManagerProvider.get());
   }
}
