package com.evsatro.cloudikecontacts.core.repositories

import android.os.Build
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.rest.RestHelperKt
import com.evsatro.cloudikecontacts.rest.dto.BookCreateReq
import com.evsatro.cloudikecontacts.rest.dto.BookDto
import com.evsatro.cloudikelog.Logger
import io.reactivex.Single
import retrofit2.HttpException
import java.net.HttpURLConnection

/**
 * The backend book that belongs to this device. Each device backs up into its own book, whose id is
 * the device id given to ContactManager.prepareToWork.
 */
internal class BooksRepository {

    fun getBook(bookId: String): Single<BookDto> =
        RestHelperKt.withRetry(
            ContactManager.evsatroService.getBook(ContactManager.token, ContactManager.userProfileId, bookId)
        )

    /**
     * Gives the id of this device's book, creating the book first when the backend has none (404).
     */
    fun checkBook(): Single<String> =
        getBook(currentBookId)
            .map { it.id }
            .onErrorResumeNext { t: Throwable ->
                if (t is HttpException && t.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    Logger.main().i(TAG, "checkBook> book $currentBookId not found, creating it")
                    createBook()
                } else {
                    Single.error(t)
                }
            }

    private fun createBook(): Single<String> =
        RestHelperKt.withRetry(
            ContactManager.evsatroService.createBook(
                ContactManager.token,
                ContactManager.userProfileId,
                BookCreateReq(currentBookId, bookName)
            )
        ).map { it.id }

    companion object {
        private const val TAG = "CnBooksRepo"

        val currentBookId: String
            get() = ContactManager.deviceId

        private val bookName: String
            get() = "${Build.MANUFACTURER} ${Build.MODEL}".trim()
    }
}
