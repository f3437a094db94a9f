/*
 * Runs one contacts backup when an Observable built on it is subscribed, emitting progress states
 * and then completing or failing. subscribe checks the contacts permission, the roaming policy and
 * connectivity in that order, ending with onError on the first that fails. It then stores the
 * emitter and builds an InterruptedController tied to the emitter's disposal. backup writes an
 * update file during the COLLECTING step, resolves the book id and uploads the file during the
 * UPLOADING step, then records backup dates and schedules the next backup. Disposal of the emitter
 * is polled between steps, so a cancelled run returns without emitting anything further.
 */
package com.evsatro.cloudikecontacts.core.backup

import android.Manifest
import com.evsatro.sdk.core.network.exceptions.DeviceInRoamingException
import com.evsatro.cloudikecommon.exceptions.PermissionsNotGrantedException
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.repositories.BooksRepository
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
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.net.UnknownHostException
import okhttp3.MediaType.Companion.toMediaTypeOrNull

internal class BackupOnSubs : ObservableOnSubscribe<BackupProcessor.BackupState> {

    /**
     * Assigned at the start of subscribe, and every helper reads it, so no helper may run before
     * subscribe assigns it.
     */
    private lateinit var emitter: ObservableEmitter<BackupProcessor.BackupState>
    /**
     * Assigned only after all pre-checks pass, and backup reads it, so backup must not run before
     * this assignment.
     */
    private lateinit var interruptedController: InterruptedController


    private fun backup() {
        notifyProgress(BackupProcessor.BackupStep.COLLECTING, 0f)
        val file = UpdatesStorage.prepareFile(UpdatesStorage.FileType.Update, "backup")
        // Each progress value reported while the file is written is forwarded as a COLLECTING
        // state. The controller handed to saveUpdate reports true once the emitter is disposed.
        BookNewUpdate(mode = "intersect", cards = emptyList()).saveUpdate(file, interruptedController) { progress ->
            notifyProgress(BackupProcessor.BackupStep.COLLECTING, progress)
        }

        // If the subscriber disposed during saving, the book lookup and the upload are skipped.
        if (isCancelled()) return

        val bookId = checkBook()
        if (isCancelled()) return
        val type = "application/offset+octet-stream".toMediaTypeOrNull()!!
        val requestBody =
            RequestProgressBody(type, file, 0, ProgressObserver(0, file.length(), TAG))
        // Relies on the default progress of -1, so the UPLOADING state carries no fraction.
        notifyProgress(BackupProcessor.BackupStep.UPLOADING)
        // Blocks the subscribing thread until the server answers; a failure throws, and the catch
        // in subscribe handles it.
        val sentUpdatesResp = blockingGetUnwrap(ContactManager.evsatroService.postUpdate(
            ContactManager.token, ContactManager.userProfileId, bookId, requestBody
        ))
        Logger.main().i(TAG, "sendUpdate> success. UpdateId= ${sentUpdatesResp.updateId}")
        ContactManager.prefs.lastBackupLocalDate = System.currentTimeMillis()
        // Completion is signalled before the file move, the start-date write and the scheduling of
        // the next backup.
        emitter.onComplete()
        UpdatesStorage.dirToStory("backup")
        ContactManager.prefs.lastBackupStartDate = System.currentTimeMillis()
        ContactManager.plannedBackupProcessor.scheduleNextBackup()
    }

    private fun checkBook(): String {
        return blockingGetUnwrap(BooksRepository().checkBook())
    }

    /**
     * Disposal of the emitter is the only cancellation signal, and it happens when BackupProcessor
     * disposes its subscription.
     */
    private fun isCancelled(): Boolean {
        if (emitter.isDisposed) {
            Logger.main().i(TAG, "task cancelled")
            return true
        }
        return false
    }


    /**
     * The progress of -1 marks a step that has no measurable fraction.
     */
    private fun notifyProgress(backupStep: BackupProcessor.BackupStep, progress: Float = -1f) {
        emitter.onNext(BackupProcessor.BackupState.Processing(backupStep, progress))
    }

    override fun subscribe(e: ObservableEmitter<BackupProcessor.BackupState>) {
        Logger.main().v(TAG, "Starting backup contacts")
        this.emitter = e
        // Each failed pre-check ends the stream with onError and returns before the interruption
        // controller is created.
        if (!checkPermissions(ContactManager.context, PERMISSIONS)) {
            Logger.main().w(TAG, "Permission denied, finished: $PERMISSIONS")
            this.emitter.onError(PermissionsNotGrantedException(PERMISSIONS, "Permission denied"))
            return
        }
        // Roaming blocks the backup only when ContactManager disallows network use in roaming.
        if (!ContactManager.allowNetworkUsageInRoaming && isInRoaming()) {
            Logger.main().w(TAG, "break. Reason: device in roaming!")
            this.emitter.onError(DeviceInRoamingException())
            return
        }
        if (!isNetworkConnected(ContactManager.context)) {
            Logger.main().w(TAG, "break. Reason: no connection!")
            // Lack of connectivity is reported as UnknownHostException, the same type
            // refreshLastBackupDate uses.
            this.emitter.onError(UnknownHostException())
            return
        }

        interruptedController = object : InterruptedController {
            override fun isInterrupted(): Boolean = this@BackupOnSubs.emitter.isDisposed
        }
        try {
            backup()
        } catch (e: Exception) {
            Logger.main().e(TAG, "Backup error", e)
            // An exception that arrives after disposal is only logged, because the subscriber is
            // already gone.
            if (isCancelled()) return
            this.emitter.onError(e)
        }
    }

    companion object {
        private const val TAG = "CnBackupOnSubs"

        /**
         * Checked in subscribe; only read access to contacts is required.
         */
        internal val PERMISSIONS = listOf(
            Manifest.permission.READ_CONTACTS,
        )
    }
}
