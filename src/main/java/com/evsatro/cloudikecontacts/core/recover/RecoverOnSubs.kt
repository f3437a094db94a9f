/*
 * Restores a list of contacts into the device address book and then syncs that change to the
 * backend, emitting RecoverState progress updates as it goes. subscribe checks the write-contacts
 * permission, roaming and connectivity, then recover runs four stages in order: ADDING creates the
 * contacts locally, COLLECTING writes an update file, UPLOADING posts it for the book returned by
 * checkBook, and PROCESSING polls the update until the server finishes it. Disposal of the emitter
 * cancels the work: it is checked after each stage, during the 5 second polling wait and through
 * interruptedController. The stream completes only after the server reports the update done with
 * status 200.
 */
package com.evsatro.cloudikecontacts.core.recover

import io.reactivex.rxkotlin.plusAssign
import android.Manifest
import com.evsatro.sdk.core.network.exceptions.DeviceInRoamingException
import com.evsatro.cloudikecommon.exceptions.PermissionsNotGrantedException
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import com.evsatro.cloudikecontacts.core.repositories.BooksRepository
import com.evsatro.cloudikecontacts.core.tools.ContactsCreator
import com.evsatro.cloudikecontacts.core.tools.InterruptedController
import com.evsatro.cloudikecontacts.core.tools.ProgressObserver
import com.evsatro.cloudikecontacts.core.tools.UpdatesStorage
import com.evsatro.cloudikecontacts.core.uploader.RequestProgressBody
import com.evsatro.cloudikecontacts.rest.RestHelperKt.blockingGetUnwrap
import com.evsatro.cloudikecontacts.rest.dto.BookNewUpdate
import com.evsatro.cloudikecontacts.util.PermissionUtilKt.checkPermissions
import com.evsatro.cloudikecontacts.util.isInRoaming
import com.evsatro.cloudikecontacts.util.isNetworkConnected
import com.evsatro.cloudikelog.Logger
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.net.UnknownHostException

internal class RecoverOnSubs(private val contactList: List<ContactItem>) : ObservableOnSubscribe<RecoverProcessor.RecoverState> {
    private lateinit var emitter: ObservableEmitter<RecoverProcessor.RecoverState>

    /**
     * Holds only the creator progress subscription, cleared as soon as contact creation returns.
     */
    private val disposable = CompositeDisposable()

    private lateinit var interruptedController: InterruptedController

    /**
     * Blocks until the repository answers; the returned string is used as the book id in
     * postUpdate.
     */
    private fun checkBook(): String {
        val repo = BooksRepository()
        return blockingGetUnwrap(repo.checkBook())
    }

    private fun isCancelled(): Boolean {
        if (emitter.isDisposed()) {
            Logger.main().i(TAG, "task cancelled")
            return true
        }
        return false
    }

    /**
     * The default of -1 is sent for the UPLOADING and PROCESSING steps, which report no fraction.
     */
    private fun notifyProgress(step: RecoverProcessor.RecoverStep, progress: Float = -1f) {
        emitter.onNext(RecoverProcessor.RecoverState.Processing(step, progress))
    }

