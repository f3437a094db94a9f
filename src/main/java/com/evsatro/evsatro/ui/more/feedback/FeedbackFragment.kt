/*
 * Holds the feedback form: an email field and a message field, whose validity gates the toolbar
 * send button, and a list of attachments. Files from the pickers, or paths from the in-app media
 * picker's saved-state result, become AttachmentInfo entries in the shared
 * FeedbackObject.attachments list. Each change emits a copy of that list on
 * FeedbackObject.attachFilesFlow. The view collects that flow while started and redraws the
 * adapter from it, so the adapter mirrors the shared list rather than owning it. Going back, or
 * finishing a send, navigates away and then clears the shared list.
 */
package com.evsatro.evsatro.ui.more.feedback

import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentFeedbackBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.google.android.material.appbar.MaterialToolbar
import app.support2.OpenMultipleDocumentsContract
import feedback.AttachmentAdapter
import feedback.AttachmentInfo
import app.ui.feedback.FeedbackCallback
import feedback.FeedbackFocusListener
import feedback.FeedbackObject
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FeedbackFragment : BaseFragment() {
    override val bottomNavEnabled: Boolean?
        get() = false

    /**
     * Set in onToolbarReady and null until the toolbar exists, so updateSendButton does nothing
     * before then.
     */
    private var sendButton: View? = null
    private var emailValid: Boolean = false
    private var messageValid: Boolean = false

    val vb: FragmentFeedbackBinding by viewBinding(FragmentFeedbackBinding::bind)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the insets listener from the activity's decor view
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, null)
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(activity?.currentFocus)
    }

    val attachmentAdapter: AttachmentAdapter = AttachmentAdapter()

    /**
     * Both launchers are fields, so they register when the fragment is constructed, because
     * registerForActivityResult must be called before the fragment is started.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), FeedbackCallback(this, 0))

    val filePickerLauncher = registerForActivityResult(OpenMultipleDocumentsContract(), FeedbackCallback(this, 1))

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.tvTitle)?.text = getString(R.string.feedback_title)
        toolbar.findViewById<View?>(R.id.ivNavBtn)?.setOnClickListener { navigateBackSafely() }
        sendButton = toolbar.findViewById<View?>(R.id.ivAction)?.apply { setOnClickListener { sendFeedback() } }
        updateSendButton()
    }

    override fun getOnBackCallback(): () -> Unit = backPressedCallback

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // The result holds plain file paths, which are turned into file URIs. The key is then
        // removed so the same result is not attached again when the observer fires later.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<List<String>>("selected_media_files_result")
            ?.observe(viewLifecycleOwner) { paths ->
                if (paths!!.isNotEmpty()) {
                    attachFiles(paths.map { Uri.fromFile(File(it)) })
                    findNavController().currentBackStackEntry?.savedStateHandle
                        ?.remove<List<String>>("selected_media_files_result")
                }
            }

        vb.feedbackEmail.onFocusChangeListener = FeedbackFocusListener(this, 0)
        vb.feedbackMessage.onFocusChangeListener = FeedbackFocusListener(this, 1)
        vb.feedbackEmail.addTextChangedCallback {
            // Both checks run on every text change. For example, a message of "abc" has length 3
            // and keeps send disabled, while "abcd" enables it if the email also matches; spaces
            // count toward the length.
            emailValid = Patterns.EMAIL_ADDRESS.matcher(it).matches()
            updateSendButton()
        }
        vb.feedbackMessage.addTextChangedCallback {
            messageValid = it.length > 3
            updateSendButton()
        }
        vb.btnAddFile.setOnClickListener { attachActionSheetAction().invoke() }
        vb.rvAttachments.adapter = attachmentAdapter
        vb.rvAttachments.layoutManager = LinearLayoutManagerWrapper(requireContext())
        // Removing an attachment edits the shared list and emits a fresh copy; the adapter only
        // changes when the collector below receives that copy.
        attachmentAdapter.onRemoveClick = { attachInfo ->
            FeedbackObject.attachments.remove(attachInfo)
            FeedbackObject.scope.launch {
                FeedbackObject.attachFilesFlow.emit(FeedbackObject.attachments.toList())
            }
        }

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and starts again each time
            // the view is started again.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                FeedbackObject.attachFilesFlow.collectLatest { newList ->
                    attachmentAdapter.items = newList
                    attachmentAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private val backPressedCallback: () -> Unit = { clearAttachments() }

    /**
     * Each URI is handled on its own. A failure, such as a null document or a missing name, is
     * logged and skipped, while the remaining URIs are still attached. A copy of the list is
     * emitted after every successful add.
     */
    fun attachFiles(uris: List<Uri>) {
        for (uri: Uri in uris) {
            try {
                val document = if (uri.scheme == "file") DocumentFile.fromFile(File(uri.path!!))
                else DocumentFile.fromSingleUri(AppUtils.getAppContext(), uri)!!
                val attachment = AttachmentInfo(document, document.name!!, document.length())
                FeedbackObject.attachments.add(attachment)
                FeedbackObject.scope.launch {
                    FeedbackObject.attachFilesFlow.emit(FeedbackObject.attachments.toList())
                }
            } catch (e: Throwable) {
                AppUtils.logError(logTag, e.toString(), null)
            }
        }
    }

    /**
     * Navigates back first, then empties the shared list so the next opening of the form starts
     * with no attachments.
     */
    fun clearAttachments() {
        navigateBackSafely()
        FeedbackObject.attachments.clear()
        FeedbackObject.scope.launch {
            FeedbackObject.attachFilesFlow.emit(FeedbackObject.attachments.toList())
        }
    }

    fun updateSendButton() {
        // Called after every validity change and once the button is found, so its state matches
        // whichever of these happens last.
        sendButton?.isEnabled = emailValid && messageValid
    }

    override val toolbarLayoutRes: Int get() = R.layout.unified_toolbar
    override val contentLayoutRes: Int get() = R.layout.fragment_feedback
}
