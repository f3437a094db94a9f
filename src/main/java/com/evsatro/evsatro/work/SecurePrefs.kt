/*
 * Implements SharedPreferences over a private plain prefs file. Each value becomes text with a
 * one-letter type mark, is sealed with a Tink Aead using the key name as associated data, and is
 * stored as a Base64 string under the same key. Reads reverse this, and a value that cannot be
 * decrypted or whose mark does not fit the requested type gives the caller's default. Key names,
 * contains and change notifications go straight to the plain file. open gives null instead of
 * throwing when the keystore or keyset cannot be had.
 */
package com.evsatro.evsatro.work

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.evsatro.evsatro.tool.AppUtils
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager

/**
 * The encrypted settings store behind [Prefs2.getEncryptedPrefs]: a private prefs file whose values
 * are sealed with an AES-GCM key; the key is kept wrapped by the Android keystore. Each value is
 * bound to its key name. Values of the types SharedPreferences offers are kept with a type mark.
 */
class SecurePrefs private constructor(
    private val store: SharedPreferences,
    private val aead: Aead
) : SharedPreferences {

    companion object {
        private const val FILE = "evsatro_secure_prefs"
        private const val KEYSET_FILE = "evsatro_secure_prefs_keyset"
        private const val KEYSET_NAME = "values_keyset"
        private const val MASTER_KEY_URI = "android-keystore://evsatro_secure_prefs_master_key"

        /** Opens the store, or gives null when the keystore or the key cannot be had. */
        @JvmStatic
        fun open(context: Context): SharedPreferences? = try {
            // Registering the AEAD types lets the keyset give an Aead primitive. The builder reads
            // the keyset from KEYSET_FILE, unwrapping it with the keystore master key, or creates
            // a new AES256_GCM keyset there on first use. Any failure along the way lands in the
            // catch.
            AeadConfig.register()
            val keysetHandle = AndroidKeysetManager.Builder()
                .withSharedPref(context, KEYSET_NAME, KEYSET_FILE)
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .withMasterKeyUri(MASTER_KEY_URI)
                .build()
                .keysetHandle
            SecurePrefs(
                context.getSharedPreferences(FILE, Context.MODE_PRIVATE),
                keysetHandle.getPrimitive(RegistryConfiguration.get(), Aead::class.java)
            )
        } catch (t: Throwable) {
            AppUtils.logError("SecurePrefs", "The encrypted store cannot be opened", t)
            null
        }
    }

    /**
     * Maps each caller's listener to the wrapper registered on the plain file, so unregister can
     * find that wrapper. The map also holds each wrapper strongly, which the plain file does not.
     */
    private val listeners = HashMap<SharedPreferences.OnSharedPreferenceChangeListener,
            SharedPreferences.OnSharedPreferenceChangeListener>()

    /**
     * The key name is the associated data, so a sealed value copied to another key fails to
     * decrypt there. A failed decryption is logged and read as absent. NO_WRAP keeps the Base64
     * text on one line.
     */
    private fun seal(key: String, value: String): String =
        Base64.encodeToString(aead.encrypt(value.toByteArray(Charsets.UTF_8), key.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    /** The stored value as "<type mark>:<text>", or null when absent or not readable. */
    private fun open(key: String): String? {
        val sealed = store.getString(key, null) ?: return null
        return try {
            String(aead.decrypt(Base64.decode(sealed, Base64.NO_WRAP), key.toByteArray(Charsets.UTF_8)), Charsets.UTF_8)
        } catch (t: Throwable) {
            AppUtils.logError("SecurePrefs", "Value of $key cannot be read", t)
            null
        }
    }

    /**
     * Only the text up to the first colon is the mark and the rest is the body, so "s:a:b" gives
     * the string "a:b". An unknown mark gives null. A set body is split on the NUL character, and
     * an empty body is an empty set.
     */
    private fun decode(text: String): Any? {
        val mark = text.substringBefore(':')
        val body = text.substringAfter(':')
        return when (mark) {
            "s" -> body
            "i" -> body.toInt()
            "l" -> body.toLong()
            "f" -> body.toFloat()
            "b" -> body.toBoolean()
            "S" -> if (body.isEmpty()) emptySet() else body.split('\u0000').toSet()
            else -> null
        }
    }

    /**
     * A mark that decodes to a type other than T fails the safe cast and gives the default; a key
     * written with putInt and read with getString gives defValue. A null key also gives the
     * default.
     */
    private inline fun <reified T> read(key: String?, defValue: T): T =
        key?.let { open(it) }?.let { decode(it) as? T } ?: defValue

    /**
     * Every key of the plain file is opened, so an unreadable value shows up with null rather than
     * being left out.
     */
    override fun getAll(): Map<String, *> = store.all.keys.associateWith { key -> open(key)?.let { decode(it) } }

    override fun getString(key: String?, defValue: String?): String? = read(key, defValue)

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        key?.let { open(it) }?.let { (decode(it) as? Set<*>)?.map { v -> v.toString() }?.toMutableSet() } ?: defValues

    override fun getInt(key: String?, defValue: Int): Int = read(key, defValue)

    override fun getLong(key: String?, defValue: Long): Long = read(key, defValue)

    override fun getFloat(key: String?, defValue: Float): Float = read(key, defValue)

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key, defValue)

    /**
     * Checks the plain file only, so a key whose value no longer decrypts still counts as present.
     */
    override fun contains(key: String?): Boolean = store.contains(key)

    override fun edit(): SharedPreferences.Editor = Editor(store.edit())

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // Listeners are told about this store, not the plain file, so reading the key through it
        // gives the decrypted value.
        val forward = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> listener.onSharedPreferenceChanged(this, key) }
        synchronized(listeners) { listeners[listener] = forward }
        store.registerOnSharedPreferenceChangeListener(forward)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        val forward = synchronized(listeners) { listeners.remove(listener) } ?: return
        store.unregisterOnSharedPreferenceChangeListener(forward)
    }

    private inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {
        /**
         * A null key is ignored. The mark and the value text are joined before sealing:
         * putInt("n", 5) stores seal("n", "i:5").
         */
        private fun put(key: String?, mark: String, value: Any?): SharedPreferences.Editor {
            if (key == null) return this
            // A null value removes the key, as in the plain store.
            if (value == null) editor.remove(key) else editor.putString(key, seal(key, "$mark:$value"))
            return this
        }

        override fun putString(key: String?, value: String?) = put(key, "s", value)

        override fun putStringSet(key: String?, values: MutableSet<String>?) = put(key, "S", values?.joinToString("\u0000"))

        override fun putInt(key: String?, value: Int) = put(key, "i", value)

        override fun putLong(key: String?, value: Long) = put(key, "l", value)

        override fun putFloat(key: String?, value: Float) = put(key, "f", value)

        override fun putBoolean(key: String?, value: Boolean) = put(key, "b", value)

        override fun remove(key: String?): SharedPreferences.Editor {
            editor.remove(key)
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            return this
        }

        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }
}
