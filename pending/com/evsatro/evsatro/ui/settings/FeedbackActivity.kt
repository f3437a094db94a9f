/*
 * Collects an email address and a feedback message from a form, checks them, and sends them
 * through the app's API in a coroutine tied to this activity's lifecycle. A tap on the send button
 * hides old errors and runs validateFeedback. Only when that passes does sendFeedback run: it
 * shows a progress dialog and calls the API inside withContext. If the reply names an upload
 * location, it archives, uploads and then deletes the local log files. After the block returns, it
 * dismisses the dialog and either shows a success toast and closes, or shows an error toast.
 */
package com.evsatro.evsatro.ui.settings

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.evsatro.evsatro.BaseActivity
import com.evsatro.evsatro.ResourceIds.ButtonIds
import com.evsatro.evsatro.tool.ActivityUtils
import com.evsatro.evsatro.tool.AppInitializer
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.Logger
import com.evsatro.evsatro.tool.NetworkException
import com.evsatro.evsatro.ui.DialogUtils
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.evsatro.ui.view.FontButton
import com.evsatro.evsatro.ui.view.FontEditText
import com.evsatro.evsatro.work.AppComponents
import com.evsatro.vodafone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        setToolbarTitle(getString(R.string.settings__feedback__title))
        findViewById<FontButton>(ButtonIds.bt_send).setOnClickListener {
            // If the view is not found, toString on the null text gives the four-character string
            // "null" rather than an empty string.
            val message = findViewById<FontEditText>(ButtonIds.message)?.text.toString()
            val email = findViewById<FontEditText>(ButtonIds.email)?.text.toString()
            // Hides the email and message errors left over from an earlier tap before this attempt
            // is validated.
            findViewById<LinearLayout>(ButtonIds.error_email)?.let { ViewUtils.setVisible(it, false) }
            findViewById<LinearLayout>(ButtonIds.error_message)?.let { ViewUtils.setVisible(it, false) }
            if (validateFeedback(email, message)) {
                sendFeedback(email, message)
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so at most one error group is shown. With
     * a bad email and an empty message, only the email error appears.
     */
    private fun validateFeedback(email: String, message: String): Boolean {
        return when {
            !AppInitializer.isValidEmail(email) -> {
                findViewById<LinearLayout>(ButtonIds.error_email)?.let {
                    ViewUtils.setVisible(it, true)
                }
                false
            }

            // isEmpty only rejects zero length, so a message of spaces passes.
            message.isEmpty() -> {
                findViewById<LinearLayout>(ButtonIds.error_message)?.let {
                    ViewUtils.setVisible(it, true)
                }
                false
            }

            else -> true
        }
    }

    private fun sendFeedback(email: String, message: String) {
        val dialog = DialogUtils.showProgressDialog(this,
                getString(R.string.common__progress__pleaseWait))
        // These are written inside the withContext block and read after it. withContext suspends
        // the coroutine until the block ends, so the reads see the final values.
        var error: String? = null
        var success = false
        lifecycleScope.launch {
            var url: String? = null
            withContext(Dispatchers.c()) {
                try {
                    val jsonObject = AppComponents.getApi().sendFeedback(email, message)
                    // A null reply or a reply without this key leaves url null, so no logs are
                    // uploaded.
                    if (jsonObject?.has("url_upload_logs") == true)
                        url = jsonObject.optString("url_upload_logs")

                    // Attach the log files when the server returned an upload location
                    url?.let { urlUploadLogs ->
                        val files = Logger.getLogFiles()
                        if (files != null && files.isNotEmpty()) {
                            val fileName = urlUploadLogs.substringAfterLast('/')
                            Logger.createLogArchive(fileName)?.let {
                                AppComponents.getApi().uploadFile(urlUploadLogs, it)
                                // Runs only if uploadFile returned without throwing. If it throws,
                                // the catch keeps the log files and success stays false.
                                Logger.deleteLogFiles()
                            }
                        }
                    }
                    // Set only after the optional upload, so a failed upload is reported as
                    // failure even though sendFeedback already returned.
                    success = true
                } catch (e: NetworkException) {
                    e.printStackTrace()
                    error = getString(R.string.common__error__noInternetConnection)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            dialog?.dismiss()
            if (success) {
                AppUtils.showToast(R.string.settings__feedback__sendSuccessMessage)
                finish()
            } else {
                AppUtils.showToastMessage(error)
            }
        }

    }

    /**
     * Hides the soft keyboard whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        ActivityUtils.hideKeyboard(this)
    }
}
