/*
 * Drives the contacts backup home screen: it observes ContactsVM LiveData for backup frequency,
 * backup state, deleted-contact count, last backup date and load errors, and mirrors each into the
 * views, toasts and toolbar banner. Row and button clicks go through ContactsHomeClickListener,
 * which receives this fragment and an index, and the public lambdas below hold the actions
 * themselves. The mutable fields are shared between observers: backup state writes
 * backupInProgress and clears manualBackupRequested, and the error observer sets offlineMode,
 * which updateBanner reads. onResume reloads backup info and deleted contacts each time the screen
 * comes back.
 */
package com.evsatro.evsatro.ui.contacts

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentContactsHomeBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.utils.ensureConnected
import com.evsatro.evsatro.work.Prefs
import com.evsatro.cloudikecommon.exceptions.QuotaExceededException
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.backup.BackupProcessor
import com.evsatro.cloudikecontacts.core.backup.PlannedBackupProcessor
import com.google.android.material.appbar.MaterialToolbar
import app.contacts.backup.ContactBackupText
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.support.AppHelper
import app.auth.listeners.AnalyticsHolder
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class ContactsHomeFragment : ContactsBaseFragment() {

    override val contentLayoutRes: Int = R.layout.fragment_contacts_home

    /**
     * Uses navFragment as the ViewModelStoreOwner rather than this fragment, so any screen asking
     * the same owner gets the same ContactsVM instance.
     */
    private val viewModel: ContactsVM by lazy {
        ViewModelProvider(navFragment).get(ContactsVM::class.java)
    }

    private val vb by viewBinding(FragmentContactsHomeBinding::bind)

    /**
     * Lazy because getString needs an attached context, which does not exist yet while fields are
     * initialised.
     */
    private val lastBackupDateFormat by lazy {
        SimpleDateFormat(getString(R.string.contact_backup_last_backup_date_format), AppUtils.getLocale())
    }

    /**
     * True while the last non-None backup state was Processing. A later Succeeded shows the
     * success toast only if this flag was set.
     */
    private var backupInProgress: Boolean = false

    /**
     * Set by backupNow and cleared by the first non-None backup state that follows, so one manual
     * backup asks for at most one review.
     */
    private var manualBackupRequested: Boolean = false

    /**
     * Chooses between the offline and the normal toolbar banner in updateBanner.
     */
    private var offlineMode: Boolean = false

    /**
     * -1 means no backup is known. The error observer relies on this to decide whether to enter
     * offline mode.
     */
    private var lastBackupTime: Long = -1L

    init {
        // Read at construction so the offline check has a value before lastBackupDateData delivers
        // its first one.
        lastBackupTime = Prefs.prefs.getLong("last_backup", -1L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default is true, so the wizard opens only when the key is stored as false.
        if (!Prefs.prefs.getBoolean("wizard_contacts_shown", true)) {
            navigateOnceSafely(R.id.contactsWizardFragment, null)
            // Collects the loading events only while the view lifecycle is at least STARTED.
            // collectLatest cancels handling of an older event when a newer one arrives.
            lifecycleScope.launchWhenCreated {
                val flow = viewModel.loadingFlow
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow.collectLatest {
                            // Only an event whose consume(true) returns true starts the permission
                            // request, which then sets DAILY frequency and starts a backup.
                            if (it.consume(true) == true) {
                                requestContactsPermission(null) {
                                    viewModel.setFrequency(PlannedBackupProcessor.BackupFrequency.DAILY)
                                    AppUtils.logDebug("ContactsVM", "doBackup()")
                                    ContactManager.backupProcessor.backupNow()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        updateBanner()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        updateBanner()

        // Heights are known only at pre-draw. Example: a 30px spacer next to a 48px button is
        // hidden, and a 60px one stays visible.
        vb.freeSpace.doOnPreDraw { space ->
            space.isVisible = space.height >= vb.animBtnManualBackup.height
        }

        // Each listener gets the index of the row it serves, from 0 to 3.
        vb.itemFrequencyWrapper.setOnClickListener(ContactsHomeClickListener(this, 0))
        vb.itemExportWrapper.setOnClickListener(ContactsHomeClickListener(this, 1))
        vb.itemImportWrapper.setOnClickListener(ContactsHomeClickListener(this, 2))
        vb.animBtnManualBackup.setOnClickListener(ContactsHomeClickListener(this, 3))

        viewModel.frequencyData.observe(viewLifecycleOwner) {
            vb.tvFrequencyValue.text = ContactBackupText.getFrequencyLabel(it!!, this)
        }
        viewModel.backupStateData.observe(viewLifecycleOwner) { backupState ->
            val state = backupState!!
            AppUtils.logInfo(tag, "onBackupStateChanged state = $state")
            // None states are ignored entirely, leaving button and row enablement as they were.
            if (state !is BackupProcessor.BackupState.None) {
                val error = state is BackupProcessor.BackupState.Failed
                // A Succeeded delivered without a preceding Processing seen by this fragment, such
                // as a replay on re-observation, shows no success toast.
                val success = (state is BackupProcessor.BackupState.Succeeded && backupInProgress)

                // When ensureConnected() returns false, no error toast is shown from here.
                if (error && ensureConnected()) {
                    if ((state as BackupProcessor.BackupState.Failed).throwable is QuotaExceededException) {
                        ToastHelper.showStorageCtaWithDefaults(activity)
                    } else {
                        ToastHelper.showErrorWithDefaults(
                            activity,
                            getString(R.string.error_contacts_backup),
                            getString(R.string.general_repeat_later)
                        )
                    }
                } else if (success) {
                    ToastHelper.showSuccessShort(activity, getString(R.string.success_contacts_backup))
                }

                // Fires on whatever non-None state arrives first after backupNow, Processing
                // included.
                if (manualBackupRequested) {
                    manualBackupRequested = false
                    AppHelper.requestReviewIfEligible("contacts_backup_manual")
                }

                backupInProgress = state is BackupProcessor.BackupState.Processing
                // The lambda reads backupInProgress when it runs, not when it is posted. After a
                // success, re-enabling waits 200 ms.
                vb.animBtnManualBackup.postDelayed(
                    { vb.animBtnManualBackup.isEnabled = !backupInProgress },
                    if (success) 200L else 0L
                )
                // All item rows are disabled together for as long as a backup is Processing.
                vb.itemRestoreDeleted.isEnabled = !backupInProgress
                vb.itemExportWrapper.isEnabled = !backupInProgress
                vb.itemImportWrapper.isEnabled = !backupInProgress
                vb.itemFrequencyWrapper.isEnabled = !backupInProgress
            }
        }
        viewModel.deletedContactsSizeData.observe(viewLifecycleOwner) {
            vb.tvDeletedCount.text = it.toString()
        }
        viewModel.lastBackupDateData.observe(viewLifecycleOwner) {
            lastBackupTime = it!!

            if (lastBackupTime > 0) {
                vb.tvLastBackupTime.text = lastBackupDateFormat.format(lastBackupTime)
                // Counts whole UTC days since the epoch, not elapsed 24-hour periods. A backup at
                // 23:00 UTC viewed at 01:00 UTC the next day gives 1, not 0.
                val dayCount = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) -
                        TimeUnit.MILLISECONDS.toDays(lastBackupTime)
                vb.tvLastBackupDaysAgo.text = if (dayCount == 0L) {
                    getString(R.string.general_today)
                } else {
                    resources.getQuantityString(
                        R.plurals.contact_backup_days_ago_title,
                        dayCount.toInt(),
                        dayCount.toInt()
                    )
                }
            } else {
                vb.tvLastBackupTime.setText(R.string.contact_backup_last_backup_time_empty)
                vb.tvLastBackupDaysAgo.text = getString(R.string.contact_backup_last_backup_days_ago_empty)
            }
        }
        viewModel.lastBackupErrorData.observe(viewLifecycleOwner) {
            // Matches a failed host lookup whether it is thrown directly or wrapped as the cause.
            if (it!!.content is UnknownHostException || it.content!!.cause is UnknownHostException) {
                // The offline banner is used only when no backup time is known. With a known
                // backup, the screen keeps its normal banner.
                if (lastBackupTime < 0) {
                    offlineMode = true
                    updateBanner()
                }
                // Once the network returns, this leaves offline mode and reloads both pieces of
                // data that failed.
                onNetworkAvailable {
                    if (offlineMode) {
                        offlineMode = false
                        updateBanner()
                    }
                    viewModel.loadLastBackupInfo()
                    viewModel.loadDeletedContacts()
                }
            }
            // Marks every error as handled, whether or not it was a host lookup failure.
            it.handled = true
        }
    }

    // What the items' clicks do once contacts access is granted (see ContactsHomeClickListener).
    val showFrequencySelector: () -> Unit = {
        activity?.let {
            FreqSelectorSheet().show(it.supportFragmentManager, "FreqSelectorSheet")
        }
        AnalyticsHolder.INSTANCE.logEvent("contacts_frequency_click", null)
    }

    /**
     * Both navigation actions are gated by ensureConnected() and do nothing when it returns false.
     */
    val openBackups: () -> Unit = {
        if (ensureConnected()) {
            findNavController().navigate(R.id.contactsBatchFragment0, null, null)
        }
    }

    val openDeletedContacts: () -> Unit = {
        if (ensureConnected()) {
            findNavController().navigate(R.id.contactsBatchFragment1, null, null)
        }
    }

    /**
     * The flag is set before the backup starts, so the state that follows is recognised as manual.
     */
    val backupNow: () -> Unit = {
        manualBackupRequested = true
        AnalyticsHolder.INSTANCE.logEvent("contacts_backup_manual", null)
        AppUtils.logDebug("ContactsVM", "doBackup()")
        ContactManager.backupProcessor.backupNow()
    }

    /** The backup action button: a manual backup once contacts access is granted. */
    fun onActionButtonClick() =
        requestContactsPermission(getString(R.string.contacts_permission_backup), backupNow)

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so returning from the backup or deleted-contacts screens
        // refreshes the date and the count.
        viewModel.loadLastBackupInfo()
        viewModel.loadDeletedContacts()
    }

    /**
     * Called from onToolbarReady, onViewReady and whenever offlineMode changes. When
     * inflateToolbarLayout returns null, nothing is set up.
     */
    private fun updateBanner() {
        if (offlineMode) {
            inflateToolbarLayout(R.layout.toolbar_offline_banner)?.let { banner ->
                banner.findViewById<TextView>(R.id.my_text)
                    .text = getString(R.string.cloud_banner_common_offline)
                // Close only hides the inflated banner view and does not change offlineMode.
                banner.findViewById<View>(R.id.btnClose)?.setOnClickListener {
                    banner.visibility = View.GONE
                }
            }
        } else {
            inflateToolbarLayout(R.layout.toolbar_contacts_banner)?.let { banner ->
                banner.findViewById<TextView>(R.id.my_text)
                    .text = getString(R.string.contacts_descr)
                banner.findViewById<View>(R.id.btnClose)?.setOnClickListener {
                    banner.visibility = View.GONE
                }
            }
        }
    }
}
