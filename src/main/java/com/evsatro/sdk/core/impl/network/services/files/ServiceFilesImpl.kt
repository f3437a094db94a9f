/*
 * Talks to the files backend over HTTP to manage collaborators and shared links on nodes, search
 * nodes, list node ancestors and fetch shared-link tokens and metadata. Every method that returns
 * a plain value switches to the injected IO dispatcher and calls the lazily built `service`. Each
 * turns the returned DTOs into public data types through the private mapping extensions below.
 * Paged queries follow each response's "next" href until none is left. Calls that read
 * `coreCredentials.profileId` use `!!`, so a profile id must be set before they run or they throw
 * NullPointerException.
 */
package com.evsatro.sdk.core.impl.network.services.files

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.exceptions.share.AddYourselfException
import com.evsatro.sdk.core.exceptions.share.AlreadyExistException
import com.evsatro.sdk.core.exceptions.share.CollaboratorsCountExceededException
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.IoDispatcher
import com.evsatro.sdk.core.impl.dagger.network.NetworkComponent
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.impl.network.services.files.data.AddCollaboratorDto
import com.evsatro.sdk.core.impl.network.services.files.data.AddYourselfExceptionBody
import com.evsatro.sdk.core.impl.network.services.files.data.AlreadyExistExceptionBody
import com.evsatro.sdk.core.impl.network.services.files.data.CollaboratorCountExceededExceptionBody
import com.evsatro.sdk.core.impl.network.services.files.data.CollaboratorDto
import com.evsatro.sdk.core.impl.network.services.files.data.SharedLinkConfigurationBody
import com.evsatro.sdk.core.impl.network.services.files.data.SharedLinkDto
import com.evsatro.sdk.core.impl.network.services.files.data.SharedLinkJwtDto
import com.evsatro.sdk.core.impl.network.services.files.data.SharedLinkMinDto
import com.evsatro.sdk.core.impl.network.services.files.schemas.NodeAncestorsBody
import com.evsatro.sdk.core.impl.network.services.files.schemas.SearchBody
import com.evsatro.sdk.core.impl.network.services.files.schemas.SearchResponse
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.files.ServiceFiles
import com.evsatro.sdk.core.network.services.files.data.AddCollaboratorMeta
import com.evsatro.sdk.core.network.services.files.data.AddingCollaboratorsResult
import com.evsatro.sdk.core.network.services.files.data.Collaborator
import com.evsatro.sdk.core.network.services.files.data.EditCollaboratorMeta
import com.evsatro.sdk.core.network.services.files.data.NodeSchema
import com.evsatro.sdk.core.network.services.files.data.SharedLink
import com.evsatro.sdk.core.network.services.files.data.SharedLinkConfiguration
import com.evsatro.sdk.core.network.services.files.data.SharedLinkJwt
import com.evsatro.sdk.core.network.services.files.data.SharedLinkMin
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Dagger's scope annotation means one instance per CoreScope component, and so one lazily built
 * HTTP client shared by all calls in that scope.
 */
