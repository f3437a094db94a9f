/*
 * Provides the shared base for the cleaner screens: toolbar setup, back navigation and a
 * storage-permission gate. Each screen is hosted inside CleanerRootFragment and reports it as its
 * navFragment. Back moves through the root's inner navigation graph before leaving the cleaner.
 * withStoragePermission runs an action at once if storage permission is held. Otherwise it stores
 * the action in pendingPermissionAction and starts either the all-files-access screen (API 30 and
 * up) or a WRITE_EXTERNAL_STORAGE request. The matching result callback runs the action on a grant
 * and then clears it.
 */
package com.evsatro.evsatro.ui.cleaner

import android.Manifest
import android.content.ActivityNotFoundException
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.PermissionUtils
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.BaseNavFragment
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.google.android.material.appbar.MaterialToolbar
import app.support2.ManageAllFilesContract
import app.ui.events.DialogCallback
import com.evsatro.evsatro.ui.utils.openAppSettings

open class CleanerBaseFragment : BaseFragment() {

    companion object {
        const val NO_FLAGS = 0x0
    }

    /**
     * This reads the parent class's navFragment, because this class's own override returns
     * rootFragment and would recurse. The cast throws if the host is not a CleanerRootFragment,
     * and lazy defers it until first use, after the fragment is attached.
     */
    private val rootFragment by lazy { super.navFragment as CleanerRootFragment }

    private val rootViewModel by lazy {
        ViewModelProvider(rootFragment)[CleanerRootVM::class]
    }

    /**
     * This is computed once when the fragment is constructed, so getStatusBarOffset returns the
     * same value for the fragment's whole life.
     */
    private val cachedStatusBarOffset = AppUtils.statusBarOffset()

    final override fun getStatusBarOffset() = cachedStatusBarOffset

    @get:LayoutRes
    override val toolbarLayoutRes: Int get() = R.layout.tb_evsatro

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView?>(R.id.title)?.text = getString(R.string.app_cleaner_name)
        toolbar.findViewById<View?>(R.id.buttonBack)?.setOnClickListener {
            // Back navigation runs directly, whatever the storage permission state.
            onBackPressedCallback()
        }
    }

    /**
     * The field holds one function object, so getOnBackCallback always returns that same object,
     * and the toolbar button calls it too.
     */
    private val onBackPressedCallback: () -> Unit = ::onBack

    /**
     * Back goes within the cleaner's own screens first (a category's picks back to the analysis);
     * from the cleaner's only screen it leaves the cleaner.
     */
    private fun onBack() {
        val cleanerNav = rootFragment.navController
        // Example: with the inner stack holding the analysis screen and a category screen, the
        // previous entry exists and only the category screen is popped. With a single entry, the
        // root fragment's outer controller pops the cleaner instead.
        if (cleanerNav.previousBackStackEntry != null) cleanerNav.popBackStack()
        else rootFragment.findNavController().popBackStack()
    }

    final override fun getOnBackCallback(): (() -> Unit)? {
        return onBackPressedCallback
    }

    final override val navFragment: BaseNavFragment get() = rootFragment

    /**
     * This is set just before a permission screen is launched. Whichever launcher callback fires
     * runs it at most once and then resets it to null.
     */
    var pendingPermissionAction: (() -> Unit)? = null

    /**
     * Both launchers are registered in field initializers because the Activity Result API requires
     * registration before the fragment reaches the CREATED state.
     */
    private val manageStorageLauncher = registerForActivityResult(
        ManageAllFilesContract()
    ) {
        // Below API 30 this callback does nothing but clear the pending action;
        // withStoragePermission only launches this contract on API 30 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                pendingPermissionAction?.invoke()
            } else {
                showPermDeniedToast()
            }
        }
        pendingPermissionAction = null
    }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            pendingPermissionAction?.invoke()
        } else {
            showPermDeniedToast()
        }
        pendingPermissionAction = null
    }

    /**
     * The toast's action calls withStoragePermission with an empty action, which requests the
     * permission again without re-running the denied task.
     */
    fun showPermDeniedToast() {
        ToastHelper.showError(
            activity,
            getString(R.string.transfer_err_camera_permisssion),
            getString(R.string.transfer_err_give_permission),
            { withStoragePermission { } },
            5000L
        )
    }

    fun withStoragePermission(todo: () -> Unit) {
        // launchWhenCreated waits until the lifecycle is at least CREATED, so requireActivity and
        // the registered launchers can be used inside.
        lifecycleScope.launchWhenCreated {
            if (PermissionUtils.hasStoragePermission(false)) {
                todo()
            } else {
                // The action is stored before launching so that the result callback can find it.
                pendingPermissionAction = todo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        // An ActivityNotFoundException means no activity handles the
                        // all-files-access screen. In that case a dialog offers the app settings
                        // instead.
                        manageStorageLauncher.launch(null)
                    } catch (e: ActivityNotFoundException) {
                        AppUtils.logError(
                            logTag, "No activity found to manage storage permission", e
                        )
                        DialogHelper.showTextDialog(
                            requireActivity(),
                            getString(R.string.permission_dialog_title),
                            getString(R.string.permission_dialog_text),
                            R.string.go_to_settings,
                            R.string.cancel_btn,
                            object : DialogCallback {
                                // The positive button.
                                override fun onCancel() { openAppSettings() }

                                override fun onConfirm() {}
                            },
                            true
                        )
                    }
                } else {
                    // On API 29 and below this is a normal runtime permission request, and its
                    // result arrives in permissionLauncher's callback.
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }
}
