/*
 * Downloads every book of the current user from the backend as an RxJava Single, one page of 100
 * at a time, and converts each entry with toBookItem. The network calls block the subscribing
 * thread. The list is delivered only after an empty page marks the end. With no connection it
 * fails with UnknownHostException before any request is sent.
 */
package com.evsatro.cloudikecontacts.core.restore

import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.data.dto.BookItem
import com.evsatro.cloudikecontacts.rest.RestHelperKt.blockingGetUnwrap
import com.evsatro.cloudikecontacts.rest.dto.BookDtoKt.toBookItem
import com.evsatro.cloudikecontacts.rest.RestHelperKt.withRetry
import com.evsatro.cloudikecontacts.util.isNetworkConnected
import com.evsatro.cloudikelog.Logger
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.net.UnknownHostException

class FetchBooksOnSubs : SingleOnSubscribe<List<BookItem>> {

    companion object {
        private const val TAG = "CnFetchBooks"
        private const val BOOKS_PAGE_SIZE = 100
    }

    override fun subscribe(emitter: SingleEmitter<List<BookItem>>) {
        Logger.main().v(TAG, "Start reading books from backend")

        // Checked once at the start; a connection lost later surfaces as an error from the
        // blocking call.
        if (!isNetworkConnected(ContactManager.context)) {
            Logger.main().w(TAG, "break. Reason: no connection!")
            emitter.onError(UnknownHostException())
            return
        }
        var offset = 0
        val retList = mutableListOf<BookItem>()
        while (true) {
            // offset counts pages, not items, so the third request (offset 2) asks for items
            // 200..299.
            val res = blockingGetUnwrap(withRetry(ContactManager.evsatroService.getBooks(
                ContactManager.token,
                ContactManager.userProfileId,
                offset * BOOKS_PAGE_SIZE,
                BOOKS_PAGE_SIZE
            )))
            // Checked after each page; on disposal the loop stops, and the onSuccess below reaches
            // no subscriber.
            if (emitter.isDisposed) {
                Logger.main().v(TAG, "Reading of books cancelled")
                break
            }
            val chunk = res.embedded.books
            // An empty page is the only normal end of the loop.
            if (chunk.isEmpty()) {
                break
            } else {
                retList.addAll(chunk.map { toBookItem(it) })
            }
            offset++
        }
        Logger.main().v(TAG, "Total ${retList.size} books read from backend")
        emitter.onSuccess(retList)
    }
}
