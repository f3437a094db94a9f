/*
 * Derives an upload id from a seed: a seeded Random fills 50 bytes, these become a name-based
 * UUID, and the UUID's text is Base64-encoded, so equal seeds give equal ids. UPLOAD_ID_REGEX
 * gives the accepted id pattern.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils

import com.evsatro.sdk.core.impl.crypto.algorithms.Base64Encoder
import com.evsatro.sdk.core.impl.dagger.CoreScope
import java.util.UUID
import javax.inject.Inject
import kotlin.random.Random

@CoreScope
class UploadIdGenerator @Inject constructor() {
    fun gen(seed: Long): String {
        val r = Random(seed)
        val bytes = ByteArray(50)
        r.nextBytes(bytes)
        // A name-based UUID hashes the bytes, so the 50 bytes shrink to a 36-character text form
        // such as 8-4-4-4-12 hex groups.
        val uuid = UUID.nameUUIDFromBytes(bytes)
        return base64Encoder.encodeToString(uuid.toString().toByteArray())
    }
    private val base64Encoder = Base64Encoder()

    companion object {
        const val UPLOAD_ID_REGEX = "[0-9A-Za-z\\_-]{10,255}"
    }
}
