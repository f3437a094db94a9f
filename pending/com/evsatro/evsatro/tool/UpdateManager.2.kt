package com.evsatro.evsatro.tool

import com.evsatro.evsatro.App
import com.evsatro.evsatro.BuildConfig
import com.evsatro.evsatro.work.Prefs2
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import versioning.VersionConfig
import kotlin.coroutines.coroutineContext

/**
 * Both lock flags stay set for the life of the process, so each lock callback fires at most once.
 */
object UpdateManager {

    private val updateRestApi by lazy { UpdateRestApi() }

    private val localVersion by lazy { VersionConfig(BuildConfig.VERSION_NAME) }

    private var softLocked = false
    private var hardLocked = false

    /**
     * Runs the check on the IO dispatcher because it reads preferences; the lock callbacks are
     * switched back to Main.
     */
    suspend fun checkForUpdate(hardLockBlock: (() -> Unit)?, softLockBlock: (() -> Unit)?) {
        withContext(Dispatchers.IO) {
            checkVersions(hardLockBlock, softLockBlock)
        }
    }

    suspend fun checkVersions(
        hardLockBlock: (() -> Unit)?,
        softLockBlock: (() -> Unit)?
    ) {
        // If the calling coroutine is already cancelled, nothing is checked or logged.
        if (coroutineContext.isActive) {
            if (!hardLocked) {
                val storedBlockVersion = Prefs2.prefs.getString("block_version", null)
                if (!storedBlockVersion.isNullOrEmpty()) {
                    val versionSuffix = localVersion
                    val versionSuffixBlocked =
                        parseVersion(Prefs2.prefs.getString("block_version", null))

                    // The suffixes are compared only when the numeric comparison returns 0.
                    val x = com.bumptech.glide.d_2.p(versionSuffix.versionNumbers, versionSuffixBlocked.first)
                    if (if (x != 0) x < 0
                        else com.bumptech.glide.d_2.q(versionSuffix.versionSuffix, versionSuffixBlocked.second) < 0
                    ) {
                        // Without a hard-lock callback the flag stays unset, but the method still
                        // returns, so the soft check is skipped on this call.
                        if (hardLockBlock != null) {
                            KUtilsKt.log("UpdateManager", "Hard lock invoked")
                            // The flag is set before switching to Main, so a later call skips this
                            // check even while the callback is still running.
                            hardLocked = true
                            withContext(Dispatchers.Main) {
                                hardLockBlock()
                            }
                        }
                        // A hard-lock match ends the call, so the soft check and the status log
                        // are skipped.
                        return
                    }
                }
            }

            if (!softLocked) {
                val storedActualVersion = Prefs2.getStoredActualVersion()
                if (!storedActualVersion.isNullOrEmpty()) {
                    val versionSuffix = localVersion
                    val versionSuffixActual = parseVersion(Prefs2.getStoredActualVersion())

                    val x = com.bumptech.glide.d_2.p(versionSuffix.versionNumbers, versionSuffixActual.first)
                    if (if (x != 0) x < 0
                        else com.bumptech.glide.d_2.q(versionSuffix.versionSuffix, versionSuffixActual.second) < 0
                    ) {
                        if (softLockBlock != null) {
                            KUtilsKt.log("UpdateManager", "Soft lock invoked")
                            softLocked = true
                            withContext(Dispatchers.Main) {
                                softLockBlock()
                            }
                        }
                        // A soft-lock match ends the call before the status log.
                        return
                    }
                }
            }

            if (hardLocked)
                KUtilsKt.log("UpdateManager", "Hard lock is already invoked")
            else if (softLocked)
                KUtilsKt.log("UpdateManager", "Soft lock is already invoked")
            else {
                val localValue = localVersion.versionName
                val blockVal = Prefs2.prefs.getString("block_version", null)
                val softVal = Prefs2.getStoredActualVersion()
                KUtilsKt.log("UpdateManager", "local: $localValue hard: $blockVal, soft: $softVal")
            }
        }
    }

    /**
     * Splits a version string into its leading numeric parts (with trailing zeros removed)
     * and the remaining suffix, starting at the first non-digit character.
     */
    private fun parseVersion(version: String?): Pair<List<Int>, String> {
        val numbers = ArrayList<Int>()
        var suffix: StringBuilder? = null
        if (version != null) {
            val trimmed = version.trim()
            // A blank string, or one that starts with a non-digit, gives no numbers and an empty
            // suffix.
            if (trimmed.isNotEmpty() && trimmed[0].isDigit()) {
                val parts = Pattern.compile("\\.").split(version.replace(Regex("\\s"), ""))
                var inSuffix = false
                for (part in parts) {
                    if (!inSuffix) {
                        // An empty part, as from "1..2", adds nothing.
                        if (part.isNotEmpty() && part.all { it.isDigit() }) {
                            numbers.add(com.bumptech.glide.d_2.R(part))
                            continue
                        }
                        for (i in part.indices) {
                            if (!part[i].isDigit()) {
                                val builder = StringBuilder()
                                if (i > 0) {
                                    numbers.add(com.bumptech.glide.d_2.R(part.substring(0, i)))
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
                        // Once a suffix has started, every later part joins it, dots included.
                        suffix!!.append(".")
                        suffix.append(part)
                    }
                }
                // Trailing zeros are dropped, so "1.2.0" parses the same as "1.2". For example,
                // "2.10.0-beta.1" gives [2, 10] and "-beta.1".
                while (numbers.isNotEmpty() && numbers.lastIndexOf(0) == numbers.size - 1) {
                    numbers.removeAt(numbers.lastIndexOf(0))
                }
            }
        }
        return Pair(numbers, suffix?.toString() ?: "")
    }

    suspend fun fetchActualAndBlockVersions() {
        try {
            val resp = when {
                // The version endpoint depends on the installer package name.
                Prefs2.prefs.getString("installer_package_name", null) == "ru.vk.store" ->
                    updateRestApi.fetchRustoreVersion()
                Prefs2.prefs.getString("installer_package_name", null) == "com.huawei.appmarket" ->
                    updateRestApi.fetchGalleryVersion()
                else -> updateRestApi.fetchVersion()
            }
            Prefs2.prefs.edit().putString("actual_version", resp.currentVersion).apply()
            Prefs2.prefs.edit().putString("block_version", resp.minimalVersion).apply()
            Prefs2.prefs.edit().putString("download_app_link", resp.downloadLink).apply()
        } catch (th: Throwable) {
            App.Companion.reportOperationFailedWithDefaults(
                th, "fetchActualAndBlockVersions", sendLog = true
            )
        }
    }
}
