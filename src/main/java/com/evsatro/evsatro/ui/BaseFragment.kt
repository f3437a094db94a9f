package com.evsatro.evsatro.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Base of the app's screens. The view is [layoutId] (by default a toolbar over a content frame);
 * [contentLayoutRes] is inflated into the content frame and [toolbarLayoutRes] into the toolbar,
 * which is then handed to [onToolbarReady]. [onViewReady] follows once the view is built.
 * The screen also tells the host whether the bottom navigation shows ([bottomNavEnabled]), which
 * status bar colour and paddings it wants, and how back is handled ([getOnBackCallback]).
 */
abstract class BaseFragment : Fragment() {

    @get:LayoutRes
    open val layoutId: Int = R.layout.fragment_base

    @get:LayoutRes
    open val contentLayoutRes: Int = 0

    @get:LayoutRes
    open val toolbarLayoutRes: Int = 0

    /** null leaves the bottom navigation as it is. */
    open val bottomNavEnabled: Boolean? = null

    /** Bottom padding of the screen's root view, in pixels. */
    open val bottomPadding: Int = 0

    /** Status bar colour while this screen is resumed; null keeps the current one. */
    open val statusBarColor: Int? = null

    /** When true, back is taken by this screen even without a callback (back then does nothing). */
    open val handlesBack: Boolean = false

    /** Called with the permissions the user refused in [requestPermissions]. */
    open val permissionCallback: (List<String>) -> Unit = { _ ->
        ToastHelper.showErrorWithDefaults(activity, getString(R.string.permission_denied))
    }

    /** The screen's toolbar, once the view is created. */
    var toolbar: MaterialToolbar? = null
        private set

    val logTag: String get() = javaClass.simpleName

    val hostActivity: AppCompatActivity? get() = activity as? AppCompatActivity

    /** The nearest enclosing navigation root, or null outside one. */
    open val navFragment: BaseNavFragment?
        get() {
            var parent = parentFragment
            while (parent != null && parent !is BaseNavFragment) parent = parent.parentFragment
            return parent as BaseNavFragment?
        }

    /** The behavior of the host's bottom navigation bar, when the host has one. */
    @Suppress("UNCHECKED_CAST")
    val bottomNavBehavior: BottomNavigationBehavior<View>?
        get() = (activity?.findViewById<View>(R.id.bottomNavView)?.layoutParams
                as? CoordinatorLayout.LayoutParams)?.behavior as? BottomNavigationBehavior<View>

    /** Top padding of the screen's root, for screens drawn under the status bar. */
    open fun getStatusBarOffset(): Int = 0

    /** Runs on back; null lets the host handle back unless [handlesBack]. */
    open fun getOnBackCallback(): (() -> Unit)? = null

    open fun onToolbarReady(toolbar: MaterialToolbar) {}

    open fun onViewReady(view: View, savedInstanceState: Bundle?) {}

