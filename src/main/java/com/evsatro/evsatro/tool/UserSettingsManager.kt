/*
 * Pulls account settings, profile info, service links and a reserve phone from the REST API and
 * copies the fields it needs into the Prefs2 shared preferences, so other code can read them
 * locally. Each fetch except the links fetch returns early without a non-blank token and a user
 * id. Failures are reported silently through AppHelpers.onOperationFailed instead of being thrown.
 * Settings responses are lists of entries looked up by path, and an absent entry leaves its keys
 * unchanged. tryToFetchLinks stores the provisioner base URL that
 * tryToFetchProvisionerUserSettings reads, so it should run first.
 */
package com.evsatro.evsatro.tool

import androidx.core.content.edit
import app.support2.OneShotValue
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.rest.dto.userinfo.UserInfoResp
import com.evsatro.evsatro.rest.dto.usersettings.ChangeOnboardingReq
import com.evsatro.evsatro.ui.utils.saveList
import com.evsatro.evsatro.work.Prefs2
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.yield
import retrofit2.HttpException

object UserSettingsManager {

    /**
     * Set for the length of a tryToFetchUserInfo call and cleared in its finally block. A call
     * that finds it set returns at once, so a second fetch started meanwhile is dropped, not
     * queued. Volatile makes the write visible to coroutines on other threads.
     */
    @Volatile
    var userInfoFetching = false
    /**
     * Storage rows built by fillStorageStat, one per file type key. It is cleared and refilled on
     * each user info fetch that reaches that step, so it holds only the latest response's rows.
     */
    val requests = ArrayList<Any>()

