/*
 * Base for the contacts screens: it fixes the status bar color, hides the bottom navigation and
 * expects to sit under a ContactsRootFragment, whose NavController handles back presses.
 * Subclasses get a one-shot wait for connectivity and a request for contacts read and write
 * permission. When that permission is denied, an error toast appears with a retry action and
 * either the caller's message or a default one.
 */
package com.evsatro.evsatro.ui.contacts

import android.Manifest
import android.util.Log
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.ToastHelper
import app.support2.ConnectivityLiveData
import androidx.navigation.fragment.NavHostFragment

abstract class ContactsBaseFragment : BaseFragment() {

    final override val statusBarColor = AppUtils.statusBarColor()

    /**
     * The cast throws if this fragment is not hosted under a ContactsRootFragment; it runs on
     * first use and the result is kept.
     */
    private val rootFragment: ContactsRootFragment by lazy(LazyThreadSafetyMode.NONE) {
        super.navFragment as ContactsRootFragment
    }

    final override val navFragment: ContactsRootFragment
        get() = rootFragment

    private val connectivityLiveData: ConnectivityLiveData by lazy { ConnectivityLiveData() }

    // Runs the action once, as soon as a connection is reported, then stops observing.
    protected fun onNetworkAvailable(action: () -> Unit) {
        Log.d(tag, "onNetworkAvailable {}")
        // Bound to the view lifecycle, so it must be called while the view exists; if the view is
        // destroyed before a connection arrives, the action never runs. Two calls add two
        // observers, and the first connection runs both actions, because removeObservers drops
        // every observer this owner has.
        connectivityLiveData.observe(viewLifecycleOwner) { connectionStatus ->
            Log.d(tag, if (connectionStatus!!) "connected" else "disconnected")
            if (connectionStatus) {
                action.invoke()
                connectivityLiveData.removeObservers(viewLifecycleOwner)
            }
        }
    }

    /**
     * After showing the toast, the custom message is cleared so a later denial falls back to the
     * default unless a new message is passed; the retry action asks again with an empty callback.
     */
    private val onPermDenied = { _: List<String> ->
        ToastHelper.showError(
            activity,
            getString(R.string.contacts_permission_denied_title),
            pendingPermissionMessage ?: getString(R.string.contacts_permission_denied_message),
            cta = { requestContactsPermission { } },
            duration = 5000L
        )
        pendingPermissionMessage = null
    }

    private var pendingPermissionMessage: String? = null

    final override val bottomNavEnabled: Boolean?
        get() = false

    /**
     * The message is stored before the request so the denial handler can read it.
     */
    fun requestContactsPermission(message: String? = null, todo: () -> Unit) {
        pendingPermissionMessage = message
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
            ),
            todo
        )
    }

    private val onBackPressedCallback = { navigateBack2() }

    open fun navigateBack2() {
        // Open so subclasses can change where back goes; by default it moves one step up in the
        // root fragment's navigation graph.
        NavHostFragment.findNavController(navFragment).navigateUp()
    }

    override fun getOnBackCallback(): (() -> Unit)? = onBackPressedCallback
    final override val permissionCallback: (List<String>) -> Unit = onPermDenied
}
