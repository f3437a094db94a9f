/*
 * Contract for Argon2 hashing. Mode, password and salt are required, while the cost, parallelism
 * and output-length parameters have defaults.
 */
package com.evsatro.sdk.core.crypto

interface AlgorithmArgon2 {

    fun hash(
        mode: Mode,
        password: ByteArray,
        salt: ByteArray,

        timeCost: Int = 1,
        memoryCost: Int = 65536,
        parallelism: Int = 2,

        hashLength: Int = 32,
    ): ByteArray

    enum class Mode { ARGON2_I, ARGON2_D, ARGON2_ID }
}
