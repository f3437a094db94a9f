/*
 * Builds the REST URL of a node from the session's base URL and profile id held in the session
 * repository, appending the node id after a fixed path.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.files.internal.repository.session.SessionRepository;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class NodeEntityToUrlMapperImpl implements NodeEntityToUrlMapper {
    private final SessionRepository sessionRepo;

    @Inject
    public NodeEntityToUrlMapperImpl(SessionRepository sessionRepository) {
        this.sessionRepo = sessionRepository;
    }

    @Override
    public String map(String nodeId) {
        String baseUrl = this.sessionRepo.getBaseUrl();
        // Both session values must already be set. A null base URL or profile id throws
        // NullPointerException here instead of producing a broken URL.
        Objects.requireNonNull(baseUrl);
        String trimmedBaseUrl = StringsKt.trimEnd(baseUrl, '/');
        String profileId = this.sessionRepo.getProfileId();
        Objects.requireNonNull(profileId);
        // Example: base "host//", profile "p1", node "n7" trims to "host" and gives
        // "host/api/2/users/p1/fs/root/nodes/n7". Trimming the slashes first avoids a double
        // slash.
        return trimmedBaseUrl + "/api/2/users/" + profileId + "/fs/root/nodes/" + nodeId;
    }
}