@CoreScope
class ServiceFilesImpl @Inject constructor(
    private val coreCredentials: CoreCredentials,
    private val componentProvider: NetworkComponentProvider,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    @NetworkComponent private val logger: LoggerWrapper,
) : ServiceFiles {

    companion object {
        /**
         * Tag passed to every log call made by this class.
         */
        private const val TAG = "Files"
        /**
         * Wraps the search name pattern on both sides, so "report" is sent as "*report*".
         */
        private const val SEARCH_SPECIAL_CHARACTER = "*"
        /**
         * Sent as the search type when `isDirectory` is true; the next constant is used when it is
         * false.
         */
        private const val SEARCH_TYPE_DIRECTORY = "dir"
        private const val SEARCH_TYPE_FILE = "file"
    }

    /**
     * Built on first use, so creating this class makes no network objects. The authentication
     * interceptor is added before the logging one, so the logged requests include what it adds.
     * Only request and response lines are logged at verbose level, without headers or bodies.
     */
    private val service by lazy {
        val logging = componentProvider.createHttpLoggingInterceptor { logger.logV(TAG, it) }.apply {
            setLevel(HttpLoggingInterceptor.Level.BASIC)
        }
        val okHttpClientBuilder = componentProvider.createHttpClientBuilder().apply {
            addInterceptor(componentProvider.authenticationInterceptor)
            addInterceptor(logging)
        }
        val client = okHttpClientBuilder.build()
        val retrofitBuilder = componentProvider.createRetrofitBuilder().client(client)
        retrofitBuilder.build().create(HttpFilesService::class.java)
    }

    /**
     * The self link is forced with `!!`, so a collaborator DTO without one throws
     * NullPointerException; the other mappers keep missing links as null.
     */
    private fun CollaboratorDto.toCollaborator() = Collaborator(
        id = id,
        createdAt = created,
        updatedAt = updated,
        phoneOrEmail = phoneOrEmail,
        permission = permission,
        firstOpened = firstOpened,
        selfLink = links.self?.href!!,
    )

    private fun SharedLinkDto.toSharedLink() = SharedLink(
        id = id,
        created = created,
        updated = updated,
        accessType = accessType,
        expires = expires,
        permission = permission,
        collaboratorsCount = collaboratorsCount,
        selfLink = links.self?.href,
        publicLink = links.publicUrl?.href
    )

    /**
     * Copies the public configuration field by field into the request body; the password is passed
     * through unchanged.
     */
    private fun SharedLinkConfiguration.toSharedLinkConfigurationBody() =
        SharedLinkConfigurationBody(
            accessType = accessType,
            password = password,
            expires = expires,
            permission = permission
        )

    /**
     * Missing links in the response become null fields in the result.
     */
    private fun SharedLinkJwtDto.toSharedLinkJwt() = SharedLinkJwt(
        token = token,
        expires = expires,
        selfLink = links.self?.href,
        notMyResourceLink = links.notMyResource?.href,
    )

    /**
     * Each link is optional and is mapped to null when the response lacks it.
     */
    private fun SharedLinkMinDto.toSharedLinkMin() = SharedLinkMin(
        id = id,
        accessType = accessType,
        shareType = shareType,
        selfLink = links.self?.href,
        notMyResourceLink = links.notMyResource?.href,
        myResourceLink = links.myResource?.href,
        tokensLink = links.tokens?.href,
    )

    /**
     * Sends one request per unique phone or email. Successes are mapped to collaborators, and
     * 400/403 failures are collected as typed errors. Any other failure is rethrown, which aborts
     * the whole call and discards results gathered so far. `totalCollaboratorCount` counts the
     * input before deduplication: three entries where two share an email give a total of 3 but at
     * most 2 requests.
     */
    override suspend fun addCollaborators(
        nodeId: String,
        collaborators: List<AddCollaboratorMeta>,
    ): AddingCollaboratorsResult = withContext(dispatcher) {
        logger.logI(
            TAG, "Start adding collaborators to node with id - $nodeId" +
                    "\n collaborators count - ${collaborators.size}" +
                    "\n "
        )
        // Errors are appended in request order and reported at the end instead of being thrown.
        val errors = ArrayList<Exception>()
        // `distinctBy` keeps the first entry for each phone or email, so a later duplicate with a
        // different permission is dropped.
        val results = collaborators
            .distinctBy { it.phoneOrEmail }
            .mapNotNull { collaborator ->
                try {
                    val body = AddCollaboratorDto(
                        phoneOrEmail = collaborator.phoneOrEmail,
                        permission = collaborator.permission,
                    )
                    // A missing profile id throws NullPointerException here, which is not caught
                    // below and ends the whole call.
                    service.addCollaboratorToSharedLink(
                        coreCredentials.profileId!!, nodeId, body
                    )
                } catch (e: HttpException) {
                    val code = e.code()
                    // Only these two codes count as a per-collaborator failure; every other HTTP
                    // code is rethrown.
                    if (code == 400 || code == 403) {
                        // When there is no response or error body, empty text is parsed instead so
                        // the parsers below still run.
                        val message = e.response()?.errorBody()?.string().orEmpty()
                        // All three parsers run on the same text; the `when` below picks the first
                        // one that matched, in this order.
                        val addYourselfBody = AddYourselfExceptionBody.fromJson(message)
                        val alreadyExistBody = AlreadyExistExceptionBody.fromJson(message)
                        val countExceededBody = CollaboratorCountExceededExceptionBody.fromJson(message)
                        // Map the backend error body to a typed exception, falling back to the original one
                        val error: Exception = when {
                            addYourselfBody != null -> AddYourselfException(
                                addYourselfBody.detail.phoneOrEmail,
                                collaborator.phoneOrEmail,
                                collaborator.permission
                            )
                            alreadyExistBody != null -> AlreadyExistException(
                                alreadyExistBody.detail.phoneOrEmail,
                                collaborator.phoneOrEmail,
                                collaborator.permission
                            )
                            countExceededBody != null -> CollaboratorsCountExceededException(
                                countExceededBody.description,
                                collaborator.phoneOrEmail,
                                collaborator.permission,
                                countExceededBody.detail.maxCount
                            )
                            else -> e
                        }
                        logger.logE(
                            TAG,
                            "Adding collaborator failed. Collaborator - $collaborator\n ",
                            error,
                        )
                        errors.add(error)
                    } else {
                        throw e
                    }
                    // Returning null makes `mapNotNull` leave the failed collaborator out of the
                    // successes.
                    null
                }
            }
        AddingCollaboratorsResult(
            totalCollaboratorCount = collaborators.size,
            successfulCollaborators = results.map { it.toCollaborator() },
            caughtExceptions = errors.distinctBy { it::class.java.name }
        )
    }

    /**
     * Deletes one link at a time. A 400 is taken to mean the collaborator is already gone, so it
     * is logged and skipped. Any other HTTP error stops the loop: links before it stay deleted and
     * links after it are not tried.
     */
    override suspend fun deleteCollaborators(collaboratorSelfLinks: List<String>) {
        withContext(dispatcher) {
            collaboratorSelfLinks.forEach { selfLink ->
                try {
                    service.deleteSharedLinkCollaborator(selfLink)
                } catch (e: HttpException) {
                    if (e.code() == 400) {
                        logger.logE(TAG, "Collaborator not exist on backend: $selfLink")
                    } else {
                        logger.logE(TAG, "Filed deleting collaborator: $selfLink", e)
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Same flow as collaborator deletion: 400 is logged and skipped, and any other HTTP error
     * stops at that link, leaving the rest untouched.
     */
    override suspend fun deleteSharedLinks(sharedLinkSelfLinks: List<String>) {
        withContext(dispatcher) {
            sharedLinkSelfLinks.forEach { selfLink ->
                try {
                    service.deleteSharedLink(selfLink)
                } catch (e: HttpException) {
                    if (e.code() == 400) {
                        logger.logE(TAG, "Shared link is not exist on backend: $selfLink")
                    } else {
                        logger.logE(TAG, "Filed deleting shared link: $selfLink", e)
                        throw e
                    }
                }
            }
        }
    }


    /**
     * Edits run one at a time and results keep the input order. A failure propagates at once, and
     * edits already made are not rolled back.
     */
    override suspend fun editCollaborators(
        collaboratorsForEdit: List<EditCollaboratorMeta>,
    ): List<Collaborator> = withContext(dispatcher) {
        collaboratorsForEdit.map {
            val dto = service.editCollaborator(it.collaboratorLink, it.permission)
            dto.toCollaborator()
        }
    }

    /**
     * The body is sent as given, so the caller must build a payload the backend accepts.
     */
    override suspend fun editSharedLink(
        sharedLinkSelfLink: String,
        body: RequestBody,
    ): SharedLink = withContext(dispatcher) {
        service.editSharedLink(sharedLinkSelfLink, body).toSharedLink()
    }

    /**
     * The return type is inferred as the mapped SharedLink.
     */
    override suspend fun forceCreateSharedLink(
        setShareLink: String,
        configuration: SharedLinkConfiguration,
    ) = withContext(dispatcher) {
        service.forceCreateSharedLink(
            setShareLink,
            configuration.toSharedLinkConfigurationBody()
        ).toSharedLink()
    }

    /**
     * The first page is requested by profile and node id, and each later page by the previous
     * page's "next" href.
     */
    override suspend fun getCollaborators(nodeId: String): List<Collaborator> =
        withContext(dispatcher) {
            val collaborators = ArrayList<CollaboratorDto>()
            var next: String? = null
            // Follow the "next" links until all pages are loaded; a 404 ends the listing
            do {
                val result = try {
                    if (next == null)
                        service.getCollaborators(coreCredentials.profileId!!, nodeId)
                    else
                        service.getCollaboratorByLink(next)
                } catch (e: HttpException) {
                    // A 404 on the first page gives an empty list; a 404 on the third page keeps
                    // the collaborators from the first two.
                    if (e.code() == 404) null else throw e
                }
                next = result?.links?.next?.href
                result?.embedded?.collaborators?.let { collaborators.addAll(it) }
            } while (next != null)
            // Mapping happens only after every page is loaded, so one DTO without a self link
            // fails the whole call.
            collaborators.map { it.toCollaborator() }
        }

    /**
     * Returns a cold Flow, so nothing is requested until it is collected, and requests run in the
     * collector's context because there is no dispatcher switch. Each page is emitted as its own
     * list: the first comes from a search request, later ones from the "next" href.
     */
    override suspend fun getDocumentBackendMetaList(
        namePattern: String?,
        searchRootDirectoryPath: String?,
        fileType: String?,
        isDirectory: Boolean?,
        limit: Int?,
    ): Flow<List<NodeSchema>> = flow {
        var next: String? = null
        do {
            val result: SearchResponse? = if (next == null) {
                // Null arguments stay null in the body. `isDirectory` of null leaves the type
                // unset, so both files and directories can match.
                val body = SearchBody(
                    path = searchRootDirectoryPath,
                    namePattern = namePattern?.let {
                        "$SEARCH_SPECIAL_CHARACTER$namePattern$SEARCH_SPECIAL_CHARACTER"
                    },
                    fileType = fileType,
                    type = isDirectory?.let {
                        if (it) SEARCH_TYPE_DIRECTORY else SEARCH_TYPE_FILE
                    },
                    limit = limit
                )
                service.search(
                    userId = coreCredentials.profileId!!,
                    body = body
                )
            } else {
                service.getNodes(next)
            }
            next = result?.links?.next?.href
            // An empty list is emitted when the response or its nodes are missing, so collectors
            // can receive empty pages.
            emit(result?.embedded?.nodes?.map { it } ?: listOf())
        } while (next != null)
    }

    /**
     * Sends the password in a hand-built JSON body and maps the returned token.
     */
    override suspend fun getJwtToken(
        tokenLink: String,
        password: String,
    ): SharedLinkJwt = withContext(dispatcher) {
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            "{ \"password\": ${JSONObject.quote(password)} }"
        )
        service.getJwtToken(tokenLink, body).toSharedLinkJwt()
    }

    /**
     * Pages the same way as the search above: a cold Flow, one emitted list per page, and no
     * dispatcher switch.
     */
    override suspend fun getNodeAncestors(nodeId: String, limit: Int?): Flow<List<NodeSchema>> =
        flow {
            var next: String? = null
            do {
                val result: SearchResponse? = if (next == null) {
                    // Preview options and the limit apply only to this first request; later pages
                    // follow the "next" href exactly as the backend returns it.
                    val body = NodeAncestorsBody(
                        preview = true,
                        previewJwt = true,
                        embedded = null,
                        limit = limit
                    )
                    service.getNodeAncestors(
                        userId = coreCredentials.profileId!!,
                        nodeId = nodeId,
                        body = body
                    )
                } else {
                    service.getNodes(next)
                }
                next = result?.links?.next?.href
                emit(result?.embedded?.nodes?.map { it } ?: listOf())
            } while (next != null)
        }

    override suspend fun getSharedLink(sharedLinkUrl: String): SharedLink =
        withContext(dispatcher) {
            // The argument is a full link passed straight to the service, not an id.
            service.getSharedLink(sharedLinkUrl).toSharedLink()
        }

    override suspend fun getSharedLinkMeta(sharedLinkId: String): SharedLinkMin =
        withContext(dispatcher) {
            // Looks the link up by its id and maps it to the smaller metadata type.
            service.getSharedLinkMeta(sharedId = sharedLinkId).toSharedLinkMin()
        }
}
