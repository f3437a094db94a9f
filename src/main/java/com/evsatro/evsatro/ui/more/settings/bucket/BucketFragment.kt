/*
 * Shows the device's media buckets as a list of switches and keeps that list in step with the
 * photo manager. Each resume reloads local photos, checks media permissions, then subscribes to
 * the bucket stream; each emission rebuilds the adapter's entries and the "enable all" switch on
 * the main thread. The state property decides which of the content, empty and progress views is
 * visible, and the load, error and denied-permission paths all end by setting it. On stop the
 * subscription is disposed and the adapter's enableBuckets is called.
 */
package com.evsatro.evsatro.ui.more.settings.bucket

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import buckets.BucketAdapterListener
import buckets.BucketClickListener
import buckets.BucketEntry
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import app.binding.FragmentMoreBucketBinding
import com.evsatro.evsatro.tool.AppUtils.logDebug
import com.evsatro.evsatro.tool.AppUtils.logError
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.photos.utils.State.EMPTY
import com.evsatro.evsatro.ui.photos.utils.State.LOADING
import com.evsatro.evsatro.ui.photos.utils.State.NOT_EMPTY
import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.google.android.material.appbar.MaterialToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class BucketFragment : BaseFragment() {

    override val toolbarLayoutRes: Int = R.layout.toolbar_sub
    override val contentLayoutRes: Int = R.layout.fragment_more_bucket
    override val bottomNavEnabled: Boolean? get() = false
    /**
     * Bound from the content view, so it is only usable once the view exists; the adapter listener
     * reaches the enable-all switch through it.
     */
    val vb by viewBinding(FragmentMoreBucketBinding::bind)
    /**
     * Kept so each resume can dispose the previous bucket subscription before starting a new one.
     */
    private var bucketsSubscription: Disposable? = null

    val adapter = BucketAdapter()
    /**
     * The setter touches vb, so this must only be assigned once the view is bound, as onViewReady
     * does.
     */
    private var state: State = EMPTY
        set(value) {
            with(vb) {
                contentView.setVisible(value == NOT_EMPTY)
                emptyView.setVisible(value == EMPTY)
                // The progress bar is not shown again once content has been displayed.
                progressBar.setVisible(value == LOADING && state != NOT_EMPTY)
            }
            // The field is written last so the progress check above still sees the previous state:
            // NOT_EMPTY to LOADING keeps the bar hidden, while EMPTY to LOADING shows it.
            field = value
        }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.more_settings_media_back_up)
        toolbar.findViewById<View>(R.id.settings_button)?.setOnClickListener(BucketClickListener(this, 0))
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Set before the adapter is attached; the bucket stream later reaches the enable-all
        // switch through this listener.
        adapter.listener = BucketAdapterListener(this)
        with(vb) {
            recyclerView.layoutManager = LinearLayoutManagerWrapper(requireContext())
            recyclerView.adapter = adapter
            enableAllRow.setOnClickListener(BucketClickListener(this@BucketFragment, 1))
        }
        state = EMPTY
    }

    override fun onResume() {
        super.onResume()
        PhotosHelper.reloadLocal()
        checkMediaPermissions(false) {
            state = LOADING
            // Disposing first stops a subscription from an earlier resume from also writing into
            // the adapter.
            bucketsSubscription?.dispose()
            bucketsSubscription = App.photoManager.getBuckets().createBucketsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        state = EMPTY
                        DialogHelper.showMessageDialog(context, getString(R.string.common_unexpected_error))
                        logError(logTag, "createBucketsObservable operation failed. ", it)
                    },
                    onNext = { entries ->
                        logDebug(logTag, "createBucketsObservable operation success. size = ${entries.size}")
                        state = if (entries.isEmpty()) EMPTY else NOT_EMPTY
                        adapter.getItemsToUpdate().clear()
                        val warehouse = adapter.buckets
                        warehouse.forEach {
                            // The old entries' jobs are disposed and pending updates cleared
                            // before the list is replaced.
                            it.job?.dispose()
                        }
                        warehouse.clear()
                        warehouse.addAll(
                            entries
                                .sortedBy { it.name }
                                .map {
                                    // Each new entry copies its bucket's current enabled flag and
                                    // starts with no job.
                                    val enabled = it.isEnabled
                                    BucketEntry().apply {
                                        this.item = it
                                        this.enabled = enabled
                                        this.job = null
                                    }
                                }
                        )
                        with(adapter) {
                            // The "enable all" switch is on only when every bucket is enabled.
                            listener?.let {
                                // With zero buckets, all returns true, so the switch is checked
                                // even though the empty view is shown.
                                it.fragment.vb.enableAllSwitch.setChecked(buckets.all { bucket -> bucket.enabled })
                            }
                            // The whole list is redrawn because every entry was replaced.
                            notifyDataSetChanged()
                        }
                    }
                )
        }
    }

    override fun onStop() {
        super.onStop()
        // The subscription is disposed before enableBuckets is called, so no later emission
        // rebuilds the list afterwards.
        bucketsSubscription?.dispose()
        adapter.enableBuckets()
    }

    /**
     * Runs when media permissions are denied: shows an error toast whose action asks for the
     * permissions again, then shows the empty view.
     */
    override val permissionCallback: (List<String>) -> Unit = {
        activity?.let { context ->
            ToastHelper.showError(
                context,
                context.getString(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // Below Android 11 the general permission text is used; from Android 11
                        // on, the text asks for managing external storage.
                        R.string.common_permission_required
                    } else {
                        R.string.manage_external_storage_permission_msg
                    }
                ),
                context.getString(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        R.string.common_grant_media_permissions
                    } else {
                        R.string.common_grant_manage_external_storage
                    }
                ),
                {
                    checkMediaPermissions(false) { }
                },
                5000L
            )
        }
        if (isFragmentActive()) {
            // Only set while the fragment is active, since the setter reads vb.
            state = EMPTY
        }
    }
}
