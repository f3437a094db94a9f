/*
 * Shows the settings of an album's shared link and lets the user create a new link or edit an
 * existing one. In edit mode, onViewReady fetches the stored link through rootVM.share. It merges
 * the link's type, expiry and permission into ShareLinkHelper.configState, and for user-list links
 * it also waits for the collaborator list before revealing the content. The screen is rendered by
 * collecting ShareLinkHelper.configFlow while the view is started, so every configuration change
 * redraws the expiry, access, password, people and submit sections. unmodifiedConfig holds the
 * baseline that onBack and onResume compare against, and the Rx subscriptions live in disposables
 * until the view is destroyed.
 */
package com.evsatro.evsatro.ui.photos.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.events.DialogCallback
import app.ui.events.NavClickListener
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentCreatePublicLinkBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.google.android.material.appbar.MaterialToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import io.reactivex.rxkotlin.plusAssign
import app.share.ui.CreateLinkClickListener
import app.share.ui.CreateLinkFragmentArgs
import app.share.ui.LinkOptionClickListener
import app.share.ui.PasswordCheckClickListener
import java.text.SimpleDateFormat

/**
 * Call order matters. onViewReady assigns unmodifiedConfig, either from the edit-mode fetch or
 * from the first configFlow emission, and onBack reads it afterwards.
 */
class CreateLinkFragment : PhotosBaseFragment() {
    /* Params */
    override fun getStatusBarOffset(): Int = initialTimeOffset
    override val contentLayoutRes: Int = R.layout.fragment_create_public_link
    override val toolbarLayoutRes: Int = R.layout.toolbar__share_or_modify_link
    override fun getOnBackCallback(): (() -> Unit)? = this::onBack


    /* Properties */
    val navArgs: CreateLinkFragmentArgs by navArgs()
    /**
     * Created on first use, the first time an expiry is shown, and then reused. The pattern gives
     * two-digit day and month, a four-digit year and 24-hour time, using the locale from AppUtils.
     */
    private val clientDateTimeFormat by lazy {
        SimpleDateFormat(
            "dd.MM.yyyy, HH:mm", AppUtils.getLocale()
        )
    }

    /**
     * Holds the edit-mode fetch subscriptions. It is cleared before a new fetch starts and when
     * the view is destroyed.
     */
    private val disposables = CompositeDisposable()


    /* Fields */
    private lateinit var unmodifiedConfig: SharedLinkItem.Configuration
    /**
     * Gets the album id after a successful edit-mode fetch and stays empty in create mode.
     */
    var sharedLinkId = ""
    /**
     * Read once, when the fragment instance is built.
     */
    private val initialTimeOffset = AppUtils.getStatusBarHeight()

    /* Views */
    val vb: FragmentCreatePublicLinkBinding by viewBinding(FragmentCreatePublicLinkBinding::bind)


    /* Functions */
    fun onBack() {
        val unchangedConfig = unmodifiedConfig
        val changedConfig = ShareLinkHelper.configFlow.value

        // True only if the collaborators, expiry, password, permission and type all match. For
        // expiry and password, null and empty count as equal: a null baseline against an empty
        // current value is unchanged, while an empty baseline against any non-empty value is a
        // change.
        val noChangeDetected = ShareLinkHelper.areListsEqual(
            unchangedConfig.collaborators, changedConfig?.collaborators
        ) && ((unchangedConfig.expires.isNullOrEmpty() && changedConfig?.expires.isNullOrEmpty()) || unchangedConfig.expires == changedConfig?.expires) && ((unchangedConfig.password.isNullOrEmpty() && changedConfig?.password.isNullOrEmpty()) || unchangedConfig.password == changedConfig?.password) && unchangedConfig.permission == changedConfig?.permission && unchangedConfig.type == changedConfig?.type

        if (noChangeDetected) {
            navigateBackSafely()
        } else {
            // onConfirm is empty, so choosing that button only closes the dialog and the user
            // stays on the screen.
            DialogHelper.showTextDialog(
                context = requireContext(),
                title = getString(R.string.dialogs_title_exit_without_saving),
                message = getString(R.string.dialogs_desc_exit_without_saving),
                positive = R.string.comm_exit,
                negative = R.string.comm_cancel,
                listener = object : DialogCallback {
                    // The positive button reports onCancel.
                    override fun onCancel() = navigateBackSafely()
                    override fun onConfirm() {}
                }
            )
        }
    }


