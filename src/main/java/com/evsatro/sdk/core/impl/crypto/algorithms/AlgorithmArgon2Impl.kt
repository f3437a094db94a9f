/*
 * Computes an Argon2 hash by translating the SDK's mode enum into the argon2kt mode and returning
 * the raw hash bytes rather than an encoded string.
 */
package com.evsatro.sdk.core.impl.crypto.algorithms

import com.evsatro.sdk.core.crypto.AlgorithmArgon2
import com.lambdapioneer.argon2kt.Argon2Kt
import com.lambdapioneer.argon2kt.Argon2Mode

internal class AlgorithmArgon2Impl : AlgorithmArgon2 {

    /**
     * Created on the first hash call and reused by every later call on this instance.
     */
    private val argon2Kt by lazy {
        Argon2Kt()
    }

    override fun hash(
        mode: AlgorithmArgon2.Mode,
        data: ByteArray,
        salt: ByteArray,
        timeCost: Int,
        memoryCost: Int,
        parallelism: Int,
        hashLength: Int
    ): ByteArray {
        // An exhaustive when with no else, so a new Mode constant stops compilation here until it
        // is mapped.
        val hashMode = when (mode) {
            AlgorithmArgon2.Mode.ARGON2_I -> Argon2Mode.ARGON2_I
            AlgorithmArgon2.Mode.ARGON2_D -> Argon2Mode.ARGON2_D
            AlgorithmArgon2.Mode.ARGON2_ID -> Argon2Mode.ARGON2_ID
        }
        // Hash length is the requested hashLength in bytes
        return argon2Kt.hash(
            hashMode,
            data,
            salt,
            timeCost,
            memoryCost,
            parallelism,
            hashLength
        ).rawHashAsByteArray()
    }
}
