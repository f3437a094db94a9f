/*
 * Shows the screen that creates or edits a shared link to a file, and keeps its views in step with
 * the link configuration held by ShareLinkHelper. In edit mode it asks ShareLinkHelper to fetch
 * the existing link and collects the resulting state flows. It copies type, expiry and permission
 * into the configuration, and for a link limited to a list of users it also fetches collaborators
 * before showing the content. A third collector redraws the expiry, access, password and people
 * sections, plus the submit button state, on every configuration emission. unmodifiedConfig holds
 * the baseline that onBack compares against before leaving.
 */
package com.evsatro.evsatro.ui.files.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.events.NavClickListener
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import app.ui.events.DialogCallback
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentCreatePublicLinkBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.data.share.SharedLinkCommonState
import com.google.android.material.appbar.MaterialToolbar
import app.share.nav.CreateLinkClickListener
import app.share.nav.CreateLinkFragmentArgs
import app.share.nav.CreateLinkNavListener
import app.share.nav.CreateLinkSubmitListener
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CreateLinkFragment : FilesOpBaseFragment() {

    override val contentLayoutRes = R.layout.fragment_create_public_link
    override val toolbarLayoutRes = R.layout.toolbar_rename_with_subtitle

    override fun getStatusBarOffset(): Int = AppUtils.getStatusBarHeight()

    val args by navArgs<CreateLinkFragmentArgs>()

    // Local state
    var fileItemId = ""
    /**
     * Baseline for the unsaved-changes check in onBack. It is set from the first configuration
     * emission, then replaced once the edit-mode load finishes. onBack reads it without an
     * isInitialized check, so it must be set by then.
     */
    private lateinit var unmodifiedConfig: SharedLinkItem.Configuration
    /**
     * Lives on the fragment rather than the view, so a recreated view after a finished load skips
     * the fetch and shows the content at once.
     */
    private var configLoaded = false
    /**
     * Day.month.year with 24-hour time in the current locale, used only to display the expiry. It
     * is lazy, so it is built on first use.
     */
    private val clientDateTimeFormat: SimpleDateFormat by lazy { SimpleDateFormat("dd.MM.yyyy, HH:mm", AppUtils.getCurrentLocale()) }

    // View
    private val viewBinding by viewBinding(FragmentCreatePublicLinkBinding::bind)

    /**
     * Back presses go through onBack, so edited settings trigger the discard prompt instead of
     * being dropped silently.
     */
    override fun getOnBackCallback(): (() -> Unit)? = ::onBack

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(if (args.editMode) R.string.Public_link_edit else R.string.Public_link_create)
        toolbar.findViewById<View>(R.id.toolbar_back_container)?.setOnClickListener(CreateLinkClickListener(this, ON_BACK_BUTTON_CLICK))
        toolbar.findViewById<TextView>(R.id.toolbar_subtitle)?.text = args.toolbarSubtitle
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        if (args.editMode && !configLoaded) {
            viewBinding.progress.setVisible(true)
            viewBinding.content.setVisible(false)
            // Edit mode expects the navigation arguments to carry the file item; the `!!` throws
            // if they do not.
            val id = args.fileItem!!.id
            ShareLinkHelper.fetchSharedLink(id)
            // Flows are collected only while the view is at least started
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Collaborators are only requested for LIST_OF_USERS links, so this
                        // collector finishes loading only for that type. An error is reported
                        // silently and leaves the progress indicator showing.
                        ShareLinkHelper.fetchCollaboratorsState.collectLatest {
                            if (it is SharedLinkCommonState.Error) {
                                AppHelpers.onOperationFailed(it.throwable, "fetchCollaboratorsStateFlow", silent = true)
                            } else if (it is SharedLinkCommonState.Success) {
                                // Each fetched collaborator is rebuilt as a
                                // SharedLinkItem.Collaborator with only its phone-or-email and
                                // permission.
                                ShareLinkHelper.setCollaborators(
                                    ArrayList(it.result.map { collaborator ->
                                        SharedLinkItem.Collaborator(collaborator.phoneOrEmail, collaborator.permission)
                                    })
                                )
                                // The baseline is taken after the collaborators are stored, so
                                // onBack does not count the freshly loaded list as a user change.
                                unmodifiedConfig = ShareLinkHelper.configurationStateFlow.value
                                configLoaded = true
                                viewBinding.progress.setVisible(false)
                                viewBinding.content.setVisible(true)
                            }
                        }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        ShareLinkHelper.commonStateFlow.collectLatest {
                            if (it is SharedLinkCommonState.Error) {
                                // A failed link fetch is reported (not silently) and the screen is
                                // left.
                                AppHelpers.onOperationFailed(it.throwable, "fetchSharedLink$id)")
                                navigateBackSafely()
                            } else if (it is SharedLinkCommonState.Success) {
                                fileItemId = it.result.fileItemId
                                AppUtils.logDebug(tag, "fetchSharedLink${it.result.fileItemId}) SUCCESS")
                                // Only type, expiry and permission are copied from the fetched
                                // link. Every other configuration field, such as password and
                                // collaborators, keeps its current value.
                                ShareLinkHelper.configuration.value = ShareLinkHelper.configuration.value.copy(
                                    type = it.result.type,
                                    expires = it.result.expires,
                                    permission = it.result.permission
                                )
                                // A people-limited link needs a second fetch; loading then
                                // completes in the collaborators collector above instead of here.
                                if (it.result.type == SharedLinkItem.Type.LIST_OF_USERS) {
                                    ShareLinkHelper.fetchCollaborators(id)
                                } else {
                                    unmodifiedConfig = ShareLinkHelper.configurationStateFlow.value
                                    configLoaded = true
                                    viewBinding.progress.setVisible(false)
                                    viewBinding.content.setVisible(true)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Create mode, or a view recreated after the edit-mode load already finished, needs no
            // fetch.
            viewBinding.progress.setVisible(false)
            viewBinding.content.setVisible(true)
        }

        viewBinding.accessType.setOnClickListener(CreateLinkClickListener(this, ON_OPEN_ACCESS))
        viewBinding.otherAccess.apply {
            // The other-access row appears only when Prefs2 returns at least one public-link
            // access type.
            setVisible(Prefs2.getPublicLinksAccessTypes().isNotEmpty())
            setOnClickListener(CreateLinkClickListener(this@CreateLinkFragment, ON_OTHER_ACCESS))
        }
        viewBinding.deleteButton.apply {
            setVisible(args.editMode)
            if (args.editMode) {
                setOnClickListener(CreateLinkClickListener(this@CreateLinkFragment, ON_DELETE))
            }
        }
        if (args.editMode) {
            // The status bar height is added twice, because getStatusBarOffset returns the same
            // value. With a 24 px status bar the toast padding is 48 px.
            ToastHelper.setBottomPadding(requireActivity(), AppUtils.getStatusBarHeight() + getStatusBarOffset())
        }
        viewBinding.submitButton.setOnClickListener(CreateLinkClickListener(this, ON_SUBMIT_CLICK))
        viewBinding.expiresAction.setOnClickListener(NavClickListener(6))
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest cancels a redraw still in progress when a newer configuration
                    // arrives, so the views always reflect the latest emission.
                    ShareLinkHelper.configurationStateFlow.collectLatest { config ->
                        if (!::unmodifiedConfig.isInitialized) {
                            // In create mode the first emission becomes the baseline. In edit mode
                            // this pre-fetch value is later overwritten when loading completes.
                            unmodifiedConfig = config
                        }

                        // Expiry Date
                        viewBinding.expiresTitle.text = getString(if (config.expires.isNullOrBlank()) R.string.Public_link_unlimited else R.string.Public_link_expires_hint)
                        viewBinding.expiresDate.apply {
                            setVisible(!config.expires.isNullOrBlank())
                            if (!config.expires.isNullOrBlank()) {
                                // The backend string is parsed and reformatted for display. If
                                // parsing returns null, the previous text stays.
                                ShareLinkHelper.backendDateTimeFormat.parse(config.expires!!)?.let {
                                    text = clientDateTimeFormat.format(it)
                                }
                            }
                        }
                        // Hint and arrow appear only without an expiry, and expiresAction appears
                        // exactly when the arrow is hidden, that is, when an expiry is set.
                        viewBinding.expiresHint.setVisible(config.expires.isNullOrBlank())
                        viewBinding.expiresArrow.setVisible(config.expires.isNullOrBlank())
                        viewBinding.expiresAction.setVisible(!viewBinding.expiresArrow.isVisible)
                        viewBinding.expiresContainer.setOnClickListener(CreateLinkNavListener(this@CreateLinkFragment, ON_SET_EXPIRY))

                        // Access
                        viewBinding.accessType.setVisible(config.type != SharedLinkItem.Type.LIST_OF_USERS)
                        viewBinding.accessTypeSeparator.setVisible(config.type != SharedLinkItem.Type.LIST_OF_USERS)
                        // Any permission other than VIEW_ONLY, including null, shows the editable
                        // label.
                        viewBinding.accessPermission.text = getString(if (config.permission == SharedLinkItem.Permission.VIEW_ONLY) R.string.Link_type_ro else R.string.Link_type_eg)
                        viewBinding.accessTypeDescription.text = getString(
                            when (config.type) {
                                SharedLinkItem.Type.PASSWORD_PROTECTED -> if (config.permission == SharedLinkItem.Permission.VIEW_ONLY) R.string.Public_link_password_protected_ro else R.string.Public_link_password_protected_eg
                                SharedLinkItem.Type.LIST_OF_USERS -> R.string.Public_link_share_with_people
                                null -> -1
                                else -> if (config.permission == SharedLinkItem.Permission.VIEW_ONLY) R.string.Public_link_ro else R.string.Public_link_eg
                            }
                        )
                        // Details show only for the two types that carry extra settings: a
                        // password or a people list.
                        viewBinding.accessDetails.setVisible(config.type == SharedLinkItem.Type.PASSWORD_PROTECTED || config.type == SharedLinkItem.Type.LIST_OF_USERS)
                        viewBinding.accessArrow.rotation = if (config.type == SharedLinkItem.Type.LIST_OF_USERS) 90f else 0f

                        // Password
                        viewBinding.passwordContainer.apply {
                            setVisible(config.type == SharedLinkItem.Type.PASSWORD_PROTECTED)
                            if (isVisible) {
                                // The listener is built with the configuration of this emission,
                                // and it is replaced on each redraw.
                                setOnClickListener(CreateLinkSubmitListener(this@CreateLinkFragment, config))
                                // The mask shows when a password is set locally, or in edit mode
                                // unless ShareLinkHelper.isConfigReset is true. The title below
                                // uses the same condition.
                                viewBinding.passwordValue.text = if (!config.password.isNullOrBlank() || (args.editMode && !ShareLinkHelper.isConfigReset)) "*********" else getString(R.string.Set_password)
                                viewBinding.passwordTitle.text =
                                    if (!config.password.isNullOrBlank() || (args.editMode && !ShareLinkHelper.isConfigReset)) getString(R.string.Password) else getString(R.string.Password_hint)
                            }
                        }

                        // People
                        viewBinding.peopleContainer.apply {
                            setVisible(config.type == SharedLinkItem.Type.LIST_OF_USERS)
                            if (isVisible) {
                                setOnClickListener(CreateLinkNavListener(this@CreateLinkFragment, ON_SHARE_WITH_PEOPLE))
                                viewBinding.peopleCount.apply {
                                    // A null collaborator list counts as 0, for both the plural
                                    // choice and the number shown.
                                    text = this@CreateLinkFragment.resources.getQuantityString(
                                        R.plurals.N_People_with_access,
                                        config.collaborators?.size ?: 0,
                                        config.collaborators?.size ?: 0
                                    )
                                }
                            }
                        }
                        // Worked cases: PASSWORD_PROTECTED with an empty password in create mode
                        // gives disabled. LIST_OF_USERS with a null or empty list gives disabled.
                        // Any other type, including null, gives enabled.
                        viewBinding.submitButton.isEnabled = when (config.type) {
                            SharedLinkItem.Type.PASSWORD_PROTECTED -> (!config.password.isNullOrEmpty() || (args.editMode && !ShareLinkHelper.isConfigReset))
                            SharedLinkItem.Type.LIST_OF_USERS -> (!config.collaborators.isNullOrEmpty())
                            else -> true
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The toast logic runs only when creating a link.
        if (!args.editMode) {
            // Shows the link-created toast once, after an expiry date was set
            val expires = ShareLinkHelper.configurationStateFlow.value.expires
            // The toast needs four things: an expiry is set, a baseline exists, the expiry differs
            // from the baseline, and App.isInitialized is false. Setting the flag to true then
            // stops later resumes from repeating the toast while it stays true.
            if (!expires.isNullOrBlank() && ::unmodifiedConfig.isInitialized &&
                ShareLinkHelper.configurationStateFlow.value.expires != unmodifiedConfig.expires && !App.isInitialized
            ) {
                ToastHelper.showSuccess(requireActivity(), getString(R.string.Toast_Public_Link_created), 3_000)
                App.isInitialized = true
            }
        }
    }

    // Asks for confirmation before leaving when the link settings were changed
    fun onBack() {
        val initial = unmodifiedConfig
        val current: SharedLinkItem.Configuration? = ShareLinkHelper.configurationStateFlow.value
        // Expiry and password treat null and empty as equal. For example, a baseline of null and a
        // current value of "" count as unchanged. Collaborator lists are compared by
        // ShareLinkHelper.areListsEqual, and type and permission must match exactly.
        if (ShareLinkHelper.areListsEqual(initial.collaborators, current?.collaborators) &&
            (initial.expires.isNullOrEmpty() && current?.expires.isNullOrEmpty() || initial.expires == current?.expires) &&
            (initial.password.isNullOrEmpty() && current?.password.isNullOrEmpty() || initial.password == current?.password) &&
            initial.permission == current?.permission &&
            initial.type == current?.type
        ) {
            navigateBackSafely()
        } else {
            // The dialog labels its buttons Discard and Continue; only the discard path leaves the
            // screen.
            DialogHelper.showTextDialog(
                requireActivity(),
                getString(R.string.Dialog_CreatePublicLink_DiscardChanges_Title),
                getString(R.string.Dialog_CreatePublicLink_DiscardChanges_Body),
                R.string.Discard, R.string.Continue,
                object : DialogCallback {
                    // The positive button (Discard) reports onCancel.
                    override fun onCancel() = navigateBackSafely()
                    // Continue just closes the dialog and keeps the edited configuration on
                    // screen.
                    override fun onConfirm() {}
                }
            )
        }
    }

    /**
     * There are two separate code sets. Codes 0 to 4 go to CreateLinkClickListener, and codes 0 to
     * 1 go to CreateLinkNavListener. The values overlap across the sets, so a code has meaning
     * only with its own listener type.
     */
    companion object {
        private const val ON_BACK_BUTTON_CLICK = 0
        private const val ON_OPEN_ACCESS = 1
        private const val ON_OTHER_ACCESS = 2
        private const val ON_DELETE = 3
        private const val ON_SUBMIT_CLICK = 4

        private const val ON_SET_EXPIRY = 0
        private const val ON_SHARE_WITH_PEOPLE = 1
    }
}