    private fun recover() {
        // Emitting 0 first gives subscribers an ADDING state before the creator reports any
        // progress.
        notifyProgress(RecoverProcessor.RecoverStep.ADDING, 0f)
        val creator = ContactsCreator(ContactManager.context, interruptedController)
        disposable.plusAssign(creator.progress.subscribeBy {
            notifyProgress(RecoverProcessor.RecoverStep.ADDING, it)
        })
        val result = creator.createContacts(contactList)
        // Cleared before any further emission so creator progress can no longer arrive after the
        // ADDING stage ends.
        disposable.clear()
        if (isCancelled()) return
        Logger.main().i(TAG, "create contacts completed, result= $result")
        if (!result) {
            emitter.onError(IllegalStateException("Create contacts failed!"))
            return
        }

        // The update is written to a prepared file and then streamed from it as the request body.
        val file = UpdatesStorage.prepareFile(UpdatesStorage.FileType.Update, "recover")
        val update = BookNewUpdate(mode = "intersect", cards = emptyList())
        update.saveUpdate(file, interruptedController) {
            notifyProgress(RecoverProcessor.RecoverStep.COLLECTING, it)
        }
        // Fails with a NullPointerException only if this literal cannot be parsed as a media type.
        val mediaType = "application/offset+octet-stream".toMediaTypeOrNull()!!
        // Progress is tracked over the whole file, from offset 0 to its current length.
        val progressObserver = ProgressObserver(0, file.length(), TAG)
        val body = RequestProgressBody(mediaType, file, 0, progressObserver)

        val bookId = checkBook()
        if (isCancelled()) return

        // The post blocks the thread; an HTTP or network failure is thrown and handled by the
        // catch in subscribe.
        notifyProgress(RecoverProcessor.RecoverStep.UPLOADING)
        val resp = blockingGetUnwrap(ContactManager.evsatroService.postUpdate(
            ContactManager.token,
            ContactManager.userProfileId,
            bookId,
            body
        ))
        val updateId = resp.updateId
        Logger.main().i(TAG, "sendUpdate> success. UpdateId= $updateId")
        if (isCancelled()) return

        notifyProgress(RecoverProcessor.RecoverStep.PROCESSING)
        Logger.main().i(TAG, "waitForApplyUpdate> id= $updateId")
        // A false result also comes from cancellation, so the isCancelled check must come before
        // treating it as a server error.
        val resultOk = waitForApplyUpdate(updateId)
        if (isCancelled()) return
        if (!resultOk) {
            emitter.onError(IllegalStateException("Update error"))
            return
        }
        Logger.main().i(TAG, "waitForApplyUpdate> success")

        Logger.main().v(TAG, "Recovering contacts finished")
        // Runs only after the server confirmed the update, handing the "recover" files to
        // UpdatesStorage.
        UpdatesStorage.dirToStory("recover")

        emitter.onComplete()
    }

    // return False if cancelled
    private fun waitForApplyUpdate(updateId: String): Boolean {
        // Polls with no attempt limit: every round waits about 5 seconds, fetches the update state
        // and ends only when it is done or the subscriber has disposed. Done with status 200
        // returns true; done with any other status returns false.
        while (true) {
            if (waitForSeconds(5)) return false
            val resp = blockingGetUnwrap(ContactManager.evsatroService.getUpdate(
                ContactManager.token,
                ContactManager.userProfileId,
                BooksRepository.currentBookId,
                updateId
            ))
            Logger.main().i(TAG, "waitForApplyUpdate> state= ${resp.state}, status= ${resp.result.status}")
            val done = resp.isDone
            val success = resp.isDone && resp.result.status == 200
            if (isCancelled()) return false
            if (done) return success
        }
    }

    // return true if cancelled
    private fun waitForSeconds(sec: Long): Boolean {
        // The range is inclusive, so sec 5 gives 501 sleeps of 10 ms, about 5 seconds, while
        // disposal is noticed within about 10 ms.
        for (i in 0..sec*100) {
            Thread.sleep(10)
            if (emitter.isDisposed()) {
                Logger.main().v(TAG, "Cancel detected while sleeping for delay")
                return true
            }
        }
        return false
    }

    override fun subscribe(emitter: ObservableEmitter<RecoverProcessor.RecoverState>) {
        Logger.main().v(TAG, "Starting recover contacts: ${contactList.size}")
        this.emitter = emitter
        // Permission is checked first, since creating contacts needs WRITE_CONTACTS before any
        // network work starts.
        if (!checkPermissions(ContactManager.context, PERMISSIONS)) {
            Logger.main().w(TAG, "Permission denied, finished: $PERMISSIONS")
            emitter.onError(PermissionsNotGrantedException(PERMISSIONS, "Permission denied"))
            return
        }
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
        // Created only after all checks pass and before recover, which passes it to
        // ContactsCreator and saveUpdate.
        interruptedController = object : InterruptedController {
            override fun isInterrupted() = this@RecoverOnSubs.emitter.isDisposed()
        }
        try {
            recover()
        } catch (e: Exception) {
            Logger.main().e(TAG, "Recover error", e)
            // If the subscriber is already gone, the error is only logged and not emitted.
            if (isCancelled()) return
            this.emitter.onError(e)
        }
    }

    companion object {
        private const val TAG = "CnRecoverOnSubs"

        internal val PERMISSIONS = listOf(Manifest.permission.WRITE_CONTACTS)
    }
}