    private var pendingPermissionAction: (() -> Unit)? = null

    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        val action = pendingPermissionAction
        pendingPermissionAction = null
        val denied = results.filterValues { !it }.keys.toList()
        if (denied.isEmpty()) action?.invoke() else permissionCallback(denied)
    }

    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            getOnBackCallback()?.invoke()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(layoutId, container, false)
        if (contentLayoutRes != 0) {
            root.findViewById<ViewGroup>(R.id.fragmentContent)?.let {
                inflater.inflate(contentLayoutRes, it, true)
            }
        }
        toolbar = root.findViewById(R.id.toolbar)
        toolbar?.let {
            if (toolbarLayoutRes != 0) inflater.inflate(toolbarLayoutRes, it, true)
        }
        root.setPadding(root.paddingLeft, root.paddingTop + getStatusBarOffset(), root.paddingRight,
            root.paddingBottom + bottomPadding)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        if (showsBackButton) toolbar?.let { bar ->
            bar.setNavigationIcon(R.drawable.ic_toolbar_back)
            bar.setNavigationOnClickListener { navigateBackSafely() }
        }
        toolbar?.let { onToolbarReady(it) }
        onViewReady(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The screen in front is the one App.currentFragment names (share dialogs, action mode,
        // the full player's back press act on it).
        App.instance.currentFragment = this
        backCallback.isEnabled = handlesBack || getOnBackCallback() != null
        statusBarColor?.let { activity?.window?.statusBarColor = it }
        activity?.window?.let { WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = isLightStatusBar }
        bottomNavEnabled?.let { showBottomNavByDefault(it) }
    }

    override fun onDestroyView() {
        if (App.instance.currentFragment === this) App.instance.currentFragment = null
        toolbar = null
        super.onDestroyView()
    }

    /**
     * Shows or hides the host's bottom navigation; by default as this screen wants it.
     */
    fun showBottomNavByDefault(show: Boolean = bottomNavEnabled != false, animate: Boolean = true) {
        val bar = activity?.findViewById<View>(R.id.bottomNavView) ?: return
        val behavior = bottomNavBehavior
        if (behavior == null) {
            bar.visibility = if (show) View.VISIBLE else View.GONE
            return
        }
        behavior.state.isShown.value = show
        if (show) behavior.slideUp(bar, animate) else behavior.slideDown(bar)
    }

    /**
     * Asks for [permissions]; runs [todo] when all are granted, else hands the refused ones to
     * [permissionCallback].
     */
    fun requestPermissions(permissions: Array<String>, todo: () -> Unit) {
        pendingPermissionAction = todo
        permissionsLauncher.launch(permissions)
    }

    /** Navigates up, ignoring a screen that has already left its navigation host. */
    fun navigateBackSafely() {
        if (!isAdded) return
        try {
            findNavController().navigateUp()
        } catch (e: IllegalStateException) {
            Log.w(logTag, "navigateBackSafely: no navigation host", e)
        }
    }

    /**
     * Navigates to [destId] unless the controller is already there; a second tap that arrives
     * after the first navigation has left this screen is dropped.
     */
    fun navigateOnceSafely(destId: Int, args: Bundle?) {
        if (!isAdded) return
        try {
            val controller = findNavController()
            if (controller.currentDestination?.id == destId) return
            controller.navigate(destId, args)
        } catch (e: IllegalArgumentException) {
            Log.w(logTag, "navigateOnceSafely: $destId is not reachable from here", e)
        } catch (e: IllegalStateException) {
            Log.w(logTag, "navigateOnceSafely: no navigation host", e)
        }
    }

    fun showMessageRes(@StringRes messageRes: Int) {
        ToastHelper.showSuccess(activity, getString(messageRes))
    }

    fun showMessageText(message: String?) {
        ToastHelper.showSuccess(activity, message)
    }

    fun showProgressDialog(message: String?) {
        val host = activity ?: return
        DialogHelper.showProgressDialog(host, message, true, null, null)
    }

    fun hideProgressDialog() {
        DialogHelper.dismissCurrentDialog()
    }

    /**
     * Reports a failed operation of this screen: closes the progress dialog and hands the error to
     * the app's failure handling; [msg] names the operation in the log.
     */
    fun handleError(msg: String?, exception: Throwable?) {
        hideProgressDialog()
        AppHelpers.onOperationFailed(exception, msg)
    }

    /**
     * Runs [onGranted] once the app may read the device's photos and videos, asking for the
     * permissions first if needed. With [showRationale], a permission the user already refused is
     * explained through [permissionCallback] instead of being asked for again.
     */
    fun checkMediaPermissions(showRationale: Boolean, onGranted: () -> Unit) {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        when {
            missing.isEmpty() -> onGranted()
            showRationale && missing.any { shouldShowRequestPermissionRationale(it) } -> permissionCallback(missing)
            else -> requestPermissions(missing.toTypedArray(), onGranted)
        }
    }

    /** Whether the screen shows the mini audio player; screens of their own media say no. */
    open fun isObservingAudioPlayer(): Boolean = true

    /** Whether the status bar shows dark icons (over a light background) while this screen is resumed. */
    open val isLightStatusBar: Boolean = true

    /** Whether the screen's toolbar shows a back arrow that navigates up. */
    open val showsBackButton: Boolean = false

    /** Whether the screen's list is in selection (action) mode. */
    var isActionMode: Boolean = false
        private set

    fun hasActionMode(): Boolean = isActionMode

    /**
     * Turns the screen's selection mode on or off; the screen hears of it through
     * [onActionModeStarted] / [onActionModeEnded]. Asking for the mode it is already in does nothing.
     */
    fun setActionMode(enabled: Boolean) {
        if (enabled == isActionMode) return
        isActionMode = enabled
        if (enabled) onActionModeStarted() else onActionModeEnded()
    }

    open fun onActionModeStarted() {}

    open fun onActionModeEnded() {}

    /** Shows how many items are selected in selection mode; screens with a count on show override it. */
    open fun setSelectedCount(count: Int) {}

    /**
     * Replaces what the toolbar shows with [layoutRes] and returns the inflated view; null when the
     * screen has no toolbar.
     */
    fun inflateToolbarLayout(@LayoutRes layoutRes: Int): View? {
        val bar = toolbar ?: return null
        bar.removeAllViews()
        return LayoutInflater.from(bar.context).inflate(layoutRes, bar, false).also { bar.addView(it) }
    }
}
