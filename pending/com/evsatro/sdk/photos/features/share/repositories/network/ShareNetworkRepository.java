package com.evsatro.sdk.photos.features.share.repositories.network;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;
import com.evsatro.sdk.photos.features.share.repositories.network.data.AddingCollaboratorsResult;
import com.evsatro.sdk.photos.features.share.repositories.network.data.EditCollaboratorDto;
import com.evsatro.sdk.photos.features.share.repositories.network.data.PublicShareSchema;
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLink;
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLinkConfigurationBody;
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLinkJwtDto;
import com.evsatro.sdk.photos.impl.network.data.CollaboratorDto;

import java.util.List;

import nb.u_2;

import okhttp3.RequestBody;

/**
 * Every call takes the caller's logger, and most return u_2; the two delete calls return nb.a_2
 * instead.
 */
public interface ShareNetworkRepository {
    public u_2<List<CollaboratorDto>> getCollaborators(String idAlbum, LoggerWrapper logger);

    public u_2<List<CollaboratorDto>> editCollaborators(List<EditCollaboratorDto> collaborators, LoggerWrapper logger);

    public nb.a_2 deleteCollaborators(List<String> ids, LoggerWrapper logger);

    public u_2<SharedLink> getSharedLink(String idAlbum, LoggerWrapper logger);

    /**
     * Takes a full configuration body, while editSharedLink takes an H_2 body for the same album
     * id.
     */
    public u_2<SharedLink> forceCreateSharedLink(String idAlbum, SharedLinkConfigurationBody configurationBody, LoggerWrapper logger);

    public u_2<SharedLink> editSharedLink(String idAlbum, RequestBody body, LoggerWrapper logger);

    public nb.a_2 deleteSharedLinks(List<String> ids, LoggerWrapper logger);

    public u_2<AddingCollaboratorsResult> addCollaborators(String idAlbum, List<SharedLinkItem.Collaborator> collaboratorList, LoggerWrapper logger);

    /**
     * Needs both an identifier and the album id.
     */
    public u_2<SharedLinkJwtDto> getJwtToken(String identifier, String idAlbum, LoggerWrapper logger);

    /**
     * Keyed by a share string, not an album id, unlike the other calls here.
     */
    public u_2<PublicShareSchema> getPublicShare(String share, LoggerWrapper logger);
}