    /* Overrides */
    override fun onDestroyView() {
        // Disposing before super stops pending fetch callbacks, so they never write to a binding
        // whose view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        // The title depends only on editMode, not on whether the fetch has finished.
        toolbar.findViewById<TextView?>(R.id.tv_toolbar_title)?.setText(
            getString(
                if (navArgs.editMode) {
                    R.string.publink_edit_title
                } else {
                    R.string.publink_create_title
                }
            )
        )
        toolbar.findViewById<View?>(R.id.iv_toolbar_back)
            ?.setOnClickListener(CreateLinkClickListener(this, 4))
        toolbar.findViewById<TextView?>(R.id.tv_toolbar_subtitle)
            ?.text = navArgs.toolbarSubtitle
    }

    /**
     * Stops a second fetch when onViewReady runs again for a recreated view. It stays false if the
     * fetch fails, or if a user-list link's collaborator observable never emits.
     */
    private var configLoaded = false
    override fun onViewReady(view: View, bundle: Bundle?) {
        super.onViewReady(view, bundle)

        // The progress indicator replaces the content until the stored configuration is in place.
        if (navArgs.editMode && !configLoaded) {
            vb.progress.setVisible(true)
            vb.content.setVisible(false)

            // Drops any earlier subscriptions so that a repeated call does not leave two fetches
            // writing the same state.
            disposables.clear()
            // Edit mode requires albumItem; a null value throws here.
            val sourceItem = navArgs.albumItem!!
            val albumUuid = sourceItem.id

            // On success, copy keeps every other field of the current configState, such as
            // password and collaborators, and overwrites only type, expiry and permission. On
            // failure, the error is reported and the screen is left.
            disposables.plusAssign(
                rootVM.share.fetchSharedLink(albumUuid).single
                    .observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { e ->
                        AppHelpers.onOperationFailed(e, "share.fetchSharedLink$albumUuid)")
                        navigateBackSafely()
                    }, onSuccess = { sharedLink ->
                        sharedLinkId = albumUuid
                        AppUtils.logDebug(logTag, "share.fetchSharedLink$albumUuid) SUCCESS")
                        val currentConfig = ShareLinkHelper.configState.value
                        ShareLinkHelper.configState.value = currentConfig.copy(
                            type = sharedLink.type,
                            expires = sharedLink.expires,
                            permission = sharedLink.permission
                        )

                        if (sharedLink.type == SharedLinkItem.Type.LIST_OF_USERS) {
                            // Runs alongside the list subscription below. Its result is only
                            // logged, and the content is revealed by the list observable.
                            disposables.plusAssign(
                                rootVM.share.fetchCollaborators(albumUuid).completable
                                    .subscribeBy(onError = { e ->
                                        AppHelpers.onOperationFailed(e, "fetchCollaborators")
                                    }, onComplete = {
                                        AppUtils.logDebug(logTag, "fetchCollaborators success")
                                    })
                            )

                            // Each emission replaces the collaborators and takes a new baseline. A
                            // later list update therefore becomes the new "unchanged" state, and
                            // the content is shown on the first emission.
                            disposables.plusAssign(
                                rootVM.share.createCollaboratorListObservable(albumUuid)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(onError = { e ->
                                        AppHelpers.onOperationFailed(e, "createCollaboratorListObservable")
                                    }, onNext = { collaboratorList ->
                                        ShareLinkHelper.setCollaborators(collaboratorList)

                                        unmodifiedConfig = ShareLinkHelper.configFlow.value

                                        configLoaded = true
                                        vb.progress.setVisible(false)
                                        vb.content.setVisible(true)
                                    })
                            )
                        } else {
                            // Links that are not user lists need no further loading, so the
                            // baseline is taken right away.
                            unmodifiedConfig = ShareLinkHelper.configFlow.value
                            configLoaded = true
                            vb.progress.setVisible(false)
                            vb.content.setVisible(true)
                        }
                    })
            )
        } else {
            // Create mode, or a configuration that was already loaded, shows the content
            // immediately.
            vb.progress.setVisible(false)
            vb.content.setVisible(true)
        }