    suspend fun tryToFetchUserSettings(
        authToken: String?, userId: Long?, onBootNow: Boolean,
    ) {
        // Without both a token and a user id there is nothing to request, and the stored settings
        // stay as they are.
        if (authToken.isNullOrBlank() || userId == null) return
        try {
            // onBootNow picks the variant with its own timeouts. Both calls take the user id as a
            // string, and their result is read the same way below.
            val res = if (onBootNow) RestApiProvider.getRestApi().getUserSettingsWithTimeouts(
                authToken, userId.toString()
            )
            else RestApiProvider.getRestApi().getUserSettings(authToken, userId.toString())
            // Each block looks up one entry by path. find returns the first match, so a duplicate
            // path is ignored. A missing path skips the block and keeps whatever those keys held
            // before.
            res.embedded.settings.find { it.path == "client_apps.android.rating" }?.let {
                Prefs2.prefs.edit {
                    putBoolean("rating_enabled", it.value.enabled)
                    putInt("rating_min_launches", it.value.minLaunches)
                    putInt("rating_min_retention", it.value.minRetention)
                    putInt("rating_p_factor", it.value.pFactor)
                    putBoolean("rating_photos_actions_download", it.value.photosActionsDownload)
                    putBoolean(
                        "rating_photos_actions_manual_upload", it.value.photosActionsManualUpload
                    )
                    putBoolean(
                        "rating_files_add_photos_or_videos", it.value.filesAddPhotosOrVideos
                    )
                    putBoolean("rating_files_add_file", it.value.filesAddFile)
                    putBoolean(
                        "rating_auto_uploading_switched_on", it.value.autoUploadingSwitchedOn
                    )
                    Prefs2.prefs.saveList("rating_excluded_versions", it.value.excludedVersions)
                }
            }
            // This block runs after the default rating block, whose edit has already been applied
            // to the in-memory preferences. The rating_enabled check further down therefore sees
            // the value just received. For example, true keeps the default trigger flags, while
            // false lets the custom ones overwrite them.
            res.embedded.settings.find { it.path == "client_apps.android.rating.custom" }?.let {
                Prefs2.prefs.edit {
                    putBoolean("rating_custom_enabled", it.value.enabled)
                    putInt("rating_custom_min_launches", it.value.minLaunches)
                    putInt("rating_custom_months", it.value.months)
                    putInt("rating_custom_weeks", it.value.weeks)
                    putInt("rating_custom_shown", it.value.shown)
                    putString("rating_last_action", it.value.lastAction)
                    putBoolean(
                        "rating_photos_actions_add_to_favorites",
                        it.value.photosActionsAddToFavorites
                    )
                    putBoolean("rating_cleaning_clean_click", it.value.cleaningCleanClick)
                    putBoolean(
                        "rating_family_cloud_actions_album_add",
                        it.value.familyCloudActionsAlbumAdd
                    )
                    putBoolean("rating_about_view", it.value.aboutView)
                    putBoolean(
                        "rating_settings_video_upload_switch",
                        it.value.settingsVideoUploadSwitch
                    )
                    putBoolean(
                        "rating_settings_cellular_upload_switch",
                        it.value.settingsCellularUploadSwitch
                    )
                    putBoolean(
                        "rating_settings_security_switch",
                        it.value.settingsSecuritySwitch
                    )
                    putBoolean("rating_theme_color_switch", it.value.themeColorSwitch)
                    putBoolean("rating_contacts_backup_manual", it.value.contactsBackupManual)
                    putBoolean(
                        "rating_photos_filters_favorites", it.value.photosFiltersFavorites
                    )
                    // Custom values only take over these triggers while the default rating is off
                    if (!Prefs2.prefs.getBoolean("rating_enabled", false)) {
                        putBoolean(
                            "rating_auto_uploading_switched_on",
                            it.value.autoUploadingSwitchedOn
                        )
                        putBoolean(
                            "rating_photos_actions_download", it.value.photosActionsDownload
                        )
                        putBoolean(
                            "rating_photos_actions_manual_upload",
                            it.value.photosActionsManualUpload
                        )
                    }
                }
            }
            // When the server reports the wallet off, a one-shot true is posted to the app's
            // uploadEvent. This happens every time the entry arrives disabled, not only when the
            // value changes.
            res.embedded.settings.find { it.path == "user_document_wallet" }?.let {
                Prefs2.prefs.edit {
                    putBoolean("enable_document_wallet", it.value.enabled)
                    putInt("document_wallet_persons_limit", it.value.personsLimit)
                }
                if (!it.value.enabled) {
                    AppHelpers.app.uploadEvent.value = OneShotValue(true)
                }
            }
            res.embedded.settings.find { it.path == "photos.duplicates" }?.let {
                Prefs2.prefs.edit {
                    putBoolean("enable_search_similar_photos", it.value.enabled)
                }
            }
            // patchFamilyOnboardingFinished writes the same key, and the value fetched here
            // overwrites whatever it stored.
            res.embedded.settings.find { it.path == "family.onboarding" }?.let {
                Prefs2.prefs.edit {
                    putBoolean("family_onboarding_finished", it.value.androidFinished)
                }
            }
            res.embedded.settings.find { it.path == "user_sharing" }?.let {
                Prefs2.prefs.edit {
                    putBoolean("enable_public_links", it.value.enabled)
                    Prefs2.prefs.saveList("public_links_access_types", it.value.accessTypes)
                }
            }
            res.embedded.settings.find { it.path == "user_cloud_import" }?.let {
                Prefs2.prefs.edit {
                    putBoolean("enable_dropbox_import", it.value.enableDropbox)
                    putBoolean("enable_google_import", it.value.enableGDrive)
                }
            }
            res.embedded.settings.find { it.path == "clients.account" }?.let {
                Prefs2.prefs.edit {
                    putBoolean("allow_password_change", it.value.allowPasswordChange)
                }
            }
        } catch (ex: Throwable) {
            // An error ends the whole pass. Entries after the failing one are not stored, while
            // those whose edits already ran remain.
            AppHelpers.onOperationFailed(ex, "getUserSettings", silent = true)
        }
    }

