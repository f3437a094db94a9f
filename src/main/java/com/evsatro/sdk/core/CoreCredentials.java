/*
 * Supplies the access token, profile id, base URL and user agent used by the core services.
 */
package com.evsatro.sdk.core;

public interface CoreCredentials {
    String getAccessToken();

    String getProfileId();

    String getBaseUrl();

    String getUserAgent();
}
