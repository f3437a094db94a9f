/*
 * Answers the platform's external-storage documents authority from real files under the device's
 * shared storage, so a folder picked as a tree can be listed, written into and read. Each document
 * id is "primary:" plus a path: file() turns an id into a File, and rows() turns ids into cursor
 * rows. query, call and openFile all go through file(), so a document created by call is listed by
 * the next query and opened by openFile.
 */
package com.evsatro.evsatro.start

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import java.io.File

/**
 * Stand-in for the device's external-storage documents provider, as the folder picker's tree
 * answers through it: documents "primary:<path>" under the device's shared storage; it
 * creates, lists and opens them as the platform's provider does.
 */
class DeviceFolders : ContentProvider() {
    /**
     * An id without the prefix is kept as the path, so "primary:Backup/a.vcf" and "Backup/a.vcf"
     * both name <storage>/Backup/a.vcf.
     */
    private fun file(id: String) = File(Environment.getExternalStorageDirectory(), id.removePrefix("primary:"))
    private fun rows(p: Array<String>?, ids: List<String>) = MatrixCursor(p ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME)).apply {
        ids.forEach { id ->
            val f = file(id)
            val row = mapOf(
                Document.COLUMN_DOCUMENT_ID to id, Document.COLUMN_DISPLAY_NAME to f.name, Document.COLUMN_SIZE to f.length(),
                Document.COLUMN_MIME_TYPE to if (f.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream",
                Document.COLUMN_LAST_MODIFIED to f.lastModified(), Document.COLUMN_FLAGS to Document.FLAG_SUPPORTS_WRITE,
            )
            // A requested column that the row lacks is filled with null, and every document
            // reports FLAG_SUPPORTS_WRITE.
            addRow(columnNames.map { row[it] })
        }
    }
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
        val id = DocumentsContract.getDocumentId(uri)
        // A children URI lists a folder's entries as ids under the parent's id, so primary:Backup
        // holding a.vcf gives primary:Backup/a.vcf. list() is null for a missing folder or a plain
        // file, which yields an empty cursor.
        return if (uri.pathSegments.last() == "children") rows(p, file(id).list().orEmpty().map { "$id/$it" }) else rows(p, listOf(id))
    }
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "android:createDocument") return super.call(method, arg, extras)
        val parent = extras!!.getParcelable(DocumentsContract.EXTRA_URI, Uri::class.java)!!
        val id = DocumentsContract.getDocumentId(parent) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME)
        // If the name already exists, the existing file is kept and its id is returned again.
        file(id).apply { parentFile!!.mkdirs() }.createNewFile()
        return Bundle().apply { putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(parent, id)) }
    }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode))
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null

    companion object {
        const val AUTHORITY = "com.android.externalstorage.documents"
    }
}
