/*
 * Derives a five-character key from a seed by picking letters and digits with a seeded Random, so
 * equal seeds give equal keys, each matching BALANCING_KEY_REGEX.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils

import com.evsatro.sdk.core.impl.dagger.CoreScope
import javax.inject.Inject
import kotlin.random.Random

@CoreScope
class BalancingKeyGenerator @Inject constructor() {
    fun gen(seed: Long): String {
        val r = Random(seed)

        // 26 letters plus 10 digits give 36 symbols, and nextInt(36) picks an index from 0 to 35.
        val chars = ('a'.rangeTo('z')) + ('0'..'9')

        return buildString {
            repeat(5) {
                append(chars[r.nextInt(chars.size)])
            }
        }
    }

    companion object {
        const val BALANCING_KEY_REGEX = "[a-z0-9]{5}"
    }
}
