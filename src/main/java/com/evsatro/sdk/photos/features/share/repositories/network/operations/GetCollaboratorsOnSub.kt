/*
 * Reads all collaborators of an album by following the backend's paginated next links and emits
 * them as one list. The first page is requested by profile id and album id. Later pages use the
 * href from the previous page until no next link remains.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.share.repositories.network.ShareService
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.network.data.CollaboratorDto
import com.evsatro.sdk.photos.impl.network.withRetry
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import retrofit2.HttpException

internal class GetCollaboratorsOnSub(
    private val albumId: String,
    private val isFamily: Boolean,
    private val credentialRepository: PhotosCredentialRepository,
    private val service: ShareService,
    private val logger: LoggerWrapper,
) : SingleOnSubscribe<List<CollaboratorDto>> {

    @Throws
    private fun fetchCollaborators(): List<CollaboratorDto> {
        val list = ArrayList<CollaboratorDto>()
        // Null means the first page has not been fetched yet, which selects the request by profile
        // and album.
        var collabsUrl: String? = null
        do {
            val collabsDto = try {
                (
                    if (collabsUrl == null) {
                        service.getCollaborators(
                            credentialRepository.getProfileId(isFamily)!!,
                            albumId,
                        )
                    } else {
                        service.getCollaboratorByLink(collabsUrl)
                    }
                ).withRetry().blockingGetUnwrap()
            } catch (e: Throwable) {
                // A 404 ends paging and keeps what was collected so far
                if (e !is HttpException || e.code() != 404) {
                    throw e
                }
                null
            }

            // A null page from a 404 clears the URL, so the loop ends; for example, if page one
            // holds two collaborators and a next link and page two returns 404, the result is
            // those two.
            collabsUrl = collabsDto?.links?.next?.href
            collabsDto?.embedded?.collaborators?.let { list.addAll(it) }
        } while (collabsUrl != null)

        return list
    }

    override fun subscribe(emitter: SingleEmitter<List<CollaboratorDto>>) {
        logger.logI(TAG, "Start getting collaborators for album from the backend")
        try {
            // Paging runs synchronously with blocking calls; any error other than a 404 goes to
            // onError with no partial list.
            val collaborators = fetchCollaborators()
            emitter.onSuccess(collaborators)
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    companion object {
        private const val TAG = "NET"
    }
}
