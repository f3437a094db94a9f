/*
 * Exposes the four session values by forwarding each getter to the injected CoreCredentials, so
 * every call reads the current value from it instead of a copy taken at construction.
 */
package com.evsatro.sdk.files.internal.repository.session;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.files.internal.di.FilesScope;

import javax.inject.Inject;

@FilesScope
public final class SessionRepositoryImpl implements SessionRepository {
    private final CoreCredentials credentials;

    @Inject
    public SessionRepositoryImpl(CoreCredentials credentials) {
        // Fails at once on a null argument, so a missing binding shows up at construction and not
        // at the first getter call.
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        this.credentials = credentials;
    }

    @Override
    public String getAccessToken() {
        return this.credentials.getAccessToken();
    }

    @Override
    public String getBaseUrl() {
        return this.credentials.getBaseUrl();
    }

    @Override
    public String getProfileId() {
        return this.credentials.getProfileId();
    }

    @Override
    public String getUserAgent() {
        return this.credentials.getUserAgent();
    }
}
