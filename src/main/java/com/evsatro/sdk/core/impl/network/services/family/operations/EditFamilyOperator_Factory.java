/*
 * Makes EditFamilyOperator objects for Dagger. Three providers are captured at construction and
 * used only in get(). get() resolves credentials and the session manager right away, defers the
 * HTTP family service behind a Lazy, and forwards all three to newInstance, which calls the
 * operator constructor in field order.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class EditFamilyOperator_Factory implements Factory {
   private final Provider<CoreCredentials> credentialsProvider;

   private final Provider<HttpFamilyService> serviceProvider;

   /**
    * Called on every get(), so any per-call or shared behaviour of the session manager comes from
    * this provider, not from the factory.
    */
   private final Provider<SessionManager> sessionManagerProvider;

   public EditFamilyOperator_Factory(Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      this.credentialsProvider = credentialsProvider;
      this.serviceProvider = serviceProvider;
      this.sessionManagerProvider = sessionManagerProvider;
   }

   public static EditFamilyOperator_Factory create(Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      return new EditFamilyOperator_Factory(credentialsProvider, serviceProvider, sessionManagerProvider);
   }

   /**
    * Parameter order (credentials, service, session manager) matches the operator constructor;
    * reordering one without the other breaks the call. Direct callers supply their own Lazy.
    */
   public static EditFamilyOperator newInstance(CoreCredentials credentials, Lazy service, SessionManager sessionManager) {
      return new EditFamilyOperator(credentials, service, sessionManager);
   }

   /**
    * A new EditFamilyOperator is returned each time; the factory keeps no instance between calls.
    */
   @Override
   public EditFamilyOperator get() {
      // Credentials and session manager are resolved per call with get(). The service is not
      // fetched directly; its provider is passed to DoubleCheck.lazy, which yields the a_2 argument.
      return newInstance(this.credentialsProvider.get(), DoubleCheck.lazy(this.serviceProvider), this.sessionManagerProvider.get());
   }
}
