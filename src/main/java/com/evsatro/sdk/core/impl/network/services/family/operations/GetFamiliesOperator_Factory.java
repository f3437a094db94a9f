/*
 * Builds GetFamiliesOperator objects for Dagger. Construction, whether direct or through create,
 * only stores three providers. get() resolves credentials and the session manager, wraps the HTTP
 * family service provider in a Lazy, and calls newInstance, which constructs the operator with
 * those values in that order.
 */
package com.evsatro.sdk.core.impl.network.services.family.operations;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class GetFamiliesOperator_Factory implements Factory {
   private final Provider<CoreCredentials> credentialsProvider;

   /**
    * Kept as a Provider so that DoubleCheck.lazy can defer creating HttpFamilyService. The service
    * is built on the operator's first Lazy.get() and then reused by that Lazy.
    */
   private final Provider<HttpFamilyService> serviceProvider;

   private final Provider<SessionManager> sessionManagerProvider;

   public GetFamiliesOperator_Factory(Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      this.credentialsProvider = credentialsProvider;
      this.serviceProvider = serviceProvider;
      this.sessionManagerProvider = sessionManagerProvider;
   }

   public static GetFamiliesOperator_Factory create(Provider<CoreCredentials> credentialsProvider, Provider<HttpFamilyService> serviceProvider, Provider<SessionManager> sessionManagerProvider) {
      return new GetFamiliesOperator_Factory(credentialsProvider, serviceProvider, sessionManagerProvider);
   }

   /**
    * Follows the GetFamiliesOperator constructor's order: credentials, service, session manager.
    * Sibling factories order these differently, so check the constructor before editing.
    */
   public static GetFamiliesOperator newInstance(CoreCredentials credentials, Lazy service, SessionManager sessionManager) {
      return new GetFamiliesOperator(credentials, service, sessionManager);
   }

   /**
    * No caching happens here: every call constructs a new operator and a new Lazy around the
    * service provider.
    */
   @Override
   public GetFamiliesOperator get() {
      // The service provider is wrapped by DoubleCheck.lazy rather than resolved with get(). Credentials and
      // session manager are fetched fresh on every call.
      return newInstance(this.credentialsProvider.get(), DoubleCheck.lazy(this.serviceProvider), this.sessionManagerProvider.get());
   }
}
