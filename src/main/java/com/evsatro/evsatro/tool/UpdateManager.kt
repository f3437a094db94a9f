/*
 * Decides whether the installed build is below a server-given minimum version (hard lock) or below
 * the current release (soft lock), and runs the matching callback. checkForUpdate first checks
 * against versions cached in preferences by an earlier run, then fetches fresh ones through
 * Retrofit, stores them and checks again. Version strings are split by parseVersion into numeric
 * parts and a suffix; numbers decide first and the suffix only breaks ties. The two lock flags
 * live in this object, so once a lock is set, later checks skip that lock for the rest of the
 * process.
 */
package com.evsatro.evsatro.tool

import androidx.annotation.Keep
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.BuildConfig
import com.evsatro.evsatro.work.Prefs2
import com.google.gson.annotations.SerializedName
import config.BackendUrls
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import versioning.VersionConfig
import kotlin.coroutines.coroutineContext

object UpdateManager {

    /**
     * Built on first use, so the base URL and client are created only when the first fetch runs;
     * BASIC logging records request and response lines, not bodies.
     */
    private val updateRestApi: VersionApi by lazy {
        val client = NetworkUtils.networkStateHolder.newBuilder().apply {
            addInterceptor(
                HttpLoggingInterceptor(UpdateLogger()).apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                }
            )
        }.build()
        Retrofit.Builder().apply {
            baseUrl(BackendUrls.baseUrl())
            addConverterFactory(GsonConverterFactory.create())
            client(client)
        }.build().create(VersionApi::class.java)
    }

    /**
     * Compared against parseVersion output through its versionNumbers and versionSuffix.
     */
    private val localVersion by lazy { VersionConfig(BuildConfig.VERSION_NAME) }

    /**
     * Set only when a soft-lock callback actually ran, so a call with a null callback can lock
     * later.
     */
    private var softLocked = false
    var hardLocked = false
        private set

    /**
     * Runs the check on the IO dispatcher because it reads preferences; the lock callbacks are
     * switched back to Main. Checks first against the versions stored by an earlier fetch, then
     * fetches them and checks again.
     */
    suspend fun checkForUpdate(hardLockBlock: (() -> Unit)?, softLockBlock: (() -> Unit)?) {
        withContext(Dispatchers.IO) {
            checkVersions(hardLockBlock, softLockBlock)
            // On a first launch the preferences are empty, so only this second check can lock; if
            // the fetch fails, it sees the old values again.
            fetchActualAndBlockVersions()
            checkVersions(hardLockBlock, softLockBlock)
        }
    }

    suspend fun checkVersions(
        hardLockBlock: (() -> Unit)?,
        softLockBlock: (() -> Unit)?
    ) {
        // After cancellation nothing is checked and no callback runs.
        if (coroutineContext.isActive) {
            if (!hardLocked) {
                val storedBlockVersion = Prefs2.prefs.getString("block_version", null)
                // With no stored minimum there is nothing to compare, so the hard check is
                // skipped.
                if (!storedBlockVersion.isNullOrEmpty()) {
                    val versionSuffix = localVersion
                    val versionSuffixBlocked =
                        parseVersion(Prefs2.prefs.getString("block_version", null))

                    val x = compareNumbers(versionSuffix.versionNumbers, versionSuffixBlocked.first)
                    // Example: local 1.2 against minimum 1.2.1 gives [1,2] vs [1,2,1], a prefix,
                    // so x < 0 and the hard lock fires; equal numbers fall back to ordering the
                    // suffixes with compareValues.
                    if (if (x != 0) x < 0
                        else compareValues(versionSuffix.versionSuffix, versionSuffixBlocked.second) < 0
                    ) {
                        if (hardLockBlock != null) {
                            AppUtils.log("UpdateManager", "Hard lock invoked")
                            hardLocked = true
                            withContext(Dispatchers.Main) {
                                hardLockBlock()
                            }
                        }
                        // Returns even when the callback is null, so a build below the minimum
                        // never reaches the soft check in the same call.
                        return
                    }
                }
            }

            // Same comparison as above, but against the current release version stored by the
            // fetch.
            if (!softLocked) {
                val storedActualVersion = Prefs2.getActualVersion()
                if (!storedActualVersion.isNullOrEmpty()) {
                    val versionSuffix = localVersion
                    val versionSuffixActual = parseVersion(Prefs2.getActualVersion())

                    val x = compareNumbers(versionSuffix.versionNumbers, versionSuffixActual.first)
                    if (if (x != 0) x < 0
                        else compareValues(versionSuffix.versionSuffix, versionSuffixActual.second) < 0
                    ) {
                        if (softLockBlock != null) {
                            AppUtils.log("UpdateManager", "Soft lock invoked")
                            softLocked = true
                            withContext(Dispatchers.Main) {
                                softLockBlock()
                            }
                        }
                        return
                    }
                }
            }

            // Only logging; reached when neither lock fired on this call.
            if (hardLocked)
                AppUtils.log("UpdateManager", "Hard lock is already invoked")
            else if (softLocked)
                AppUtils.log("UpdateManager", "Soft lock is already invoked")
            else {
                val localValue = localVersion.versionName
                val blockVal = Prefs2.prefs.getString("block_version", null)
                val softVal = Prefs2.getActualVersion()
                AppUtils.log("UpdateManager", "local: $localValue hard: $blockVal, soft: $softVal")
            }
        }
    }

    /**
     * Splits a version string into its leading numeric parts (with trailing zeros removed)
     * and the remaining suffix, starting at the first non-digit character.
     */
    internal fun parseVersion(version: String?): Pair<List<Int>, String> {
        val numbers = ArrayList<Int>()
        var suffix: StringBuilder? = null
        if (version != null) {
            val trimmed = version.trim()
            // A null string or one not starting with a digit returns an empty list and an empty
            // suffix.
            if (trimmed.isNotEmpty() && trimmed[0].isDigit()) {
                // All whitespace is removed before splitting, so "1. 2" parses like "1.2".
                val parts = Pattern.compile("\\.").split(version.replace(Regex("\\s"), ""))
                var inSuffix = false
                for (part in parts) {
                    if (!inSuffix) {
                        // An empty part, as in "1..2", fails this test and has no characters to
                        // scan, so it adds nothing.
                        if (part.isNotEmpty() && part.all { it.isDigit() }) {
                            // A digit run beyond Int range makes parseInt throw, and the exception
                            // propagates to the caller.
                            numbers.add(Integer.parseInt(part))
                            continue
                        }
                        for (i in part.indices) {
                            if (!part[i].isDigit()) {
                                val builder = StringBuilder()
                                if (i > 0) {
                                    numbers.add(Integer.parseInt(part.substring(0, i)))
                                    builder.append(part.substring(i))
                                } else {
                                    builder.append(part)
                                }
                                suffix = builder
                                inSuffix = true
                                break
                            }
                        }
                    } else {
                        suffix!!.append(".")
                        suffix.append(part)
                    }
                }
                // Dropping trailing zeros makes 1.2.0 compare equal to 1.2 in compareNumbers.
                while (numbers.isNotEmpty() && numbers.lastIndexOf(0) == numbers.size - 1) {
                    numbers.removeAt(numbers.lastIndexOf(0))
                }
            }
        }
        return Pair(numbers, suffix?.toString() ?: "")
    }

    /**
     * Picks the endpoint from the stored installer package name and writes the three keys that
     * checkVersions and other readers use.
     */
    suspend fun fetchActualAndBlockVersions() {
        try {
            val resp = when {
                Prefs2.prefs.getString("installer_package_name", null) == "ru.vk.store" ->
                    updateRestApi.fetchRustoreVersion()
                Prefs2.prefs.getString("installer_package_name", null) == "com.huawei.appmarket" ->
                    updateRestApi.fetchGalleryVersion()
                else -> updateRestApi.fetchVersion()
            }
            // SharedPreferences apply updates memory at once, so the check that follows sees these
            // values.
            Prefs2.prefs.edit().putString("actual_version", resp.currentVersion).apply()
            Prefs2.prefs.edit().putString("block_version", resp.minimalVersion).apply()
            Prefs2.prefs.edit().putString("download_app_link", resp.downloadLink).apply()
        } catch (th: Throwable) {
            AppHelpers.onOperationFailed(th, "fetchActualAndBlockVersions")
        }
    }

    /** Compares version numbers part by part; when one is a prefix of the other, the shorter is lower. */
    private fun compareNumbers(a: List<Int>, b: List<Int>): Int {
        // Example: [1,3] vs [1,2,9] differs at index 1, and 3 > 2 gives a positive result.
        for (i in 0 until minOf(a.size, b.size)) {
            if (a[i] != b[i]) return a[i].compareTo(b[i])
        }
        return a.size.compareTo(b.size)
    }

    /**
     * Kept from shrinking so Gson can fill the fields by their serialized names; only the version
     * and link fields are read here.
     */
    @Keep
    data class VersionResp(
        @SerializedName("id") val id: String,
        @SerializedName("created") val createdAt: String,
        @SerializedName("updated") val updatedAt: String,
        @SerializedName("type") val type: String,
        @SerializedName("current_version") val currentVersion: String,
        @SerializedName("download_link") val downloadLink: String,
        @SerializedName("minimal_version") val minimalVersion: String
    )
}
