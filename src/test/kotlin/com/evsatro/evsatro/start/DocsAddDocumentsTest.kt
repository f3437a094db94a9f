/*
 * Drives the wallet's add sheet with picked files, then rebuilds the wallet's key chain from the
 * backend's data to decrypt what was stored. storedAndDecrypted derives the password hash and uses
 * it to fetch and decrypt the wallet's master key. The master key decrypts the document's key,
 * which in turn decrypts the content; aesCtr and hex are its helpers.
 */
package com.evsatro.evsatro.start

import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.DocsWalletHost.PickedFiles
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lambdapioneer.argon2kt.Argon2Kt
import com.lambdapioneer.argon2kt.Argon2Mode
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** 5.7: documents added through the add sheet's Files and Photos rows reach the backend encrypted, and the wallet's key (from its password) decrypts them back to the picked files. */
@RunWith(AndroidHostRunner::class)
@Config(
    application = App::class, qualifiers = "w360dp-h720dp",
    shadows = [ShadowArgon2Jni::class, ShadowLinuxDup::class], instrumentedPackages = ["com.lambdapioneer.argon2kt"],
)
class DocsAddDocumentsTest {
    private val host = StartHarness()
    private val docs = DocsWalletHost(host)

    @After
    fun stop() = host.stop()

    @Test
    fun filesAndPhotosRowsAddDocumentsEncryptedWithTheWalletsKey() = with(docs) {
        openType()
        // Two URIs make the picker answer with a clip list; the Photos row below gets a single URI
        // as the result's data.
        pick(R.id.second_layout, PickedFiles.put("front.jpg", 0xff0000), PickedFiles.put("back.jpg", 0x00ff00)) // Files
        documents(2)
        pick(R.id.third_layout, PickedFiles.put("photo.jpg", 0x0000ff)) // Photos
        val stored = documents(3).map { storedAndDecrypted(it) }
        for ((bytes, plain) in stored) assertFalse(bytes.contentEquals(plain))
        val picked = listOf("front.jpg", "back.jpg", "photo.jpg").map { PickedFiles.files[it]!!.toList() }
        // Comparing sets checks the contents whatever order the backend lists them in.
        assertEquals(picked.toSet(), stored.map { it.second.toList() }.toSet())
        host.idle(40)
        assertEquals(3, grid.adapter!!.itemCount)
    }

    private fun aesCtr(key: ByteArray, iv: ByteArray, data: ByteArray) =
        Cipher.getInstance("AES/CTR/NoPadding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }.doFinal(data)

    /**
     * Two hex characters make one byte, so "0aff" gives 0x0a, 0xff.
     */
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    /** The document's content as stored, and as the wallet's key (from its password) decrypts it. */
    private fun DocsWalletHost.storedAndDecrypted(doc: JsonObject): Pair<ByteArray, ByteArray> {
        val salt = json(wallet)["salt"].asString
        // The salt's string bytes are hashed as given, not hex-decoded. The hash's first 16 bytes
        // are a key, and bytes 16 to 32, sent as hex, are the validation token.
        val hash = Argon2Kt().hash(Argon2Mode.ARGON2_ID, "pass-1234".toByteArray(), salt.toByteArray(), 2, 16384, 1, 32).rawHashAsByteArray()
        val validation = hash.copyOfRange(16, 32).joinToString("") { "%02x".format(it) }
        val encrypted = JsonParser.parseString(String(call("$wallet/keys", validation = validation))).asJsonObject["keys"].asJsonArray[0].asJsonObject["encrypted_key"].asString
        // Only the first listed key is used, and it is decrypted with a zero IV; the document's
        // key and its content share the document's own iv.
        val master = aesCtr(hash.copyOfRange(0, 16), ByteArray(16), hex(encrypted))
        val iv = hex(doc["iv"].asString)
        val documentKey = aesCtr(master, iv, hex(doc["key"].asString))
        val stored = call(doc["_links"].asJsonObject["content"].asJsonObject["href"].asString)
        return stored to aesCtr(documentKey, iv, stored)
    }
}
