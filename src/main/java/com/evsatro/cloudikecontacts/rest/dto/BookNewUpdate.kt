/*
 * Writes a contacts book update request to a file as one JSON object, streamed through a
 * JsonWriter instead of being serialized whole. saveUpdate writes version, mode and books first,
 * then opens the cards array and fills it with ContactItem batches emitted by a
 * ContactsLoaderOnSubs. Progress values from that loader are forwarded to the caller's callback
 * while loading runs. A load error is logged, stored and rethrown after subscribing, which stops
 * the write before the arrays and object are closed.
 */
package com.evsatro.cloudikecontacts.rest.dto

import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import com.evsatro.cloudikecontacts.core.tools.ContactsLoaderOnSubs
import com.evsatro.cloudikecontacts.core.tools.InterruptedController
import com.evsatro.cloudikelog.Logger
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

data class BookNewUpdate(
    @SerializedName("version") val version: Int = 2,
    @SerializedName("mode") val mode: String,
    @SerializedName("cards") val cards: List<ContactItem>,
    @SerializedName("books") val books: List<String>? = null
) {
    fun saveUpdate(
        file: File,
        interruptedController: InterruptedController,
        progress: (Float) -> Unit
    ) {
        val gson = GsonBuilder().create()
        val disposables = CompositeDisposable()
        val subs = ContactsLoaderOnSubs(interruptedController)
        // The stream is written as UTF-8, and use closes it even when a stored load error is
        // rethrown; the first subscription forwards loader progress to the callback.
        JsonWriter(OutputStreamWriter(FileOutputStream(file), "UTF-8")).use { writer ->
            disposables.plusAssign(subs.progress.subscribeBy(
                onNext = { progress(it) }
            ))
            writer.beginObject()
            writer.name("version").value(version)
            writer.name("mode").value(mode)
            writer.name("books").beginArray()
            // A null books list still writes an empty array, so "books": [] is present in every
            // output.
            books?.forEach { writer.value(it) }
            writer.endArray()
            // Contacts are streamed straight into the "cards" array as they are loaded
            writer.name("cards").beginArray()
            var loadError: Throwable? = null
            // Each emission is a batch, and Gson appends every ContactItem in it to the open cards
            // array through the shared writer.
            disposables.plusAssign(Observable.create(subs).subscribeBy(
                onNext = {
                    it.forEach {
                        gson.toJson(it, ContactItem::class.java, writer)
                    }
                },
                onError = {
                    Logger.main().e(TAG, "The process of fetching the contact failed", it)
                    loadError = it
                },
                onComplete = {
                    Logger.main().v(TAG, "Contact fetch process completed")
                }
            ))
            // Throwing here skips the closing calls below, so a failed load never produces a
            // finished document.
            loadError?.let { throw it }
            writer.endArray().endObject().close()
        }
    }


    companion object {
        const val TAG = "BookNewUpdate"

        /**
         * Values for mode, written as they stand into the "mode" field.
         */
        const val MODE_INTERSECT = "intersect"
        const val MODE_UNION = "union"
    }
}
