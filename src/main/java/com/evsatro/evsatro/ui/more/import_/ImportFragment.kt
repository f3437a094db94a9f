/*
 * Screen that lists the accounts linked for import and lets the user add Dropbox or Google Drive,
 * start an import, cancel one or unlink an account. Once the device is online, it asks
 * ImportHelper for account info. It then collects ImportHelper.accountsEmitter while the view is
 * started and rebuilds the buttons and the sorted list on each Done result. The extension
 * functions in this package make the REST calls and hide the content, then rely on that collector
 * to show it again and close the progress dialog. Google Drive linking runs through the sign-in
 * launcher, handleGoogleSignInResult and linkGDriveAccount, and linkInProgress guards it.
 */
package com.evsatro.evsatro.ui.more.import_

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentMoreImportBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.more.MoreOpBaseFragment
import com.evsatro.evsatro.ui.utils.ensureConnected
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.evsatro.work.Prefs2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.linked.Done
import app.ui.linked.ErrorResult
import app.ui.linked.ImportOptionClickListener
import linked.LinkedAdapter
import app.ui.linked.Loading
import app.auth.listeners.LinkClickListener
import android.text.method.LinkMovementMethod
import app.support2.ConnectivityLiveData
import app.support2.GoogleSignInContract
import java.util.concurrent.atomic.AtomicBoolean

class ImportFragment : MoreOpBaseFragment() {
    override val contentLayoutRes: Int = R.layout.fragment_more_import
    override val toolbarLayoutRes: Int = R.layout.toolbar_collapsable

    /**
     * The getter reports false on every read, whatever the base class default is.
     */
    override val bottomNavEnabled: Boolean? get() = false

    val vb by viewBinding(FragmentMoreImportBinding::bind)

    /**
     * Created on first use, which is the observe call in onViewReady.
     */
    private val connectivityLiveData by lazy { ConnectivityLiveData() }

    /**
     * linkGDriveAccount sets this while it runs, and handleGoogleSignInResult reads it to skip
     * starting a second link while one is active.
     */
    val linkInProgress = AtomicBoolean(false)

    /**
     * Built lazily on first access, so ImportHelper.scope and clientId must already be non-null at
     * that point, or the !! throws NullPointerException. The true flag asks for a server auth code
     * that can yield a refresh token on each sign-in.
     */
    val googleSignInClient by lazy {
        AppUtils.logDebug(
            tag,
            "initGoogleSignInClient> clientId= ${ImportHelper.clientId}, scope= ${ImportHelper.scope}"
        )

        val googleSignInOptions = GoogleSignInOptions.Builder()
            .requestScopes(Scope(ImportHelper.scope!!))
            .requestServerAuthCode(ImportHelper.clientId!!, true)
            .build()
        GoogleSignIn.getClient(requireActivity(), googleSignInOptions)
    }

    /**
     * Registered in a property initializer, so it runs during construction, because the Activity
     * Result API refuses registration once the fragment has been created.
     */
    val googleSignInLauncher =
        registerForActivityResult(GoogleSignInContract()) { task ->
            handleGoogleSignInResult(task)
        }

    // Action codes: 0 deletes the linked account, 1 cancels the import task
    private val adapter: LinkedAdapter = LinkedAdapter(
        { id, name ->
            DialogHelper.showTextDialog(
                context = requireContext(),
                title = getString(R.string.more_import_unlink_account_confirm, name),
                message = getString(R.string.more_import_unlink_account_confirm_text),
                positive = R.string.delete,
                negative = R.string.alert_cancel,
                listener = ImportAcceptAction(this, id, 0)
            )
        },
        { id, _ ->
            lifecycleScope.launch { postImportTask(id) }
        },
        { taskId ->
            DialogHelper.showTextDialog(
                context = requireContext(),
                title = getString(R.string.more_import_cancel_import_confirm_title),
                message = getString(R.string.more_import_cancel_import_confirm_text),
                positive = R.string.dont_stop,
                negative = R.string.alert_cancel,
                listener = ImportAcceptAction(this, taskId, 1)
            )
        }
    )

    /**
     * Both view lookups are null-safe, so a toolbar layout that lacks either view is left
     * unchanged.
     */
    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView?>(R.id.toolbar_title)
            ?.text = getString(R.string.more_evsatro_import_title)
        // Option 0: go back
        toolbar.findViewById<View>(R.id.toolbar_go_back)
            ?.setOnClickListener(ImportOptionClickListener(this, 0))
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // The content stays hidden behind the progress bar until the first Done result reaches the
        // collector below.
        vb.container.setVisible(false)
        vb.progress.show(250)
        vb.linkedList.layoutManager = LinearLayoutManagerWrapper(requireActivity())
        vb.linkedList.adapter = adapter

