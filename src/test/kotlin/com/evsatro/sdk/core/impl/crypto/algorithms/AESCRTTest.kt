/*
 * Round-trips a 2000-byte text through AESCRT's stream encryption and both decrypt forms. It also
 * checks that a different IV with the same key does not recover the text.
 */
package com.evsatro.sdk.core.impl.crypto.algorithms

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AESCRTTest {
    private val iv = ByteArray(16) { it.toByte() }
    private val plain = "wallet document body".repeat(100).toByteArray()

    @Test
    fun streamEncryptionRoundTripsOnlyWithTheSameIvAndKey() {
        val cipher = AESCRT(iv)
        val key = cipher.generateKey()
        assertEquals(32, key.size)

        val encrypted = ByteArrayOutputStream()
        cipher.encrypt(ByteArrayInputStream(plain), encrypted, key)
        // The output is as long as the input: the cipher adds no padding or header, so 2000 bytes
        // stay 2000.
        assertEquals(plain.size, encrypted.size())
        assertFalse(plain.contentEquals(encrypted.toByteArray()))

        assertArrayEquals(plain, cipher.decrypt(encrypted.toByteArray(), key))
        assertArrayEquals(plain, cipher.decrypt(ByteArrayInputStream(encrypted.toByteArray()), key).readBytes())
        // With the same key but a different IV, bytes still come out, but they are not the plain
        // text.
        val otherIv = AESCRT(ByteArray(16)).decrypt(encrypted.toByteArray(), key)
        assertFalse(plain.contentEquals(otherIv))
    }
}
