/*
 * Serves album and photo requests to the backend through a Retrofit AlbumService that
 * createService builds anew for each method call, with the caller's logger used for HTTP logging.
 * Listing calls and photo add or remove calls wrap operation objects in Observable.create or
 * Completable.create, so their work starts on each subscription. The other methods return the
 * service's Rx types directly, or reshape them as the favorites method does. Profile ids come from
 * credentialRepository, chosen by isFamily, and are read when a method is called, not when the
 * result is subscribed.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumCreateBody
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumEditBody
import com.evsatro.sdk.photos.impl.albums.repositories.network.operations.AddPhotosOnSub
import com.evsatro.sdk.photos.impl.albums.repositories.network.operations.DeletePhotosFromAlbumOnSub
import com.evsatro.sdk.photos.impl.albums.repositories.network.operations.GetAlbumContentOnSub
import com.evsatro.sdk.photos.impl.albums.repositories.network.operations.GetAlbumsOnSub
import com.evsatro.sdk.photos.impl.albums.repositories.network.operations.GetAlbumsSharedWithMeOnSub
import com.evsatro.sdk.photos.impl.albums.repositories.network.operations.GetFavoriteAlbumContentOnSub
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import com.evsatro.sdk.photos.impl.network.adapters.RxErrorHandlingCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * isFamily is forwarded to every profile-id lookup here and to the two album listing operations
 * that accept it.
 */
