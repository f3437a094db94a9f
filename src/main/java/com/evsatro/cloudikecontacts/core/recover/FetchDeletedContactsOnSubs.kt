/*
 * Reads the current contact book from the backend and emits, as a single result, the contacts
 * marked deleted in it. subscribe checks roaming and connectivity, then fetchContacts fetches the
 * book metadata, downloads its card data to a file, parses it with parseCards and keeps only
 * deleted cards in filterCards. Disposal of the emitter is the cancel signal: isCancelled is
 * checked between steps, and the downloader sees it through interruptedController. Any exception
 * thrown along the way becomes onError unless the subscriber has already disposed.
 */
package com.evsatro.cloudikecontacts.core.recover

import com.evsatro.sdk.core.network.exceptions.DeviceInRoamingException
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import com.evsatro.cloudikecontacts.core.data.internaldto.BookContactCardDto
import com.evsatro.cloudikecontacts.core.repositories.BooksRepository
import com.evsatro.cloudikecontacts.core.tools.BookCardsParser
import com.evsatro.cloudikecontacts.core.tools.InternalDownloader
import com.evsatro.cloudikecontacts.core.tools.InterruptedController
import com.evsatro.cloudikecontacts.core.tools.UpdatesStorage
import com.evsatro.cloudikecontacts.rest.RestHelperKt.blockingGetUnwrap
import com.evsatro.cloudikecontacts.util.isInRoaming
import com.evsatro.cloudikecontacts.util.isNetworkConnected
import com.evsatro.cloudikelog.Logger
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import java.net.UnknownHostException

internal class FetchDeletedContactsOnSubs : SingleOnSubscribe<List<ContactItem>> {
    /**
     * Assigned at the start of subscribe; every other method reads it, so none may run before
     * subscribe.
     */
    private lateinit var emitter: SingleEmitter<List<ContactItem>>

    private lateinit var interruptedController: InterruptedController

    /**
     * Returning true means the caller must stop without emitting, since nobody is listening.
     */
    private fun isCancelled(): Boolean {
        if (emitter.isDisposed()) {
            Logger.main().i(TAG, "task cancelled")
            return true
        }
        return false
    }

    private fun fetchContacts() {
        val repo = BooksRepository()
        // Blocks the subscribing thread until the book request finishes; failures propagate as
        // exceptions to the catch in subscribe.
        val book = blockingGetUnwrap(repo.getBook(BooksRepository.currentBookId))
        if (isCancelled()) return
        val deletedCount = book.deletedCardsCount
        // A count of zero skips the download entirely and succeeds with an empty list.
        if (deletedCount == 0) {
            Logger.main().v(TAG, "No deleted contacts in book")
            emitter.onSuccess(emptyList<ContactItem>())
            return
        }
        // A missing links, data or href all collapse to an empty string and end in an error rather
        // than a download.
        val url = book.links?.data?.href ?: ""
        if (url.isEmpty()) {
            emitter.onError(IllegalStateException("Cards data not found!"))
            return
        }
        val file = UpdatesStorage.prepareFile(UpdatesStorage.FileType.Download, "recover")
        // The controller lets the download stop once the emitter is disposed; a false result then
        // only leads to the isCancelled return below.
        val result = InternalDownloader(url, file.path, interruptedController).download()
        if (isCancelled()) return
        if (result) {
            Logger.main().i(TAG, "downloadCards> success")
            val parsed = parseCards(file)
            if (isCancelled()) return
            val deletedCards = filterCards(parsed)
            if (isCancelled()) return
            emitter.onSuccess(deletedCards)
        } else {
            emitter.onError(IllegalStateException("Download cards for recover failed!"))
        }
    }

    private fun parseCards(file: File): List<BookContactCardDto> {
        val parser = BookCardsParser(file)
        val cards = parser.parseCards()
        return cards
    }

    /**
     * Keeps a card only when its deleted field is non-null and non-empty, copying its contact with
     * id replaced by the card hash. For example, 10 cards of which 2 have deleted set give a list
     * of 2 and log "deleted: 2 / 10".
     */
    private fun filterCards(allCards: List<BookContactCardDto>): List<ContactItem> {
        val deletedContacts = mutableListOf<ContactItem>()
        for (card in allCards) {
            val item: ContactItem? = if (card.bookCard.deleted.isNullOrEmpty()) null
            else card.bookCard.card.copy(id = card.hash)
            if (item != null) deletedContacts.add(item)
        }
        Logger.main().i(TAG, "filterCards> deleted: ${deletedContacts.size} / ${allCards.size}")
        return deletedContacts
    }

    override fun subscribe(emitter: SingleEmitter<List<ContactItem>>) {
        Logger.main().v(TAG, "Start reading deleted contacts from backend")
        this.emitter = emitter
        // Roaming is refused before the network check unless ContactManager allows roaming use.
        if (!ContactManager.allowNetworkUsageInRoaming && isInRoaming()) {
            Logger.main().w(TAG, "break. Reason: device in roaming!")
            emitter.onError(DeviceInRoamingException())
            return
        }
        if (!isNetworkConnected(ContactManager.context)) {
            Logger.main().w(TAG, "break. Reason: no connection!")
            emitter.onError(UnknownHostException())
            return
        }
        // Must be set before fetchContacts, because the download reads it; it reports interruption
        // as soon as the subscriber disposes.
        interruptedController = object : InterruptedController {
            override fun isInterrupted() = this@FetchDeletedContactsOnSubs.emitter.isDisposed()
        }
        try {
            fetchContacts()
        } catch (e: Exception) {
            Logger.main().e(TAG, "Fetch deleted contacts error", e)
            // Errors after disposal are only logged, never emitted.
            if (isCancelled()) return
            this.emitter.onError(e)
        }
    }

    companion object {
        private const val TAG = "CnFetchContacts"
    }
}
