/*
 * Encrypts and decrypts data with AES in counter mode without padding, using the IV given at
 * construction for every call, and creates random 256-bit keys. Byte-array calls run the whole
 * input through one doFinal. The stream-returning decrypt wraps the caller's stream and leaves
 * reading and closing to the caller. The stream-to-stream calls go through runCipherForFiles,
 * which copies everything and then closes all streams.
 */
package com.evsatro.sdk.core.impl.crypto.algorithms

import com.evsatro.sdk.core.crypto.SymmetricCipher
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * iv must be 16 bytes, the AES block size, or Cipher.init rejects it; with no padding, output
 * length always equals input length.
 */
internal class AESCRT(private val iv: ByteArray) : SymmetricCipher {

    companion object {
        // base config
        private const val TRANSFORMATION = "AES/CTR/NoPadding"
        private const val ALGORITHM = "AES"
        private const val KEY_BIT_SIZE = 256
    }

    @Throws(IOException::class)
    private fun runCipherForFiles(
        opMode: Int,
        input: InputStream,
        output: OutputStream,
        key: ByteArray
    ) {
        var cin: CipherInputStream

        try {
            val secretKeySpec = SecretKeySpec(
                key,
                ALGORITHM
            )
            val ivSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance(
                TRANSFORMATION
            )
            cipher.init(
                opMode,
                secretKeySpec,
                ivSpec
            )

            // Nothing is processed yet: bytes are transformed only as cin is read.
            cin = CipherInputStream(input, cipher)
        } catch (ex: IOException) {
            // NEED TO BE HANDLED!
            runCatching { input.close() }
            runCatching { output.close() }
            throw ex
        }

        try {
            // Copies in 1024-byte chunks; read returns -1 only after the cipher's final bytes have
            // been emitted.
            val buffer = ByteArray(1024)

            var numberOfBytes: Int
            while (cin.read(buffer).also { numberOfBytes = it } != -1) {
                output.write(buffer, 0, numberOfBytes)
            }
            output.flush()
        } finally {
            // Each close is wrapped separately, so one failing close still lets the others run;
            // close errors are dropped, while an exception from the copy loop still propagates.
            runCatching { input.close() }
            runCatching { cin.close() }
            runCatching { output.close() }
        }
    }

    /**
     * In counter mode decryption applies the same keystream XOR as encryption, so this mirrors
     * encrypt apart from the mode flag.
     */
    override fun decrypt(data: ByteArray, key: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)

        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key, ALGORITHM),
            IvParameterSpec(iv)
        )

        return cipher.doFinal(data)
    }

    override fun decrypt(inputStream: InputStream, key: ByteArray): InputStream {
        val secretKeySpec = SecretKeySpec(
            key,
            ALGORITHM
        )
        val ivSpec = IvParameterSpec(iv)
        val cipher = Cipher.getInstance(
            TRANSFORMATION
        )
        cipher.init(
            Cipher.DECRYPT_MODE,
            secretKeySpec,
            ivSpec
        )

        // The returned stream decrypts as it is read, and closing it also closes inputStream.
        return CipherInputStream(inputStream, cipher)
    }

    override fun decrypt(inputStream: InputStream, outputStream: OutputStream, key: ByteArray) =
        runCipherForFiles(Cipher.DECRYPT_MODE, inputStream, outputStream, key)

    override fun encrypt(data: ByteArray, key: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)

        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(key, ALGORITHM),
            IvParameterSpec(iv)
        )

        return cipher.doFinal(data)
    }

    override fun encrypt(inputStream: InputStream, outputStream: OutputStream, key: ByteArray) =
        runCipherForFiles(Cipher.ENCRYPT_MODE, inputStream, outputStream, key)

    override fun generateKey(): ByteArray {
        val keyGenerator = KeyGenerator.getInstance(ALGORITHM)
        // 256 bits gives a 32-byte encoded key, the size the other methods expect as key.
        keyGenerator.init(KEY_BIT_SIZE, SecureRandom())
        return keyGenerator.generateKey().encoded
    }
}
