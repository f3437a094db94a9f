/*
 * Adds a list of collaborators to an album one at a time and reports the outcome for each one as a
 * single Rx result. The subscribe body runs synchronously and blocks on each network call in turn,
 * so the caller's scheduler decides the thread. Rejections with a recognised error body become
 * typed share exceptions and are collected. Any other failure stops the loop and goes to onError.
 * A timing log is written in every outcome.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.operations

import com.evsatro.sdk.core.exceptions.share.AddYourselfException
import com.evsatro.sdk.core.exceptions.share.AlreadyExistException
import com.evsatro.sdk.core.exceptions.share.CollaboratorsCountExceededException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.share.repositories.network.ShareService
import com.evsatro.sdk.photos.features.share.repositories.network.data.AddCollaboratorDto
import com.evsatro.sdk.photos.features.share.repositories.network.data.AddYourselfExceptionBody
import com.evsatro.sdk.photos.features.share.repositories.network.data.AddingCollaboratorsResult
import com.evsatro.sdk.photos.features.share.repositories.network.data.AlreadyExistExceptionBody
import com.evsatro.sdk.photos.features.share.repositories.network.data.CollaboratorCountExceededExceptionBody
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.network.data.CollaboratorDto
import com.evsatro.sdk.photos.impl.network.withRetry
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import retrofit2.HttpException

internal class AddCollaboratorsOnSub(
    private val isFamily: Boolean,
    private val albumId: String,
    private val collaborators: List<SharedLinkItem.Collaborator>,
    private val service: ShareService,
    private val credentialRepository: PhotosCredentialRepository,
    private val logger: LoggerWrapper,
) : SingleOnSubscribe<AddingCollaboratorsResult> {

    override fun subscribe(emitter: SingleEmitter<AddingCollaboratorsResult>) {
        // Start time for the elapsed-time log written in the finally block.
        val time = System.currentTimeMillis()

        // Filled only by successful calls; the finally block reads its size, so after an abort the
        // log still counts collaborators added before the failure.
        val addedCollaborators = ArrayList<CollaboratorDto>()

        logger.logI(
            TAG,
            "Start adding collaborators to album with id - $albumId\n   collaborators count - ${collaborators.size}\n "
        )

        // Collects failures for single collaborators so that one rejected entry does not stop the
        // rest.
        val errors = ArrayList<Throwable>()

        try {
            // Entries sharing the same phoneOrEmail are sent once, with the first entry's
            // permission; for example, three entries with two identical addresses make two calls.
            collaborators.distinctBy { it.phoneOrEmail }.forEach {
                try {
                    // The profile id is fetched again for every collaborator; a null id makes !!
                    // throw, which skips the HttpException handler and reaches the outer catch as
                    // onError.
                    val newItem = (
                        service.addCollaboratorToSharedLink(
                            credentialRepository.getProfileId(isFamily)!!,
                            albumId,
                            AddCollaboratorDto(
                                phoneOrEmail = it.phoneOrEmail,
                                permission = it.permission.value
                            )
                        )
                    ).withRetry().blockingGet()

                    addedCollaborators.add(newItem)
                } catch (e: HttpException) {
                    // Only 400 and 403 carry a collaborator-specific error body; other codes abort the whole operation
                    if (e.code() == 400 || e.code() == 403) {
                        // A missing response or body gives an empty string, which is still passed
                        // to all three parsers.
                        val errorString = e.response()?.errorBody()?.string() ?: ""
                        val addYourselfException = AddYourselfExceptionBody.fromJson(errorString)
                        val alreadyExistException = AlreadyExistExceptionBody.fromJson(errorString)
                        val collaboratorCountExceededException =
                            CollaboratorCountExceededExceptionBody.fromJson(errorString)

                        // Parsers are checked in this order, so a body matching several maps to
                        // the first match; a body matching none records the raw HttpException
                        // instead.
                        val exception = when {
                            addYourselfException != null -> {
                                AddYourselfException(
                                    message = addYourselfException.detail.phoneOrEmail,
                                    phoneOrEmail = it.phoneOrEmail,
                                    permission = it.permission.value
                                )
                            }

                            alreadyExistException != null -> {
                                AlreadyExistException(
                                    message = alreadyExistException.detail.phoneOrEmail,
                                    phoneOrEmail = it.phoneOrEmail,
                                    permission = it.permission.value
                                )
                            }

                            collaboratorCountExceededException != null -> {
                                CollaboratorsCountExceededException(
                                    message = collaboratorCountExceededException.description,
                                    phoneOrEmail = it.phoneOrEmail,
                                    permission = it.permission.value,
                                    maxCount = collaboratorCountExceededException.detail.maxCount
                                )
                            }

                            else -> e
                        }
                        logger.logE(TAG,
                            "Adding collaborator failed. Collaborator - $it\n ",
                            exception
                        )
                        // Recording instead of throwing lets the loop continue with the next
                        // collaborator.
                        errors.add(exception)
                    } else throw e
                }
            }

            // totalCollaboratorCount uses the list before deduplication, so five entries where two
            // share an address report 5 while only 4 calls were made. caughtExceptions keeps only
            // the first exception of each class; two AlreadyExistException and one
            // AddYourselfException give two entries.
            emitter.onSuccess(
                AddingCollaboratorsResult(
                    totalCollaboratorCount = collaborators.size,
                    successfulCollaborators = addedCollaborators,
                    caughtExceptions = errors.distinctBy { it::class.java.name }
                )
            )
        } catch (e: Throwable) {
            // Reached by a rethrown HttpException or any other throwable; collaborators added so
            // far are not emitted.
            emitter.onError(e)
        } finally {
            // Runs after both onSuccess and onError, so every subscription logs its duration and
            // counts.
            val elapsedTime = System.currentTimeMillis() - time
            logger.logI(TAG,
                "End adding collaborators to album with album id - $albumId\n   elapsed time - ${beautyTime(elapsedTime)} [timestamp - $elapsedTime]\n   total collaborators count - ${collaborators.size}\n   added collaborators count - ${addedCollaborators.size}\n "
            )
        }
    }

    companion object {
        private const val TAG = "AddCollabOnSub"
    }
}