        /* Standard links section */
        vb.accessType.setOnClickListener(CreateLinkClickListener(this, 0))
        // The other-access row appears only if the preferences list at least one access type.
        val allowedTypes = Prefs2.getPublicLinksAccessTypes()
        vb.otherAccess.setVisible(allowedTypes.isNotEmpty())
        vb.otherAccess.setOnClickListener(CreateLinkClickListener(this, 1))


        /* Cancel link creation section */
        vb.deleteButton.setVisible(navArgs.editMode)
        // In edit mode, the toast bottom padding is the current status bar height plus the height
        // captured at construction.
        if (navArgs.editMode) {
            vb.deleteButton.setOnClickListener(CreateLinkClickListener(this, 2))

            ToastHelper.setBottomPadding(
                requireActivity(),
                AppUtils.getStatusBarHeight() + initialTimeOffset
            )
        }

        vb.submitButton.setOnClickListener(CreateLinkClickListener(this, 3))
        vb.expiresAction.setOnClickListener(NavClickListener(9))

        // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels on
        // stop. collectLatest drops the handling of an older value when a newer one arrives.
        val currentLifecycleOwner = viewLifecycleOwner
        val config = ShareLinkHelper.configFlow
        currentLifecycleOwner.lifecycleScope.launch {
            currentLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                config.collectLatest { config ->

                    if (!this@CreateLinkFragment::unmodifiedConfig.isInitialized) {
                        // In create mode, the first emission becomes the baseline. In edit mode,
                        // this may be the config from before the fetch, and the fetch callback
                        // overwrites it later.
                        unmodifiedConfig = config
                    }

                    // A null or blank expiry reads as off; any other value shows the "shared for"
                    // label and the date below it.
                    vb.expiresTitle.text = when (config.expires.isNullOrBlank()) {
                        true -> getString(R.string.comm_off)
                        false -> getString(R.string.publink_shared_for)
                    }

                    vb.expiresDate.setVisible(config.expires.isNullOrBlank().not())
                    if (config.expires.isNullOrBlank().not()) {
                        // Converts the backend string to the client format. If parse returns null,
                        // vb.expiresDate keeps its previous text.
                        ShareLinkHelper.backendDateTimeFormat.value
                            .parse(config.expires!!)?.let {
                                vb.expiresDate.text = clientDateTimeFormat.format(it)
                            }
                    }

                    // Limits section
                    vb.expiresHint.setVisible(config.expires.isNullOrBlank())
                    vb.expiresArrow.setVisible(config.expires.isNullOrBlank())
                    // Must run after h's visibility is set. vb.expiresAction is shown exactly when an expiry
                    // is set.
                    vb.expiresAction.setVisible(vb.expiresArrow.isVisible.not())
                    vb.expiresContainer.setOnClickListener(
                        LinkOptionClickListener(
                            this@CreateLinkFragment,
                            0
                        )
                    )

                    // Options section
                    vb.accessType.setVisible(
                        config.type != SharedLinkItem.Type.LIST_OF_USERS
                    )
                    vb.accessTypeSeparator.setVisible(
                        config.type != SharedLinkItem.Type.LIST_OF_USERS
                    )
                    // VIEW_ONLY gives the view label, and every other permission gives the upload
                    // label.
                    vb.accessPermission.setText(
                        getString(
                            when (config.permission == SharedLinkItem.Permission.VIEW_ONLY) {
                                true -> R.string.publink_opts_permit_view
                                false -> R.string.publink_opts_permit_upload
                            }
                        )
                    )

                    // Public and password-protected links pick viewer or uploader wording from the
                    // permission; for example, PASSWORD_PROTECTED without VIEW_ONLY gives the
                    // password uploader text. User-list links use one text whatever the
                    // permission.
                    vb.accessTypeDescription.setText(
                        getString(
                            when (config.type) {
                                SharedLinkItem.Type.PUBLIC -> when (config.permission == SharedLinkItem.Permission.VIEW_ONLY) {
                                    true -> R.string.publink_access_anyone_with_link_viewer
                                    false -> R.string.publink_access_anyone_with_link_uploader
                                }
                                SharedLinkItem.Type.PASSWORD_PROTECTED -> when (config.permission == SharedLinkItem.Permission.VIEW_ONLY) {
                                    true -> R.string.publink_access_anyone_with_password_viewer
                                    false -> R.string.publink_access_anyone_with_password_uploader
                                }
                                SharedLinkItem.Type.LIST_OF_USERS -> R.string.publink_access_with_only_users
                                else -> -1 // NOT supported
                            }
                        )
                    )
                    vb.accessDetails.setVisible(
                        config.type == SharedLinkItem.Type.PASSWORD_PROTECTED || config.type == SharedLinkItem.Type.LIST_OF_USERS
                    )
                    // The arrow is turned 90 degrees only for user-list links.
                    vb.accessArrow.rotation = when (config.type) {
                        SharedLinkItem.Type.LIST_OF_USERS -> 90F
                        else -> 0F
                    }

                    // A new click listener is set on each emission, so it always holds the config
                    // that was current at that moment.
                    vb.passwordContainer.setVisible(config.type == SharedLinkItem.Type.PASSWORD_PROTECTED)
                    if (vb.passwordContainer.isVisible) {
                        vb.passwordContainer.setOnClickListener(
                            PasswordCheckClickListener(
                                this@CreateLinkFragment,
                                config,
                            )
                        )

                        // && binds tighter than ||, so this means "password set" or "edit mode and
                        // config not reset". For example, editing with an empty password and no
                        // reset still shows the mask.
                        vb.passwordValue.text = when (!config.password.isNullOrBlank() || navArgs.editMode && !ShareLinkHelper.isConfigReset) {
                            true -> "*********"
                            false -> getString(R.string.publink_detail_pass_set)
                        }

                        vb.passwordTitle.text = when (!config.password.isNullOrBlank() || navArgs.editMode && !ShareLinkHelper.isConfigReset) {
                            true -> getString(R.string.publink_opts_pwd_change)
                            false -> getString(R.string.publink_opts_pwd_set)
                        }
                    }

                    // The people row is shown only for user-list links and is rebuilt from the
                    // current collaborators.
                    vb.peopleContainer.setVisible(config.type == SharedLinkItem.Type.LIST_OF_USERS)
                    if (vb.peopleContainer.isVisible) {
                        vb.peopleContainer.setOnClickListener(
                            LinkOptionClickListener(
                                this@CreateLinkFragment, 1
                            )
                        )
                        // The count selects the plural form and is also the number shown. A null
                        // list gives 0.
                        vb.peopleCount.text = resources.getQuantityString(
                            /* id = */ R.plurals.publink_detail_users,
                            /* quantity = */ config.collaborators?.size ?: 0,
                            /* ...formatArgs = */ config.collaborators?.size ?: 0
                        )
                    }

                    // For example, a password-protected link in create mode with an empty password
                    // stays disabled, and a user-list link with no collaborators also stays
                    // disabled.
                    vb.submitButton.isEnabled = when (config.type) {
                        SharedLinkItem.Type.PASSWORD_PROTECTED -> !config.password.isNullOrEmpty() || navArgs.editMode && !ShareLinkHelper.isConfigReset
                        SharedLinkItem.Type.LIST_OF_USERS -> !config.collaborators.isNullOrEmpty()
                        else -> true
                    }
                }
            }
        }
    }

    /**
     * Create mode only: shows a one-time toast when an expiry has been set since the baseline was
     * taken.
     */
    override fun onResume() {
        super.onResume()

        if (navArgs.editMode) return

        ShareLinkHelper.configFlow.let {
            // Nothing to report without an expiry.
            if (it.value.expires.isNullOrBlank()) return

            // There is no baseline to compare against until onViewReady's collector has run.
            if (!this::unmodifiedConfig.isInitialized) return

            if (it.value.expires != unmodifiedConfig.expires && App.isInitialized.not()) {
                ToastHelper.showSuccess(
                    requireActivity(),
                    getString(R.string.toasts_terms_activated),
                    3000L
                )
                // Setting the global flag keeps the toast from showing again while it stays true.
                App.isInitialized = true
            }
        }
    }
}