    suspend fun tryToFetchUserInfo(userId: Long?, authToken: String?) {
        // The flag check comes before any request, so an overlapping call returns without touching
        // preferences.
        if (authToken.isNullOrBlank() || userId == null || userInfoFetching) return
        userInfoFetching = true
        try {
            val userInfo = RestApiProvider.getRestApi().getUserInfo(authToken, userId.toString())
            AppUtils.log(
                "UserSettingsManager",
                "pFactor = ${userInfo.pFactor} lang = ${userInfo.lang} " +
                        "tenantName = ${userInfo.tenantName} timezone = ${userInfo.timezone}"
            )
            Prefs2.prefs.edit {
                // Paid status is true only when pFactor equals 1; for example, 0 or 2 both store
                // false.
                putBoolean("user_is_paid", userInfo.pFactor == 1)
                putString("profile_tenant_name", userInfo.tenantName)
                putString("profile_timezone", userInfo.timezone)
                putLong("profile_storage_size", userInfo.storageSize)
                putLong("profile_storage_quota", userInfo.quotaSize)
                // A null name removes the key instead of storing null, so a name from an earlier
                // response does not linger.
                if (userInfo.name != null) {
                    putString("profile_name", userInfo.name)
                } else remove("profile_name")

            }
            if (userInfo.lang.isNullOrBlank()) {
                Prefs2.setLanguage(userInfo.lang)
            } else {
                AppHelpers.applyLanguageAsync(userInfo.lang, false, true)
            }
            // Runs after the preferences are written. If it throws, those values are kept and the
            // catch below reports the failure.
            fillStorageStat(userInfo)
        } catch (ex: Throwable) {
            AppHelpers.onOperationFailed(ex, "getUserInfo", silent = true)
        } finally {
            // Cleared in finally so a failed fetch does not block later ones.
            userInfoFetching = false
        }
    }

    /**
     * Turns the two per-type maps of storageStat into rows for requests, in the key order of
     * sizes. For example, sizes {all: 500, photo: 300, video: 0} with counts {all: 5, photo: 3,
     * video: 0} gives rows for all and photo. video is dropped for having no files, while all is
     * kept whatever its count. A key in sizes that counts lacks makes counts[it] null, and the
     * resulting error reaches tryToFetchUserInfo's catch.
     */
    private suspend fun fillStorageStat(userInfo: UserInfoResp) {
        // The dtos' JSON names are the rows' type keys: "all" and each type the user has files of.
        val sizes = Gson().toJsonTree(userInfo.storageStat.fileTypesSize).asJsonObject
        val counts = Gson().toJsonTree(userInfo.storageStat.fileTypesCount).asJsonObject
        // The JSON trees are built before switching, and the list is cleared and refilled inside
        // this one IO block.
        withContext(Dispatchers.IO) {
            requests.clear()
            sizes.keySet().filter { it == "all" || counts[it].asInt > 0 }
                .mapTo(requests) { TimeValue(sizes[it].asLong, counts[it].asInt, it) }
        }
    }

    /**
     * Unlike the other fetches, this one needs no token or user id. A link missing from the
     * response leaves its stored URL unchanged, so an earlier provisioner base URL stays in use.
     */
    suspend fun tryToFetchLinks() {
        try {
            val data = RestApiProvider.getRestApi().getLinks()

            data.links.provisioner?.href?.let {
                Prefs2.prefs.edit {
                    putString("provisioner_base_url", it)
                }
                AppUtils.log("UserSettingsManager", "provisionerBaseUrl = $it")
            }
            data.links.clpOtpTokens?.href?.let {
                Prefs2.prefs.edit {
                    putString("clp_otp_tokens_url", it)
                }
                AppUtils.log("UserSettingsManager", "clpOtpTokensUrl = $it")
            }
        } catch (ex: Throwable) {
            AppHelpers.onOperationFailed(ex, "getLinks", silent = true)
        }
    }

