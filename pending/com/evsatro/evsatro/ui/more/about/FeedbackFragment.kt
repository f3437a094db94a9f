/*
 * Collects an email address and a message, keeps the toolbar send button enabled only while both
 * are valid, and submits them to the server. Focus listeners animate each field's underline and
 * toggle its title, while text listeners update two validity flags that updateSendButtonState
 * combines. On send, the network work runs on the IO dispatcher. If the response carries
 * url_upload_logs, the local log files are uploaded to that URL and then deleted. The user then
 * sees a success dialog and returns to the previous screen, or sees an error dialog on failure.
 */
package com.evsatro.evsatro.ui.more.about

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.tool.FileUtils
import com.evsatro.evsatro.tool.KeyboardUtils
import com.evsatro.evsatro.tool.NetworkException
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.MessageDialogs
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.evsatro.work.ApiClient
import com.evsatro.vodafone.R
import kotlinx.android.synthetic.main.fragment_feedback.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackFragment : BaseFragment() {

    override val showBottomNavigation: Boolean = false

    private var sendButton: View? = null

    /**
     * Both flags start false, so the send button stays disabled until each field has received
     * valid text.
     */
    private var emailValid = false
    private var messageValid = false

    override val toolbarLayoutId: Int get() = R.layout.toolbar_title_back_send

    override val layoutId: Int get() = R.layout.fragment_feedback

    override fun setupToolbar(toolbar: Toolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.settings__sendFeedback)
        toolbar.findViewById<View>(R.id.toolbar_back)?.setOnClickListener {
            findNavController().navigateUp()
        }
        // Kept in a field so the text listeners can enable or disable it later through
        // updateSendButtonState.
        sendButton = toolbar.findViewById(R.id.toolbar_send)
        sendButton?.setOnClickListener {
            KeyboardUtils.hideKeyboard(requireActivity())
            val message: String = feedback_message?.text.toString()
            val email: String = feedback_email?.text.toString()
            // Sending only starts when ViewUtils.checkConnection passes; otherwise nothing is sent
            // and no progress is shown.
            if (ViewUtils.checkConnection(this)) {
                sendFeedback(email, message)
            }
        }
        updateSendButtonState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator runs 0 to 1 when the field gains focus and 1 to 0 when it loses focus,
        // scaling the underline horizontally over 250 ms.
        feedback_email.setOnFocusChangeListener { _, hasFocus ->
            val valueAnimator =
                ValueAnimator.ofFloat(if (hasFocus) 0f else 1f, if (hasFocus) 1f else 0f)
            valueAnimator.addUpdateListener {
                email_underline?.scaleX = it.animatedValue as Float
            }
            feedback_email_title.visibility = if (hasFocus) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            valueAnimator.duration = 250
            valueAnimator.start()
        }
        feedback_message.setOnFocusChangeListener { _, hasFocus ->
            val valueAnimator =
                ValueAnimator.ofFloat(if (hasFocus) 0f else 1f, if (hasFocus) 1f else 0f)
            valueAnimator.addUpdateListener {
                message_underline?.scaleX = it.animatedValue as Float
            }
            feedback_message_title.visibility = if (hasFocus) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            valueAnimator.duration = 250
            valueAnimator.start()
        }

        // EMAIL EditText
        ViewUtils.addTextChangedListener(feedback_email) {
            emailValid = ViewUtils.isEmailValid(it)
            updateSendButtonState()
        }
        // MESSAGE EditText
        ViewUtils.addTextChangedListener(feedback_message) {
            // A message needs at least 4 characters, so "abc" is rejected and "abcd" is accepted.
            messageValid = it.length > 3
            updateSendButtonState()
        }
    }

    private fun updateSendButtonState() {
        sendButton?.isEnabled = emailValid && messageValid
    }

    private fun sendFeedback(email: String, message: String) {
        showProgress(R.string.common__progress__pleaseWait)
        lifecycleScope.launch {
            try {
                // The network calls and file access run off the main thread, and the coroutine
                // suspends until they finish.
                withContext(Dispatchers.IO) {
                    var urlUploadLogs: String? = null
                    var jsonObject = ApiClient.getInstance().sendFeedback(email, message)
                    jsonObject?.let {
                        if (it.has("url_upload_logs")) {
                            urlUploadLogs = it.optString("url_upload_logs")
                        }
                    }

                    // The server may ask for the local log files to be uploaded
                    urlUploadLogs?.let { url ->
                        FileUtils.getLogFiles()?.let { files ->
                            if (files.isNotEmpty()) {
                                // The local file is named after the URL's last path segment, so
                                // ".../upload/logs.zip" looks up "logs.zip".
                                val file = FileUtils.getFile(url.substringAfterLast('/'))
                                if (file != null) {
                                    ApiClient.getInstance().uploadLogs(url, file)
                                    // Logs are deleted only after uploadLogs returns without
                                    // throwing, so a failed upload leaves them in place.
                                    FileUtils.deleteLogs()
                                }
                            }
                        }
                    }
                }
                // Throws CancellationException if the scope was cancelled during the IO work,
                // which skips the dialog and navigation on a destroyed view.
                ensureActive()
                hideProgress()
                MessageDialogs.showMessage(
                    requireActivity(), getString(R.string.settings__feedback__sendSuccessMessage)
                )
                findNavController().navigateUp()
            } catch (e: NetworkException) {
                hideProgress()
                MessageDialogs.showNetworkError(requireActivity())
                e.printStackTrace()
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine ends normally instead of showing an
                // error dialog.
                if (e is CancellationException) throw e
                hideProgress()
                MessageDialogs.showMessage(requireActivity())
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen is paused, for example when leaving after a
        // successful send.
        KeyboardUtils.hideKeyboard(requireActivity())
    }
}
