/*
 * Declares the remote API for album sharing. It covers reading, editing, adding and deleting
 * collaborators; reading, creating, editing and deleting shared links; and fetching a link JWT and
 * a public share. Results come back as network DTOs such as CollaboratorDto and SharedLink, not as
 * the database entities.
 */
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

import io.reactivex.Single;

import okhttp3.RequestBody;

/**
 * Every call takes the caller's logger, and most return Single; the two delete calls return Completable
 * instead.
 */
public interface ShareNetworkRepository {
    public Single<List<CollaboratorDto>> getCollaborators(String idAlbum, LoggerWrapper logger);

    /**
     * Takes a list of edit DTOs with no album id and answers with the collaborator DTOs.
     */
    public Single<List<CollaboratorDto>> editCollaborators(List<EditCollaboratorDto> collaborators, LoggerWrapper logger);

    /**
     * Works on a list of ids and returns only completion, with no body.
     */
    public io.reactivex.Completable deleteCollaborators(List<String> ids, LoggerWrapper logger);

    public Single<SharedLink> getSharedLink(String idAlbum, LoggerWrapper logger);

    /**
     * Takes a typed configuration object, whereas editSharedLink needs a raw OkHttp RequestBody
     * that the caller must build.
     */
    public Single<SharedLink> forceCreateSharedLink(String idAlbum, SharedLinkConfigurationBody configurationBody, LoggerWrapper logger);

    public Single<SharedLink> editSharedLink(String idAlbum, RequestBody body, LoggerWrapper logger);

    public io.reactivex.Completable deleteSharedLinks(List<String> ids, LoggerWrapper logger);

    /**
     * Takes domain-level SharedLinkItem.Collaborator values rather than DTOs, and wraps the answer
     * in AddingCollaboratorsResult.
     */
    public Single<AddingCollaboratorsResult> addCollaborators(String idAlbum, List<SharedLinkItem.Collaborator> collaboratorList, LoggerWrapper logger);

    /**
     * Needs an identifier beside the album id.
     */
    public Single<SharedLinkJwtDto> getJwtToken(String identifier, String idAlbum, LoggerWrapper logger);

    /**
     * Keyed only by a share string, without any album id.
     */
    public Single<PublicShareSchema> getPublicShare(String share, LoggerWrapper logger);
}
