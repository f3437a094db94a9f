/*
 * Serves the media store authority from an in-memory SQLite table whose media_type column tells
 * images (1) from video (3), so one table backs the images, video and files collections. where()
 * turns a URI's collection and item id into a filter. The Bundle query applies that filter
 * together with the paging and grouping arguments, and the older query form builds a Bundle and
 * goes through it. openFile reads an item's _data path. addCameraPhoto fills rows, and
 * withCameraPhoto installs the store with one real JPEG.
 */
package com.evsatro.evsatro.start

import android.Manifest
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The device's media store as the platform's provider answers it: the images, video and files
 * collections of one table, with the query arguments (limit, offset, group by) it honours, and
 * each item's file.
 */
class DeviceMediaStore : ContentProvider() {
    val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, bucket_id TEXT, bucket_display_name TEXT, _data TEXT, mime_type TEXT, width INTEGER, height INTEGER, _size INTEGER, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, media_type INTEGER)")
    }
    override fun onCreate() = true
    private fun where(uri: Uri, s: String?): String? {
        val type = mapOf("images" to 1, "video" to 3)[uri.pathSegments.getOrNull(1)] ?: return s
        val id = uri.pathSegments.getOrNull(3)?.let { " AND _id = $it" } ?: ""
        return "media_type = $type$id" + (s?.let { " AND ($it)" } ?: "")
    }
    override fun query(uri: Uri, p: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
        // the thumbnails collections hold nothing
        if (uri.pathSegments.getOrNull(2).let { it != null && it != "media" }) return MatrixCursor(p)
        val a = args ?: Bundle.EMPTY
        // Without a limit there is no LIMIT clause and any offset is ignored; a limit of 50 with
        // an offset of 100 gives "50 OFFSET 100".
        val limit = a.getInt(ContentResolver.QUERY_ARG_LIMIT, -1).takeIf { it >= 0 }?.let { "$it OFFSET ${a.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)}" }
        return db.query(false, "files", p, where(uri, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)),
            a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), a.getString(ContentResolver.QUERY_ARG_SQL_GROUP_BY), null,
            a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit)
    }
    /**
     * The older form carries no limit or group by, so its rows come back unpaged.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        query(uri, p, Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, s); putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, a)
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, o)
        }, null)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        db.query("files", arrayOf("_data"), "_id = ?", arrayOf(uri.lastPathSegment), null, null, null).use {
            it.moveToFirst()
            ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY)
        }
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null

    /** [file] listed as a photo of the camera folder, of [mime] and [width] x [height], taken at [taken] (ms). */
    fun addCameraPhoto(file: File, width: Int = 1024, height: Int = 768, mime: String = "image/jpeg", taken: Long = 1_700_000_000_000L) {
        db.insert("files", null, ContentValues().apply {
            put("_display_name", file.name); put("bucket_id", "1"); put("bucket_display_name", "Camera"); put("_data", file.absolutePath)
            put("mime_type", mime); put("width", width); put("height", height); put("_size", file.length())
            // Added and modified dates are in seconds while taken is in milliseconds, so the
            // default 1_700_000_000_000 gives 1_700_000_000. media_type 1 puts the row in the
            // images collection.
            put("datetaken", taken); put("date_added", taken / 1000); put("date_modified", taken / 1000); put("media_type", 1)
        })
    }

    companion object {
        /** The store installed on the device, holding one photo, beach.jpg of the camera folder, which the app may read. */
        fun withCameraPhoto(): DeviceMediaStore {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            val media = Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
            val photo = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).apply { mkdirs() }, "beach.jpg")
            // The JPEG is written before it is added, because _size is read from the file's
            // length. Its 1024 x 768 size matches the dimensions addCameraPhoto records by
            // default.
            ImageIO.write(BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB), "jpg", photo)
            media.addCameraPhoto(photo)
            return media
        }
    }
}
