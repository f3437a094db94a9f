/*
 * Hands out the SDK's crypto helpers, creating a checksum calculator, encoders and Argon2 on first
 * use and reusing them afterwards, while building a fresh AES cipher and random buffer on each
 * call.
 */
package com.evsatro.sdk.core.impl.crypto

import android.content.Context
import com.evsatro.sdk.core.crypto.AlgorithmArgon2
import com.evsatro.sdk.core.crypto.ChecksumCalculator
import com.evsatro.sdk.core.crypto.CryptoManager
import com.evsatro.sdk.core.crypto.EncoderAlgorithm
import com.evsatro.sdk.core.crypto.SymmetricCipher
import com.evsatro.sdk.core.impl.crypto.algorithms.AESCRT
import com.evsatro.sdk.core.impl.crypto.algorithms.AlgorithmArgon2Impl
import com.evsatro.sdk.core.impl.crypto.algorithms.Base64Encoder
import com.evsatro.sdk.core.impl.crypto.algorithms.HexEncoder
import com.evsatro.sdk.core.impl.crypto.checksum.ChecksumCalculatorImpl
import com.evsatro.sdk.core.impl.dagger.CoreScope
import java.security.SecureRandom
import javax.inject.Inject

/**
 * Scoped so one instance and its cached helpers are shared within a CoreComponent.
 */
@CoreScope
class CryptoManagerImpl @Inject constructor(
    private val context: Context
) : CryptoManager {
    /**
     * Kotlin's default lazy is synchronized, so each helper is built at most once even with
     * concurrent first calls.
     */
    private val checksumCalculatorLazy: ChecksumCalculator by lazy { ChecksumCalculatorImpl(context) }
    override fun getChecksumCalculator(): ChecksumCalculator = checksumCalculatorLazy
    private val hexEncoderLazy: EncoderAlgorithm by lazy { HexEncoder() }
    override fun getHexEncoder(): EncoderAlgorithm = hexEncoderLazy
    private val base64EncoderLazy: EncoderAlgorithm by lazy { Base64Encoder() }
    override fun getBase64Encoder(): EncoderAlgorithm = base64EncoderLazy
    private val argon2Lazy: AlgorithmArgon2 by lazy { AlgorithmArgon2Impl() }
    override fun getArgon2(): AlgorithmArgon2 = argon2Lazy

    /**
     * A new cipher is built on every call because each one is bound to the iv it receives.
     */
    override fun createAESCipher(iv: ByteArray): SymmetricCipher = AESCRT(iv)

    /**
     * A size of 0 returns an empty array, and a negative size throws NegativeArraySizeException.
     */
    override fun generateSecureRandomBytes(size: Int): ByteArray {
        // A new SecureRandom is created per call rather than being shared.
        val random = SecureRandom()
        val array = ByteArray(size)
        random.nextBytes(array)
        return array
    }
}
