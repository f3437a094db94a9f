package com.evsatro.evsatro.tool

import androidx.annotation.Keep
import com.evsatro.evsatro.App
import com.google.gson.annotations.SerializedName
import config.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import version.Version

object UpdateManager {
    private val localVersion: Version by lazy {
        Version(AppUtils.context.packageManager
            .getPackageInfo(AppUtils.context.packageName, 0).versionName)
    }
    private val updateRestApi: VersionApi by lazy {
        val client = NetworkUtils.networkStateHolder.newBuilder().apply {
            addInterceptor(
                HttpLoggingInterceptor(ClickHandler()).apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                }
            )
        }.build()
        Retrofit.Builder().apply {
            baseUrl(ViewFinder.baseUrl())
            addConverterFactory(GsonConverterFactory.create())
            client(client)
        }.build().create(VersionApi::class.java)
    }

    private var recommendedVersion: Version? = null
    private var requiredVersion: Version? = null

    var hardLocked = false

    /**
     * Checks first against versions kept from an earlier call, then fetches and checks again, so a
     * callback can fire twice per call. hardLocked is cleared first and is set again only if a
     * check finds the app below the required version.
     */
    suspend fun checkForUpdate(
        block1: () -> Unit,
        block2: () -> Unit
    ) {
        withContext(Dispatchers.IO) {
            hardLocked = false
            checkVersions(
                block1 = block1,
                block2 = block2
            )
            fetchActualAndBlockVersions()
            checkVersions(
                block1 = block1,
                block2 = block2
            )
        }
    }

    private suspend fun fetchActualAndBlockVersions() {
        try {
            updateRestApi.getVersions().let {
                recommendedVersion = Version(it.currentVersion)
                requiredVersion = Version(it.minimalVersion)
            }
        } catch (e: Exception) {
            App.reportOperationFailedWithDefaults(e, tag = "getVersions", crashlog = true)
            recommendedVersion = null
            requiredVersion = null
        }
    }

    private suspend fun checkVersions(
        block1: () -> Unit,
        block2: () -> Unit
    ) {
        localVersion.let {
            when {
                // The required version takes precedence: block2 runs instead of block1, never
                // both. A null version never matches.
                requiredVersion?.let { v -> it < v } == true -> {
                    hardLocked = true
                    withContext(Dispatchers.Main) { block2() }
                }
                recommendedVersion?.let { v -> it < v } == true -> {
                    withContext(Dispatchers.Main) { block1() }
                }
                else -> null
            }
        }
    }

    @Keep
    private data class VersionResp(
        @SerializedName("id") val id: String,
        @SerializedName("created") val createdAt: String,
        @SerializedName("updated") val updatedAt: String,
        @SerializedName("type") val type: String,
        @SerializedName("current_version") val currentVersion: String,
        @SerializedName("download_link") val downloadLink: String,
        @SerializedName("minimal_version") val minimalVersion: String
    )
}
