/*
 * Holds one decoded user-settings value: Gson maps each JSON key named in a SerializedName
 * annotation onto a feature switch, a display or rating threshold, a string list or a counter.
 * Instances are immutable, so a changed setting means building a new object, for example with the
 * data-class copy.
 */
package com.evsatro.evsatro.rest.dto.usersettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, whose fields and annotations
 * Gson reads by reflection. The class has no no-argument constructor, so Gson fills the fields
 * without running the constructor. An absent persons_limit key therefore ends as the JVM default 0
 * rather than through the Kotlin default. Kotlin callers that leave out personsLimit must pass the
 * parameters after it by name.
 */
@Keep
data class ValueDto (
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("display_frequency") val displayFrequency: String,
    @SerializedName("subscriptions_url") val subscriptionsUrl: String,
    @SerializedName("auth_by_cookie") val authByCookie: Boolean,
    @SerializedName("enable_dropbox") val enableDropbox: Boolean,
    @SerializedName("enable_google_drive") val enableGDrive: Boolean,

    @SerializedName("access_types") val accessTypes: List<String>,

    @SerializedName("min_launches") val minLaunches: Int,
    @SerializedName("min_retention") val minRetention: Int,
    @SerializedName("p_factor") val pFactor: Int,

    @SerializedName("photos_actions_download") val photosActionsDownload: Boolean,
    @SerializedName("photos_actions_manual_upload") val photosActionsManualUpload: Boolean,
    @SerializedName("files_add_photos_or_videos") val filesAddPhotosOrVideos: Boolean,
    @SerializedName("files_add_file") val filesAddFile: Boolean,
    @SerializedName("auto_uploading_switched_on") val autoUploadingSwitchedOn: Boolean,
    @SerializedName("photos_actions_add_to_favorites") val photosActionsAddToFavorites: Boolean,
    @SerializedName("cleaning_clean_click") val cleaningCleanClick: Boolean,
    @SerializedName("family_cloud_actions_album_add") val familyCloudActionsAlbumAdd: Boolean,
    @SerializedName("about_view") val aboutView: Boolean,
    @SerializedName("settings_video_upload_switch") val settingsVideoUploadSwitch: Boolean,
    @SerializedName("settings_cellular_upload_switch") val settingsCellularUploadSwitch: Boolean,
    @SerializedName("settings_security_switch") val settingsSecuritySwitch: Boolean,
    @SerializedName("theme_color_switch") val themeColorSwitch: Boolean,
    @SerializedName("contacts_backup_manual") val contactsBackupManual: Boolean,
    @SerializedName("photos_filters_favorites") val photosFiltersFavorites: Boolean,
    @SerializedName("excluded_versions") val excludedVersions: List<String>,
    @SerializedName("persons_limit") val personsLimit: Int = 0,

    @SerializedName("allow_password_change") val allowPasswordChange: Boolean,
    @SerializedName("android_finished") val androidFinished: Boolean,

    @SerializedName("months") val months: Int,
    @SerializedName("weeks") val weeks: Int,
    @SerializedName("shown") val shown: Int,

    @SerializedName("last_action") val lastAction: String?,

    )