        ensureConnected()
        // Account info is fetched only after connectivity reports true. The observer then removes
        // itself, so later reconnects neither refetch nor start a second collector.
        connectivityLiveData.observe(viewLifecycleOwner) { connected ->
            if (connected) {
                ImportHelper.fetchAccountsInfo()
                connectivityLiveData.removeObservers(viewLifecycleOwner)

                val accountsFlow = ImportHelper.accountsEmitter

                // repeatOnLifecycle cancels collection when the view drops below STARTED and
                // restarts it on return. collectLatest abandons handling of an older result when a
                // newer one arrives.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        accountsFlow.collectLatest { importResult ->
                            when (importResult) {
                                // Loading changes nothing, so the progress bar shown earlier stays
                                // as it is.
                                Loading.instance -> { }
                                is Done -> {
                                    vb.container.setVisible(true)
                                    vb.progress.hide()

                                    // The Dropbox button appears only when its preference flag is
                                    // on and no linked account has type dropbox, so it disappears
                                    // once a Dropbox account is linked.
                                    vb.addDropBoxBtn.setVisible(
                                        Prefs2.prefs.getBoolean("enable_dropbox_import", false) &&
                                            ImportHelper.accountInfoMap.none {
                                                it.value.type == "dropbox"
                                            }
                                    )
                                    // The Google Drive button and its note follow the same flag,
                                    // with no check on how many Google accounts are already
                                    // linked.
                                    vb.addGoogleDriveBtn.setVisible(
                                        Prefs2.prefs.getBoolean("enable_google_import", false)
                                    )
                                    vb.importOptionsNote.setVisible(
                                        Prefs2.prefs.getBoolean("enable_google_import", false)
                                    )
                                    // The label and the list are hidden together when the map is
                                    // empty.
                                    vb.linkedListLabel.setVisible(
                                        ImportHelper.accountInfoMap.isNotEmpty()
                                    )
                                    vb.linkedList.setVisible(
                                        ImportHelper.accountInfoMap.isNotEmpty()
                                    )
                                    // This must run after the two button updates above, because it
                                    // reads their new visibility. When both buttons are hidden,
                                    // the whole options block is hidden too.
                                    vb.importOptionsLayout.setVisible(
                                        vb.addDropBoxBtn.isVisible ||
                                            vb.addGoogleDriveBtn.isVisible
                                    )

                                    // Items come from the map's values and are ordered by
                                    // AccountComparator, so the map's own order never reaches the
                                    // list.
                                    val sortedList = ImportHelper.accountInfoMap
                                        .values
                                        .toList()
                                        .sortedWith(AccountComparator())
                                    adapter.items = sortedList
                                    adapter.refresh()
                                    // Closes a dialog that cancelImportTask leaves open, since its
                                    // success path does not close it.
                                    hideProgressDialog()
                                }
                                is ErrorResult -> {
                                    // The content and progress bar are not touched here, so an
                                    // error before the first Done leaves the content hidden.
                                    handleError(msg = null, exception = importResult.exception)
                                    hideProgressDialog()
                                }
                            }
                        }
                    }
                }
            }
        }

        vb.addDropBoxBtn.text =
            getString(R.string.more_import_add_account, getString(R.string.dropbox_title))

        vb.addGoogleDriveBtn.text =
            getString(R.string.more_import_add_account, getString(R.string.google_drive_title))

        // Option 1: add Dropbox, option 2: add Google Drive
        vb.addDropBoxBtn
            .setOnClickListener(ImportOptionClickListener(this, 1))

        vb.addGoogleDriveBtn
            .setOnClickListener(ImportOptionClickListener(this, 2))


        val googleImportOptionsNoteStr = getString(R.string.import_google_no_access_note)
        val linkStr = getString(R.string.work_info_label)
        val template = "$googleImportOptionsNoteStr $linkStr ${getString(R.string.point)}"

        // The link text is found by its first occurrence in the assembled string. For note "abc"
        // and link "xy" the template is "abc xy .", which gives startIndex 4 and endIndex 6. If
        // the note already contains the link text, the span lands inside the note instead.
        val startIndex = template.indexOf(linkStr)
        val endIndex = startIndex + linkStr.length

        val spannableString = SpannableString(template)

        val color = AppUtils.getColor(requireContext(), R.color.more_link)
        val underline = AppUtils.getColor(requireContext(), R.color.light_blue)

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span. The final
        // argument 2 is passed to LinkClickListener unchanged.
        spannableString.setSpan(
            LinkClickListener(
                this,
                color,
                underline,
                2
            ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        vb.importOptionsNote.text = spannableString
        // The transparent highlight keeps the tapped link from being tinted, and
        // LinkMovementMethod delivers taps on the TextView to the span.
        vb.importOptionsNote.highlightColor = Color.TRANSPARENT
        vb.importOptionsNote.movementMethod = LinkMovementMethod()
    }

    private fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows a failed sign-in as ApiException, which is reported silently with
            // its status code. Any other exception, such as a null serverAuthCode hitting !!, goes
            // to handleError.
            val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
            val accessToken = account.serverAuthCode!!
            // A result that arrives while a link is already running is dropped rather than queued.
            if (!linkInProgress.get()) {
                lifecycleScope.launch{
                    linkGDriveAccount(accessToken)
                }
            }
            // Signing out on both paths leaves the client with no signed-in account after each
            // attempt, while the launched coroutine keeps its own copy of the auth code.
            googleSignInClient.signOut()
        } catch (e: Exception) {
            if (e is ApiException) {
                AppHelpers.onOperationFailed(
                    e,
                    "handleGoogleSignInResult ${e.statusCode}",
                    silent = true
                )
            } else {
                handleError(msg = null, exception = e)
            }
            googleSignInClient.signOut()
        }
    }
}
