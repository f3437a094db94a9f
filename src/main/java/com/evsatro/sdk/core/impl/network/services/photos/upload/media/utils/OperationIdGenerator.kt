/*
 * Turns a seed into a 24-character lowercase hex id: a seeded Random fills 12 bytes and each byte
 * becomes two hex digits, so equal seeds give equal ids.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils

import com.evsatro.sdk.core.impl.dagger.CoreScope
import javax.inject.Inject
import kotlin.random.Random

@CoreScope
class OperationIdGenerator @Inject constructor() {
    @OptIn(ExperimentalStdlibApi::class)
    fun gen(seed: Long): String = buildString {
        val r = Random(seed)
        val bytes = ByteArray(BYTES_COUNT_FOR_GENERATION)
        r.nextBytes(bytes)
        // Each byte gives exactly two digits, and a negative byte such as -1 prints as "ff" with
        // no sign.
        bytes.forEach { append(it.toHexString()) }
    }

    companion object {
        const val BYTES_COUNT_FOR_GENERATION = 12
    }
}
