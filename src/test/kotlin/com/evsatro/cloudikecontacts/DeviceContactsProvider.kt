/*
 * Every call resolves its table and row through two helpers. table maps the first path segment to
 * a table name, and where adds an _id condition when a second segment is a number; query, update
 * and delete pass their arguments through both. insert returns the URI with the new row id
 * appended and copies each new raw contact's _id into contact_id. db is lateinit, so onCreate must
 * have run before any other call.
 */
package com.evsatro.cloudikecontacts

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract

/**
 * The device's contacts provider for tests: the raw_contacts and data tables of ContactsContract
 * in an in-memory database, enough for the columns the contacts SDK and the DAV backup read and
 * write; a URI ending in a row id (raw_contacts/5) is that row.
 */
class DeviceContactsProvider : ContentProvider() {
    /**
     * One in-memory database per provider instance; its rows live only as long as that instance.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, " +
                "account_type TEXT, account_name TEXT, deleted INTEGER NOT NULL DEFAULT 0, aggregation_mode INTEGER, " +
                "dirty INTEGER DEFAULT 0, starred INTEGER DEFAULT 0, sync1 TEXT, sync2 TEXT, sync3 TEXT, sync4 TEXT)"
        )
        // Appends ", data1, ..., data15" to the data table, so the generic columns that
        // Phone.NUMBER, StructuredName.DISPLAY_NAME and others map to exist.
        val dataColumns = (1..15).joinToString("") { ", data$it" }
        db.execSQL(
            "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, " +
                "is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0, phonetic_name TEXT, group_sourceid TEXT$dataColumns)"
        )
        return true
    }

    /**
     * For example, "data/7" gives "data". Any other first segment throws IllegalArgumentException,
     * and a URI with no path segments makes first() throw.
     */
    private fun table(uri: Uri) = when (uri.pathSegments.first()) {
        "raw_contacts" -> "raw_contacts"
        "data" -> "data"
        else -> throw IllegalArgumentException("Unknown uri $uri")
    }

    /**
     * For example, raw_contacts/5 with "deleted = 0" gives "_id = 5 AND (deleted = 0)"; the
     * parentheses keep an OR in the selection inside the id limit. With no numeric second segment,
     * the selection is returned unchanged.
     */
    private fun where(uri: Uri, selection: String?): String? {
        val id = uri.pathSegments.getOrNull(1)?.toLongOrNull() ?: return selection
        return if (selection.isNullOrEmpty()) "_id = $id" else "_id = $id AND ($selection)"
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val table = table(uri)
        val id = db.insertOrThrow(table, null, values)
        // Each raw contact becomes its own contact, with contact_id equal to its _id.
        if (table == "raw_contacts") db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = $id")
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        db.update(table(uri), values, where(uri, selection), selectionArgs)

    /**
     * Without an id in the URI and with a null selection, every row of the table is deleted; the
     * backup test clears both tables this way.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        db.delete(table(uri), where(uri, selection), selectionArgs)

    override fun getType(uri: Uri): String? = null

    companion object {
        const val AUTHORITY = ContactsContract.AUTHORITY
    }
}