    suspend fun tryToFetchProvisionerUserSettings(userId: Long?, authToken: String?) {
        if (authToken.isNullOrBlank() || userId == null) return
        try {
            // The request path is built from Prefs2.getProvisionerBaseUrl(), so it depends on a base
            // URL having been stored before this call.
            val url = "${Prefs2.getProvisionerBaseUrl()}/0/users/$userId/settings_values"
            // The request goes to this absolute URL instead of a path on the API's own base.
            val data = RestApiProvider.getRestApi().getUserSettingsByUrl(authToken, url)

            data.embedded.settings.find { it.path == "subscriptions.android_subscriptions" }
                ?.let {
                    Prefs2.prefs.edit {
                        putBoolean("subscriptions_enabled", it.value.enabled)
                        putBoolean("subscriptions_auth_by_cookie", it.value.authByCookie)
                        putString("subscriptions_url", it.value.subscriptionsUrl)

                        // An unknown or missing displayFrequency falls back to NEVER; for example,
                        // "weekly" stores NEVER's ordinal.
                        val freq = when (it.value.displayFrequency) {
                            "always" -> ShowSubsFreq.ALWAYS
                            "login" -> ShowSubsFreq.LOGIN
                            "daily" -> ShowSubsFreq.DAILY
                            else -> ShowSubsFreq.NEVER
                        }
                        // Stored by ordinal, so reordering ShowSubsFreq would change which
                        // constant a value saved earlier maps to.
                        putInt("subscriptions_freq", freq.ordinal)
                    }

                    AppUtils.log("UserSettingsManager", "provUserSettings = $it")
                }
        } catch (ex: Throwable) {
            // Only an HTTP error response turns subscriptions off and clears their URL. Other
            // failures, such as no network, keep the previous subscription settings.
            if (ex is HttpException) {
                Prefs2.prefs.edit {
                    putBoolean("subscriptions_enabled", false)
                    putString("subscriptions_url", null)
                }
            }
            AppHelpers.onOperationFailed(ex, "getProvisionerUserSettings", silent = true)
        }
    }

    /**
     * onFinished runs only after the phone is stored, or after it is cleared on a 404. Any other
     * failure is reported silently and never calls it.
     */
    suspend fun tryToFetchBeelineReservePhone(authToken: String?, userId: Long?, onFinished: (() -> Unit)?) {
        if (authToken.isNullOrBlank() || userId == null) return
        try {
            val data = RestApiProvider.getRestApi().getReservePhone(authToken, userId.toString())
            Prefs2.prefs.edit {
                putString("profile_reserve_phone", data.phone)
            }
            // yield is a suspension point before the callback. If the coroutine was cancelled, it
            // throws here, onFinished is skipped, and the exception lands in the generic catch
            // below.
            yield()
            onFinished?.invoke()
        } catch (ex: HttpException) {
            // 404 means the user has no reserve phone
            if (ex.code() == 404) {
                Prefs2.prefs.edit {
                    putString("profile_reserve_phone", null)
                }
                // A cancellation thrown here leaves the function, because one catch clause does
                // not catch exceptions thrown from a sibling clause.
                yield()
                onFinished?.invoke()
            } else AppHelpers.onOperationFailed(ex, "getBeelineReservePhone", silent = true)
        } catch (ex: Throwable) {
            AppHelpers.onOperationFailed(ex, "getBeelineReservePhone", silent = true)
        }
    }

    suspend fun patchFamilyOnboardingFinished() {
        // Token and user id are read from Prefs2 instead of being passed in. This check guards the
        // non-null assertions below.
        if (Prefs2.getAuthToken().isNullOrBlank() || Prefs2.getProfileUserId() == null) return
        try {
            val resData = RestApiProvider.getRestApi().changeOnboarding(
                Prefs2.getAuthToken()!!,
                Prefs2.getProfileUserId()!!.toString(),
                ChangeOnboardingReq(),
            )
            Prefs2.prefs.edit {
                // The stored flag is the server's reply, not an assumed true, under the key that
                // tryToFetchUserSettings fills from family.onboarding.
                putBoolean("family_onboarding_finished", resData.androidFinished)
            }
        } catch (ex: Throwable) {
            // On failure the stored onboarding flag stays unchanged.
            AppHelpers.onOperationFailed(ex, "patchFamilyOnboardingFinished", silent = true)
        }
    }
}
