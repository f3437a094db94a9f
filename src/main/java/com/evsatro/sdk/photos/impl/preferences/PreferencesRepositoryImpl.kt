/*
 * Stores sync bookkeeping values in one of two SharedPreferences files, chosen at construction by
 * isFamily, so personal and family values are kept in separate files. Each getter reads a single
 * Long or Int key and returns 0 when the key is absent. Each setter writes through apply, so a
 * read on the same preferences right after a write sees the new value while the disk write may
 * finish later. Album timestamps get one key per album, and clear wipes every key except the
 * background scan version.
 */
package com.evsatro.sdk.photos.impl.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

internal class PreferencesRepositoryImpl(
    isFamily: Boolean,
    context: Context,
) : PreferencesRepository {

    private val gson = Gson()

    companion object {
        private const val PERSONAL_PREF_NAME = "com.evsatro.sdk.photos.implementation.PersonalPrefs"
        private const val FAMILY_PREF_NAME = "com.evsatro.sdk.photos.implementation.FamilyPrefs"

        // Joined with the album id to make one key per album; for example, album id "abc" is
        // stored under this prefix directly followed by "abc".
        private const val PREFIX_ALBUM_PHOTOS_LAST_UPDATED_AT = "albumPhotosLastUpdatedAt-"

        private const val KEY_PHOTOS_LAST_UPDATED_AT = "photosLastUpdatedAt"
        private const val KEY_TRASH_LAST_UPDATED_AT = "photoTrashLastUpdatedAt"
        private const val KEY_OPERATIONS_LAST_UPDATED_AT = "operationsLastUpdatedAt"
        private const val KEY_BACKGROUND_SCAN_VERSION = "backgroundScanVersion"
        private const val KEY_TRASH_OPERATIONS_LAST_CREATED_AT =
            "photoTrashOperationsLastCreatedAt"
        private const val KEY_DELETE_OPERATIONS_LAST_SUBMITTED_AT =
            "deleteOperationsLastSubmittedAt"


    }

    /**
     * Both files are opened with MODE_PRIVATE, and the isFamily flag fixed at construction decides
     * which file every method of this instance reads and writes.
     */
    private val sharedPreferences: SharedPreferences =
        if (isFamily) {
            context.getSharedPreferences(FAMILY_PREF_NAME, Context.MODE_PRIVATE)
        } else {
            context.getSharedPreferences(PERSONAL_PREF_NAME, Context.MODE_PRIVATE)
        }


    // The background scan version survives a clear
    override fun clear() {
        // Read before clearing because the clear below erases this key; if it was never set, this
        // captures the default 0.
        val savedBackgroundScanVersion = getBackgroundScanVersion()
        sharedPreferences.edit().clear().apply()
        // Written in a second edit after clear has already emptied the in-memory map, so the
        // restored value is not wiped; afterwards the key always exists, holding 0 if it was
        // previously unset.
        setBackgroundScanVersion(savedBackgroundScanVersion)
    }

    /**
     * Returns 0L for any album that has no stored timestamp, including one whose key was removed
     * by clear.
     */
    override fun getAlbumPhotosLastUpdatedAt(albumId: String): Long =
        sharedPreferences.getLong(
            PREFIX_ALBUM_PHOTOS_LAST_UPDATED_AT + albumId,
            0L
        )

    override fun setAlbumPhotosLastUpdatedAt(albumId: String, value: Long) {
        sharedPreferences.edit().putLong(PREFIX_ALBUM_PHOTOS_LAST_UPDATED_AT + albumId, value)
            .apply()
    }

    override fun getPhotosLastUpdatedAt(): Long =
        sharedPreferences.getLong(KEY_PHOTOS_LAST_UPDATED_AT, 0L)

    override fun setPhotosLastUpdatedAt(value: Long) {
        sharedPreferences.edit().putLong(KEY_PHOTOS_LAST_UPDATED_AT, value).apply()
    }

    override fun getTrashLastUpdatedAt(): Long =
        sharedPreferences.getLong(KEY_TRASH_LAST_UPDATED_AT, 0L)

    override fun setTrashLastUpdatedAt(value: Long) {
        sharedPreferences.edit().putLong(KEY_TRASH_LAST_UPDATED_AT, value).apply()
    }

    override fun getOperationsLastUpdatedAt(): Long =
        sharedPreferences.getLong(KEY_OPERATIONS_LAST_UPDATED_AT, 0L)

    override fun setOperationsLastUpdatedAt(value: Long) {
        sharedPreferences.edit().putLong(KEY_OPERATIONS_LAST_UPDATED_AT, value).apply()
    }

    /**
     * Unlike the other values this is an Int with default 0, and it is the only key restored by
     * clear.
     */
    override fun getBackgroundScanVersion(): Int =
        sharedPreferences.getInt(KEY_BACKGROUND_SCAN_VERSION, 0)

    override fun setBackgroundScanVersion(value: Int) {
        sharedPreferences.edit().putInt(KEY_BACKGROUND_SCAN_VERSION, value).apply()
    }

    override fun getTrashOperationsLastCreatedAt(): Long =
        sharedPreferences.getLong(KEY_TRASH_OPERATIONS_LAST_CREATED_AT, 0L)

    override fun setTrashOperationsLastCreatedAt(value: Long) {
        sharedPreferences.edit().putLong(KEY_TRASH_OPERATIONS_LAST_CREATED_AT, value).apply()
    }

    override fun getDeleteOperationsLastSubmitted(): Long =
        sharedPreferences.getLong(KEY_DELETE_OPERATIONS_LAST_SUBMITTED_AT, 0L)

    override fun setDeleteOperationsLastSubmitted(value: Long) {
        sharedPreferences.edit().putLong(KEY_DELETE_OPERATIONS_LAST_SUBMITTED_AT, value).apply()
    }
}
