/*
 * Top-level helpers that tie UI work to coroutines. checkForUpdate runs an update check in an
 * activity's lifecycle scope. It then either replaces the task with a blocking screen or shows a
 * dismissible dialog that can send the user to the store. startApplication forwards every media
 * controller state from the App to the host for as long as the host's scope lives, and
 * textChangesAsFlow exposes an EditText's edits as a flow of strings.
 */
package com.evsatro.evsatro.ui.utils

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.UpdateManager
import com.evsatro.evsatro.ui.ActivityBase
import com.evsatro.evsatro.ui.UpdateHardBlockActivity
import com.evsatro.evsatro.ui.DialogHelper.showCustomDialog
import com.evsatro.evsatro.work.Prefs
import host.AppHost
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

@ExperimentalCoroutinesApi
fun checkForUpdate(activity: ActivityBase) {
    // Launched in lifecycleScope, so the check is cancelled when the activity is destroyed.
    activity.lifecycleScope.launch {
        UpdateManager.checkForUpdate({
            // finishAffinity closes this activity and every one below it in the same task, so back
            // cannot return past the blocking screen. overridePendingTransition(0, 0) skips the
            // transition animation.
            activity.startActivity(Intent(activity, UpdateHardBlockActivity::class.java))
            activity.finishAffinity()
            activity.overridePendingTransition(0, 0)
        }, softUpdate@{
            // Inflated with no parent, so the layout params attributes of the root are not
            // applied.
            val dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_soft_new_version, null, false)
            // Looks up every required child view; the first one missing is reported by its resource name
            var missingId = 2131363530
            val dialogRateUsClose = ViewBindings.findChildViewById(dialogView, 2131363530) as AppCompatImageView?
            if (dialogRateUsClose != null) {
                missingId = 2131363531
                // This view is only checked for presence and is not used after the lookup.
                if (ViewBindings.findChildViewById(dialogView, 2131363531) as AppCompatImageView? != null) {
                    missingId = 2131363533
                    val dialogRateUsCancel = ViewBindings.findChildViewById(dialogView, 2131363533) as AppCompatButton?
                    if (dialogRateUsCancel != null) {
                        missingId = 2131363535
                        val dialogRateUsOK = ViewBindings.findChildViewById(dialogView, 2131363535) as AppCompatButton?
                        if (dialogRateUsOK != null) {
                            missingId = 2131363536
                            val versionTitle = ViewBindings.findChildViewById(dialogView, 2131363536) as AppCompatTextView?
                            if (versionTitle != null) {
                                // The root must be a ConstraintLayout because showCustomDialog
                                // takes one; any other root type throws ClassCastException.
                                val layout = dialogView as ConstraintLayout
                                val dialog = showCustomDialog(activity, layout, null, 0, 0)
                                versionTitle.text = activity.getString(R.string.update_version_alert_title, Prefs.getActualVersion())

                                dialogRateUsOK.setOnClickListener { activity.goToStore() }
                                // dialog may be null, in which case the cancel and close buttons
                                // do nothing.
                                dialogRateUsCancel.setOnClickListener { dialog?.dismiss() }
                                dialogRateUsClose.setOnClickListener { dialog?.dismiss() }
                                // Leaves the soft-update callback, so the throw below is reached
                                // only when a view was missing.
                                return@softUpdate
                            }
                        }
                    }
                }
            }
            val resourceName = dialogView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        })
    }
}

@ExperimentalCoroutinesApi
fun startApplication(appHost: AppHost) {
    appHost.lifecycleScope.launch {
        val app = App.instance
        // collect suspends for as long as the scope lives, calling the host with each emitted
        // state.
        app.mediaControllerStateReadOnly.collect { mediaPlayer ->
            appHost.onMediaControllerStateChanged(mediaPlayer)
        }
    }
}

@ExperimentalCoroutinesApi
fun EditText.textChangesAsFlow(): Flow<String> = callbackFlow {
    val listener = addTextChangedListener {
        // Edits that arrive after the collector has gone are ignored.
        if (isClosedForSend) return@addTextChangedListener
        // trySend does not suspend the UI thread; a value the channel cannot take is dropped and
        // the result is ignored.
        trySend(it.toString())
    }
    // Keeps the flow open until the collector cancels, then removes the listener so the EditText
    // stops holding it.
    awaitClose { removeTextChangedListener(listener) }
}