internal class AlbumsNetworkRepositoryImpl(
    private val isFamily: Boolean,
    private val networkManager: NetworkManager,
    private val credentialRepository: PhotosCredentialRepository,
) : AlbumsNetworkRepository {

    companion object {
        private const val TAG = "Net"
    }

    /**
     * Each call builds a new OkHttp client and Retrofit instance. The authentication interceptor
     * is added before logging. Only request and response lines are logged at verbose level.
     */
    private fun createService(logger: LoggerWrapper): AlbumService {
        val logging = networkManager.createHttpLoggingInterceptor { logger.logV(TAG, it) }
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val httpClientBuilder = networkManager.createHttpClientBuilder()
        httpClientBuilder.addInterceptor(networkManager.authenticationInterceptor)
        httpClientBuilder.addInterceptor(logging)
        // Only the connect timeout is set here; read and write timeouts stay at whatever the
        // builder from networkManager already holds.
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)

        val builder = networkManager.createRetrofitBuilder()
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        builder.client(httpClientBuilder.build())

        val retrofit = builder.build()
        return retrofit.create(AlbumService::class.java)
    }

    /**
     * createService runs when getAlbums is called, so every subscription to the returned
     * Observable reuses that one service instance.
     */
    override fun getAlbums(
        albumTypes: List<AlbumType>,
        smartAlgorithms: List<AlbumItem.SmartAlgorithm>?,
        size: Int,
        logger: LoggerWrapper
    ): Observable<List<AlbumDto>> = Observable.create(
        GetAlbumsOnSub(
            isFamily,
            albumTypes,
            smartAlgorithms,
            size,
            createService(logger),
            credentialRepository,
            logger
        )
    )

    override fun getAlbumsSharedWithMe(
        logger: LoggerWrapper
    ): Observable<List<AlbumDto>> = Observable.create(
        GetAlbumsSharedWithMeOnSub(
            isFamily,
            credentialRepository,
            createService(logger),
            logger
        )
    )

    override fun createAlbum(
        name: String,
        type: AlbumType,
        logger: LoggerWrapper
    ): Single<AlbumDto> {
        logger.logV(TAG, "Create an album on the backend")
        val service = createService(logger)
        // If no profile id is stored, the non-null assertion throws here, synchronously to the
        // caller, rather than as an error of the returned Single.
        val id = credentialRepository.getProfileId(isFamily)!!
        return service.createAlbum(id, AlbumCreateBody(name, type.backendType, false))
    }

    override fun createAndGetFavoriteAlbum(
        limit: Int, logger: LoggerWrapper
    ): Single<AlbumDto> {
        // run executes immediately, so the service is built and the profile id is read before
        // anyone subscribes.
        return createService(logger).run {
            val id = credentialRepository.getProfileId(isFamily)!!
            getPhotosAsResponse(id, limit, true, true)
        }.map {
            // Favorites have no backend album, so a synthetic smart album is assembled from the
            // photo response. itemsCount comes from the X-Total-Count header: "42" gives 42, and a
            // missing header gives 0. A non-numeric value makes toInt throw inside map, which
            // fails the Single. A null body gives an empty item list.
            AlbumDto(
                id = "favorite_album_id",
                description = "",
                smartAlgorithm = AlbumItem.SmartAlgorithm.FAVORITES.value,
                type = AlbumType.SMART.backendType,
                itemsCount = it.raw().headers["X-Total-Count"]?.toInt() ?: 0,
                embedded = AlbumDto.Embedded(
                    null,
                    null,
                    it.body()?.embedded?.items ?: listOf(),
                    null
                )

            )
        }
    }

    override fun deleteAlbum(
        albumSelfLink: String, logger: LoggerWrapper
    ): Completable {
        // A 404 response is turned into normal completion, so deleting an album that is already
        // gone succeeds. Any other error, including a non-HTTP failure, still reaches the
        // subscriber.
        return createService(logger).deleteAlbum(albumSelfLink)
            .onErrorComplete { error ->
                if (error is HttpException && error.code() == 404) {
                    logger.logV(TAG, "Album already is not exist on backend")
                    true
                } else {
                    false
                }
            }
    }

    override fun editAlbum(
        albumSelfLink: String, title: String?, type: AlbumType?, autoDelete: Boolean?, logger: LoggerWrapper
    ): Single<AlbumDto> {
        // GsonConverterFactory.create() uses a default Gson, which omits null fields. Only the
        // non-null arguments therefore appear in the request body.
        return createService(logger).editAlbum(
            albumSelfLink,
            AlbumEditBody(
                title,
                type?.backendType,
                autoDelete
            )
        )
    }

    override fun addPhotosToAlbum(
        albumOperationLink: String, photoLinks: List<String>, logger: LoggerWrapper
    ): Completable = Completable.create(
        AddPhotosOnSub(albumOperationLink, photoLinks, createService(logger), logger)
    )

    /**
     * Like addPhotosToAlbum, this builds the service eagerly, while the operation itself runs on
     * subscription.
     */
    override fun deletePhotosFromAlbum(
        albumOperationLink: String, photoLinks: List<String>, logger: LoggerWrapper
    ): Completable = Completable.create(
        DeletePhotosFromAlbumOnSub(albumOperationLink, photoLinks, createService(logger), logger)
    )

    override fun getAlbumBySelfLink(
        albumSelfLink: String, size: Int, logger: LoggerWrapper
    ): Single<AlbumDto> {
        return createService(logger).getAlbumByLink(albumSelfLink, size)
    }

    override fun getAlbumContent(
        albumPhotosLink: String, logger: LoggerWrapper
    ): Observable<List<MediaItemDto>> = Observable.create(
        GetAlbumContentOnSub(
            albumPhotosLink,
            createService(logger),
            logger
        )
    )

    override fun getFavoriteAlbumContent(
        logger: LoggerWrapper
    ): Observable<List<MediaItemDto>> = Observable.create(
        GetFavoriteAlbumContentOnSub(
            createService(logger),
            credentialRepository,
            logger
        )
    )

    /**
     * The service is shared by all link requests below.
     */
    override fun getPhotosByLinks(photoLinks: List<String>, logger: LoggerWrapper): Single<List<MediaItemDto>> {
        val service = createService(logger)
        // concatMapSingle sends one request at a time and waits for each to succeed before the
        // next. For links [a, b], b is fetched only after a returns, and the result list keeps the
        // order of photoLinks. One failed fetch fails the whole Single. An empty list yields an
        // empty result with no requests.
        return Observable.fromIterable(photoLinks).concatMapSingle { link ->
            service.getPhotoByLink(link)
        }.toList()
    }
}
