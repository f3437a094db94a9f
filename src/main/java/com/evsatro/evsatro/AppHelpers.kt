/*
 * Gives shared access to the App singleton's managers, selection maps and audio player state, and
 * handles language selection and failure reporting. applyLanguage is the main path. It can first
 * send the language to the server for a logged-in profile, then store it locally and call the
 * callback on the main thread. Any failure goes to onOperationFailed, which reports it from a
 * coroutine on the main thread.
 */
package com.evsatro.evsatro

import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.files.audio.AudioPlayerUiState
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.documentwallet.DocumentWalletManager
import com.evsatro.sdk.files.FilesManager
import com.evsatro.sdk.photos.PhotoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppHelpers {
    val photoManager: PhotoManager
        get() = App.photoManager

    val filesManager: FilesManager
        get() = App.filesManager

    val documentWalletManager: DocumentWalletManager
        get() = App.documentWalletManager

    /** The photos selected for an operation (cleared on entering another tab). */
    val errorsMap
        get() = App.photoSelectionMap

    /** The files selected for an operation (kept while on the Files tab or playing audio). */
    val operationsMap
        get() = App.fileSelectionMap

    @JvmName("getAppInstance")
    fun getApp(): App = App.instance

    fun setAudioPlayerState(state: AudioPlayerUiState) {
        App.setAudioPlayerState(state)
    }

    fun collapseAudioPlayer() {
        // Only a FULL player is collapsed; any other state is left as it is.
        val state = App.audioPlayerState
        if (state.value == AudioPlayerUiState.FULL) App.setAudioPlayerState(AudioPlayerUiState.COLLAPSED)
    }

    fun getCurrentLanguage(): String {
        var language = AppUtils.getLocale().language
        // Java's Locale still reports Indonesian by the legacy code "in", so it is mapped to "id"
        // to match the language array.
        if (language == "in") language = "id"

        val languages = getApp().resources.getStringArray(R.array.languages)
        // An unsupported language falls back to the first entry of R.array.languages. For example,
        // "xx" returns languages[0].
        return if (languages.contains(language)) language else languages[0]
    }

    fun onOperationFailed(
        error: Throwable? = null,
        tag: String? = null,
        message: String? = null,
        silent: Boolean = false,
    ) {
        // Runs on GlobalScope, so the report is not cancelled when the caller's screen goes away.
        GlobalScope.launch(Dispatchers.Main) {
            // A null tag is passed as an empty string.
            error.reportOperationFailedAsync(silent, message, tag ?: "")
        }
    }

    // Sends the language to the server when requested, then stores it locally.
    suspend fun applyLanguage(
        language: String,
        needNotification: Boolean,
        needSynchronization: Boolean,
        onComplete: (() -> Unit)?
    ) {
        try {
            // The server steps run only when a profile user id is stored; otherwise only the local
            // language is updated.
            Prefs2.getProfileUserId()?.let { userId ->
                if (!needSynchronization && needNotification) {
                    withContext(Dispatchers.Main) {}
                }
                if (needNotification) {
                    // If no auth token is stored, the !! throws here and the catch block reports
                    // the failure.
                    RestApiProvider.getRestApi().changeProfile(Prefs2.getAuthToken()!!, language)
                }
                if (!needSynchronization) {
                    withContext(Dispatchers.Main) {}
                }
            }
            // onComplete runs only when the stored language actually changes, so re-applying the
            // current language calls nothing.
            if (Prefs2.getLanguage() != language) {
                Prefs2.setLanguage(language)
                withContext(Dispatchers.Main) {
                    onComplete?.invoke()
                }
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                // The failure is reported silently when synchronization was requested.
                onOperationFailed(e, silent = needSynchronization)
            }
        }
    }

    /**
     * Same as applyLanguage, but without a completion callback.
     */
    suspend fun applyLanguageAsync(
        language: String,
        needNotification: Boolean,
        needSynchronization: Boolean
    ): Unit = applyLanguage(language, needNotification, needSynchronization, null)

    /** The running application. */
    @JvmStatic
    val app: App
        get() = App.instance
}
