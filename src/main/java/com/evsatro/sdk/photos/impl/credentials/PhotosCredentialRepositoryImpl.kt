/*
 * Hands the photos module its account values and settings: token, base URL, user agent and profile
 * id pass straight through from CoreCredentials, while one profile-id overload can instead read
 * the family row's shared user id. The scan, competition and competitor fields are mutable and
 * start at fixed values.
 */
package com.evsatro.sdk.photos.impl.credentials

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.competition.CompetitionMode
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import javax.inject.Inject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

@PhotosScope
internal class PhotosCredentialRepositoryImpl @Inject constructor(
    private val credentials: CoreCredentials,
    private val database: PhotoDatabase,
) : PhotosCredentialRepository {
    // Reads the family's shared user id from the database on a scheduler and waits for the result.
    override fun getProfileId(fromDatabase: Boolean): String = if (fromDatabase) {
        // The unqualified PhotoDatabase binding is the personal database, so this reads that
        // file's family table; blockingGet holds the calling thread until the io-scheduler query
        // finishes.
        Single.fromCallable { database.familyDao().getFamily()?.sharedUserId.toString() }
            .subscribeOn(Schedulers.io())
            .blockingGet()
    } else credentials.profileId

    override var enablePeriodicScans = false

    override val checksumPrefix = CHECKSUM_PREFIX
    override val checksumDigestAlgorithm = CHECKSUM_DIGEST_ALGORITHM
    override var competitionMode = CompetitionMode.INTEGRATION
    override var competitorPackageName = "com.evsatro.NO_COMPETITOR_APP"

    override fun getAccessToken(): String? = credentials.accessToken
    override fun getProfileId(): String? = credentials.profileId
    override fun getBaseUrl(): String? = credentials.baseUrl
    override fun getUserAgent(): String = credentials.userAgent


    companion object {
        const val CHECKSUM_PREFIX = "sha1:"
        const val CHECKSUM_DIGEST_ALGORITHM = "SHA1"
    }

}
