/*
 * Restores contacts on the device from the given backend books and reports progress as a stream of
 * RestoreState values. subscribe checks the permission, roaming and connectivity, then ties
 * interruptedController to disposal of the emitter and runs restore. restore builds a "union"
 * update listing the books, writes it to a file and uploads it. It polls until the server has
 * applied the update, then downloads the resulting card data and parses it in chunks. Cards are
 * filtered and written through ContactsCreator. Between steps, disposal of the emitter stops the
 * work without emitting an error.
 */
package com.evsatro.cloudikecontacts.core.restore

import android.Manifest
import com.evsatro.sdk.core.network.exceptions.DeviceInRoamingException
import com.evsatro.cloudikecommon.exceptions.PermissionsNotGrantedException
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.data.dto.BookItem
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import com.evsatro.cloudikecontacts.core.data.internaldto.BookContactCardDto
import com.evsatro.cloudikecontacts.core.repositories.BooksRepository
import com.evsatro.cloudikecontacts.core.tools.ContactParserOnSub
import com.evsatro.cloudikecontacts.core.tools.ContactsCreator
import com.evsatro.cloudikecontacts.core.tools.DateTools
import com.evsatro.cloudikecontacts.core.tools.InternalDownloader
import com.evsatro.cloudikecontacts.core.tools.InterruptedController
import com.evsatro.cloudikecontacts.core.tools.ProgressObserver
import com.evsatro.cloudikecontacts.core.tools.UpdatesStorage
import com.evsatro.cloudikecontacts.core.uploader.RequestProgressBody
import com.evsatro.cloudikecontacts.rest.RestHelperKt.blockingGetUnwrap
import com.evsatro.cloudikecontacts.rest.dto.BookNewUpdate
import com.evsatro.cloudikecontacts.rest.dto.BookUpdateResp
import com.evsatro.cloudikecontacts.core.restore.RestoreOnSubsKt.shortDescription
import com.evsatro.cloudikecontacts.util.PermissionUtilKt.checkPermissions
import com.evsatro.cloudikecontacts.util.isInRoaming
import com.evsatro.cloudikecontacts.util.isNetworkConnected
import com.evsatro.cloudikelog.Logger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.net.UnknownHostException
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class RestoreOnSubs(
    private val bookList: List<BookItem>
) : ObservableOnSubscribe<RestoreProcessor.RestoreState> {

    companion object {
        private const val TAG = "CnRestoreOnSubs"

        /**
         * Checked before any work and passed along in PermissionsNotGrantedException when missing.
         */
        internal val PERMISSIONS = listOf(Manifest.permission.WRITE_CONTACTS)
    }

    /**
     * Set at the start of subscribe; every helper reads it, so none may run before subscribe.
     */
    private lateinit var emitter: ObservableEmitter<RestoreProcessor.RestoreState>
    /**
     * Holds the subscriptions to creator progress and the card parser; restore clears it at its
     * end.
     */
    private val disposable = CompositeDisposable()
    private lateinit var interruptedController: InterruptedController

    private fun isCancelled(): Boolean {
        if (emitter.isDisposed) {
            Logger.main().i(TAG, "task cancelled")
            return true
        }
        return false
    }

    /**
     * Steps with no measurable fraction (UPLOADING, PROCESSING, DOWNLOADING) send the default -1f.
     */
    private fun notifyProgress(step: RestoreProcessor.RestoreStep, progress: Float = -1f) {
        emitter.onNext(RestoreProcessor.RestoreState.Processing(step, progress))
    }

    private fun restore() {
        notifyProgress(RestoreProcessor.RestoreStep.COLLECTING, 0f)

        // Carries no cards, only the self links of the chosen books; books without links are
        // dropped by mapNotNull.
        val updReq = BookNewUpdate(
            mode = "union",
            cards = emptyList(),
            books = bookList.mapNotNull { it.links?.self }
        )
        val updateFile = UpdatesStorage.prepareFile(UpdatesStorage.FileType.Update, "restore")
        // Writing the file is reported as COLLECTING progress and can be stopped through
        // interruptedController.
        updReq.saveUpdate(updateFile, interruptedController) { progress ->
            notifyProgress(RestoreProcessor.RestoreStep.COLLECTING, progress)
        }
        // The body streams the whole file from offset 0, and ProgressObserver tracks 0..file
        // length.
        val requestBody = RequestProgressBody(
            "application/offset+octet-stream".toMediaTypeOrNull()!!,
            updateFile,
            0, ProgressObserver(0, updateFile.length(), TAG)
        )
        if (isCancelled()) return

        // Blocks until the backend returns the id of the book the update is posted to.
        val currentBookId = checkBook()
        if (isCancelled()) return

        notifyProgress(RestoreProcessor.RestoreStep.UPLOADING)
        val updateResponse = blockingGetUnwrap(ContactManager.evsatroService.postUpdate(
            ContactManager.token,
            ContactManager.userProfileId, currentBookId, requestBody
        ))
        val updateId = updateResponse.updateId
        Logger.main().i(TAG, "sendUpdate> success. UpdateId= $updateId")
        if (isCancelled()) return

        notifyProgress(RestoreProcessor.RestoreStep.PROCESSING)
        Logger.main().i(TAG, "waitForApplyUpdate> id= $updateId")

        // Returns false both on a failed update and on cancellation; the cancel check that follows
        // keeps a cancelled run from being reported as "Update error".
        val success = waitForApplyUpdate(updateId)
        if (isCancelled()) return

        if (!success) {
            emitter.onError(IllegalStateException("Update error"))
            return
        }
        Logger.main().i(TAG, "waitForApplyUpdate> success")

        notifyProgress(RestoreProcessor.RestoreStep.DOWNLOADING)
        // Reads the book by BooksRepository.currentBookId, the same id used while polling.
        val bookDto = blockingGetUnwrap(BooksRepository().getBook(BooksRepository.currentBookId))

        // Falls back to 0 when cardsUpdatedAt cannot be converted to millis.
        ContactManager.prefs.lastBackupRemoteDate = DateTools.bookDateToMillis(bookDto.cardsUpdatedAt) ?: 0L
        val downloadUrl = bookDto.links?.data?.href
        if (downloadUrl.isNullOrEmpty()) {
            emitter.onError(IllegalStateException("Cards data not found!"))
        } else {
            val contactsFile = UpdatesStorage.prepareFile(UpdatesStorage.FileType.Download, "restore")
            val downloadRes = InternalDownloader(
                downloadUrl,
                contactsFile.path,
                interruptedController
            ).download()
            if (isCancelled()) return

            if (!downloadRes) {
                emitter.onError(IllegalStateException("Download cards for restore failed!"))
                return
            } else Logger.main().i(TAG, "downloadCards> success")

            // Deleted cards are included because skipped cards also advance the count. With 80
            // cards and 20 deleted, the total is 100, and 25 increments report 0.25.
            val totalContacts = bookDto.cardsCount + bookDto.deletedCardsCount
            var processedSize = 0f
            var notifiedProgress = 0f

            val contactCreator =
                ContactsCreator(ContactManager.context, interruptedController).apply {
                    // Each progress event from the creator adds one processed card.
                    progress.subscribeBy(
                        onNext = {
                            processedSize += 1f
                            notifiedProgress = processedSize / totalContacts
                            notifyProgress(
                                RestoreProcessor.RestoreStep.ADDING,
                                notifiedProgress
                            )
                        }
                    ).addTo(disposable)
                }
            notifyProgress(RestoreProcessor.RestoreStep.ADDING, 0f)

            // Subscribed with no scheduler, so the parser subscription starts on this thread
            // before the cleanup lines below.
            Observable.create(ContactParserOnSub(contactsFile))
                .subscribeBy(
                    onNext = { bookCards ->
                        val mappedCards = bookCards.filterCardsForRestore(updateResponse) {
                            notifiedProgress = ++processedSize / totalContacts
                            notifyProgress(
                                RestoreProcessor.RestoreStep.ADDING,
                                notifiedProgress
                            )
                        }
                        if (!isCancelled()) contactCreator.createContacts(mappedCards)
                    },
                    onError = {
                        emitter.onError(it)
                        Logger.main().e("BookNewUpdate", "The process of fetching the contact failed", it)
                    },
                    onComplete = {
                        emitter.onComplete()
                        notifyProgress(RestoreProcessor.RestoreStep.ADDING, 1f)
                        Logger.main().v("BookNewUpdate", "Contact fetch process completed")
                    }
                ).addTo(disposable)
            UpdatesStorage.dirToStory("restore")
            // Disposes the creator progress and parser subscriptions.
            disposable.clear()
        }
    }

    /**
     * Blocks on the repository call; the returned string is used as the book id for postUpdate.
     */
    private fun checkBook(): String {
        val currentBook = blockingGetUnwrap(BooksRepository().checkBook())
        return currentBook
    }

    /**
     * Polls the update roughly every 5 seconds until the server reports it done. The result is
     * true only when it is done with status 200. It returns false at once if the task is cancelled
     * while waiting or after a poll.
     */
    private fun waitForApplyUpdate(id: String): Boolean {
        var done: Boolean
        var res: Boolean
        do {
            val cancelled = waitForSeconds(5)
            if (cancelled) return false
            val updateResult = blockingGetUnwrap(ContactManager.evsatroService.getUpdate(
                ContactManager.token,
                ContactManager.userProfileId,
                BooksRepository.currentBookId,
                id
            ))
            Logger.main().i(TAG, "waitForApplyUpdate> state= ${updateResult.state}, status= ${updateResult.result.status}")
            done = updateResult.isDone
            res = done && (updateResult.result.status == 200)
            if (isCancelled()) return false
        } while (!done)
        return res
    }

    // Sleeps in 10 ms steps; returns true if the task was cancelled while waiting
    private fun waitForSeconds(seconds: Long): Boolean {
        // The range is inclusive, so 5 seconds gives 501 sleeps of 10 ms, about 5.01 s.
        for (step in 0..seconds * 100) {
            Thread.sleep(10)
            if (emitter.isDisposed) {
                Logger.main().v(TAG, "Cancel detected while sleeping for delay")
                return true
            }
        }
        return false
    }

    /**
     * Sorts the parsed cards into three cases. A card with a non-empty deleted field is skipped. A
     * card whose updated value equals the update's createdAt is skipped, and the log calls it
     * existing. Every other card is returned with its id replaced by the card hash. Each skipped
     * card calls processCard once, so progress still counts it.
     */
    private fun List<BookContactCardDto>.filterCardsForRestore(
        resp: BookUpdateResp,
        processCard: () -> Unit
    ): List<ContactItem> {

        Logger.main().d(TAG, "filterCards> update created: ${resp.createdAt}")

        val retList = mapNotNull {
            when {
                !it.bookCard.deleted.isNullOrEmpty() -> {
                    processCard()
                    Logger.main().d(TAG, "filterCards> skip: deleted. Hash: ${it.hash}. Card: ${shortDescription(it.bookCard.card)}")
                    null
                }
                it.bookCard.updated == resp.createdAt -> {
                    processCard()
                    Logger.main().d(TAG, "filterCards> skip: exist. Hash: ${it.hash}. Card: ${shortDescription(it.bookCard.card)}")
                    null
                }
                else -> {
                    Logger.main().d(TAG, "filterCards> needRestore. Hash: ${it.hash}. Card: ${shortDescription(it.bookCard.card)}")
                    it.bookCard.card.copy(id = it.hash)
                }
            }
        }
        Logger.main().i(TAG, "filterCards> need restore: ${retList.size} / ${size}")
        return retList
    }

    override fun subscribe(emitter: ObservableEmitter<RestoreProcessor.RestoreState>) {
        Logger.main().v(TAG, "Starting restore from books: $bookList")
        this.emitter = emitter

        // The checks run in order (permission, then roaming only when roaming use is disallowed,
        // then connectivity), and each one emits its own error type and stops.
        if (!checkPermissions(ContactManager.context, PERMISSIONS)) {
            Logger.main().w(TAG, "Permission denied, finished: $PERMISSIONS")
            this.emitter.onError(PermissionsNotGrantedException(PERMISSIONS, "Permission denied"))
            return
        }
        if (!ContactManager.allowNetworkUsageInRoaming && isInRoaming()) {
            Logger.main().w(TAG, "break. Reason: device in roaming!")
            this.emitter.onError(DeviceInRoamingException())
            return
        }
        if (!isNetworkConnected(ContactManager.context)) {
            Logger.main().w(TAG, "break. Reason: no connection!")
            this.emitter.onError(UnknownHostException())
            return
        }

        // Reports interruption exactly when the subscriber has disposed, and is passed to the file
        // writer, downloader and contact creator.
        interruptedController = object : InterruptedController {
            override fun isInterrupted(): Boolean = this@RestoreOnSubs.emitter.isDisposed
        }

        try {
            restore()
        } catch (e: Throwable) {
            Logger.main().e(TAG, "Restore error", e)
            // Errors thrown after the subscriber has disposed are only logged, not emitted.
            if (isCancelled()) return
            this.emitter.onError(e)
        }
    }
}
