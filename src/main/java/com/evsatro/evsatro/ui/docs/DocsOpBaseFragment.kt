/*
 * Provides a base fragment for document operations: uploading picked files, deleting the selected
 * documents and downloading them into a chosen folder. Three picker launchers, registered when the
 * fragment is constructed, pass the returned URIs to the upload path. onViewReady also watches the
 * back-stack saved state for file paths returned by the media selection screen. Delete and
 * download read the selection from a DocsRootVM shared through the parent DocsRootFragment and run
 * as extension functions in lifecycleScope. documentType must be assigned before a fragment other
 * than DocsCreateTypeFragment receives files.
 */
package com.evsatro.evsatro.ui.docs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.NavActivityVM
import com.evsatro.sdk.documentwallet.document.data.DocumentType
import app.support2.OpenDocumentTreeContract
import app.support2.OpenMultipleDocumentsContract
import app.ui.events.DialogCallback
import com.evsatro.evsatro.ui.docs.types.create.DocsCreateTypeFragment
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class DocsOpBaseFragment : BaseFragment() {

    /**
     * The cast runs on first access, so a host that is not a DocsRootFragment throws a
     * ClassCastException only when navFragment is first read.
     */
    private val rootFragmentLazy = lazy { super.navFragment as DocsRootFragment }
    override val navFragment: DocsRootFragment get() = rootFragmentLazy.value

    /**
     * Scoping the provider to the root fragment gives every operation fragment under the same root
     * one DocsRootVM, and so one selection.
     */
    private val rootVMLazy = lazy { ViewModelProvider(navFragment).get(DocsRootVM::class.java) }
    val rootVM: DocsRootVM get() = rootVMLazy.value

    /**
     * Only the upload paths read this, and only outside DocsCreateTypeFragment; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var documentType: DocumentType

    private val navActivityVM: NavActivityVM by activityViewModels()

    // Picks documents to add to the current type
    val selectFilesToUpload = registerForActivityResult(OpenMultipleDocumentsContract()) { uris: List<Uri>? ->
        // A type that is being created takes the files into its selection instead.
        if (!uris.isNullOrEmpty()) {
            // uris is null when the picker is dismissed; an empty list is ignored as well.
            if (this is DocsCreateTypeFragment) DocsCreateTypeFragment.newInstance(uris) else uploadDocuments(uris, documentType)
        }
    }

    // Picks a single document to add to the current type
    val selectFileToUpload = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        if (uri != null) {
            if (this is DocsCreateTypeFragment) DocsCreateTypeFragment.newInstance(listOf(uri)) else uploadDocuments(listOf(uri), documentType)
        }
    }

    // Picks a local folder to download the selected documents into
    val selectLocalFolderToDownload = registerForActivityResult(OpenDocumentTreeContract()) { uri: Uri? ->
        if (uri != null) {
            // Keeps write access to the chosen folder for the downloads that finish later.
            requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Running in lifecycleScope cancels the download when the fragment is destroyed, which
            // the yield calls in downloadFolderDocuments depend on.
            lifecycleScope.launch { downloadFolderDocuments(uri) }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // Files picked on the media selection screen come back through the saved state handle
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<List<String>>("selected_media_files_result")
            ?.observe(viewLifecycleOwner) { uris ->
                if (uris.isNotEmpty()) {
                    val uriList = ArrayList<Uri>().apply {
                        uris.forEach { uriString ->
                            val uri = Uri.fromFile(File(uriString))
                            this.add(uri)
                        }
                    }
                    if (this@DocsOpBaseFragment is DocsCreateTypeFragment) {
                        DocsCreateTypeFragment.newInstance(uriList)
                    } else {
                        uploadDocuments(uriList, documentType)
                    }
                    // LiveData hands its last value to each new observer, so without this removal
                    // a recreated view would upload the same files again.
                    findNavController().currentBackStackEntry?.savedStateHandle
                        ?.remove<List<String>>("selected_media_files_result")
                }
            }
    }

    private fun uploadDocuments(uris: List<Uri>, type: DocumentType) {
        // GlobalScope lets the upload outlive this fragment; failures are only reported through
        // AppHelpers.
        GlobalScope.launch {
            try {
                // The subscription is made before the upload starts, so it is already listening
                // when the upload begins.
                navActivityVM.subscribeToUploadDocumentsFlow()
                App.documentWalletManager.documentManager
                    .uploadDocuments(uris, type.id)
            } catch (e: Throwable) {
                AppHelpers.onOperationFailed(e, "uploadDocuments")
            }
        }
    }

    fun deleteSelectedDocuments() {
        // The selection is copied when the dialog opens, so later selection changes do not alter
        // what is deleted; with 3 items the count 3 picks and fills both plurals.
        val selectedDocuments = rootVM.selectedItemsFlow.value.values.toList()
        DialogHelper.showTextDialog(
            requireActivity(),
            resources.getQuantityString(R.plurals.are_you_sure_to_delete_docs, selectedDocuments.size, selectedDocuments.size),
            resources.getQuantityString(R.plurals.if_you_click_delete_docs, selectedDocuments.size),
            R.string.messages_delete,
            R.string.messages_cancel,
            object : DialogCallback {
                // The positive button: the deletion was accepted.
                override fun onCancel() {
                    // Deletion runs in lifecycleScope, so leaving the fragment cancels it.
                    lifecycleScope.launch { deleteDocumentsAccepted(selectedDocuments) }
                }

                override fun onConfirm() {
                }
            },
            true
        )
    }

    override val bottomNavEnabled: Boolean get() = false

    /** The height of the host's bottom navigation bar, 0 while there is none. */
    val bottomNavHeight: Int get() = activity?.findViewById<View>(R.id.bottomNavView)?.height ?: 0
}
