/*
 * Adds to CoreCredentials the photos profile id, checksum prefix and digest algorithm, and
 * settable periodic-scan and competition settings.
 */
package com.evsatro.sdk.photos.impl.credentials

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.competition.CompetitionMode

interface PhotosCredentialRepository : CoreCredentials {

    fun getProfileId(fromDatabase: Boolean): String
    val checksumPrefix: String
    val checksumDigestAlgorithm: String
    var enablePeriodicScans: Boolean
    var competitionMode: CompetitionMode
    var competitorPackageName: String

}
