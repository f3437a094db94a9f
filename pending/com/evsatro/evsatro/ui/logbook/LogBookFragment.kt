/*
 * Shows the log book's event list with two fixed warning rows, one for low storage and one for an
 * expiring subscription, whose visibility follows LogBookManager streams. onViewCreated builds the
 * list, fills in the warning rows' fixed texts and, when allowed, links their clicks to the
 * details screen. onResume subscribes to the manager's streams once per resume cycle, runs a
 * storage check and asks the manager to refresh. onPause disposes those subscriptions. The
 * subscribed flag keeps that subscribe and dispose pair in step.
 */
package com.evsatro.evsatro.ui.logbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.AppConfig
import com.evsatro.evsatro.BaseFragment
import com.evsatro.evsatro.ui.DashboardActivity
import com.evsatro.evsatro.ui.utils.ToolbarConfig
import com.evsatro.evsatro.ui.view.FontTextView
import com.evsatro.evsatro.work.Prefs
import com.evsatro.cloudikelogbook.manager.LogBookManager
import com.evsatro.vodafone.R
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class LogBookFragment : BaseFragment() {
    //region ---------- Variables ----------
    private lateinit var navigator: LogBookNavigator
    private lateinit var adapter: LogBookAdapter
    /**
     * True from onResume's subscribing until onPause disposes, so a repeated onResume adds no
     * second set of subscriptions and onPause never touches eventDisposable before it is assigned.
     */
    private var subscribed = false
    /**
     * Set only at the end of onViewCreated; onDestroyView checks it before using the lateinit
     * clickDisposable.
     */
    private var viewCreated = false
    private lateinit var clickDisposable: CompositeDisposable
    /**
     * Rebuilt on every subscribing onResume, because the previous one is disposed in onPause and a
     * disposed CompositeDisposable disposes anything added to it.
     */
    private lateinit var eventDisposable: CompositeDisposable
    private lateinit var emptyView: View
    //endregion

    //region ---------- Inherited ----------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_logbook_eventlist, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dashboardActivity: DashboardActivity = baseActivity() as DashboardActivity

        navigator = LogBookNavigator(dashboardActivity, this)
        adapter = LogBookAdapter(navigator)
        adapter.setItemsClickable(true)

        val layoutManager = LinearLayoutManager(activity)

        view.findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = layoutManager
            it.setHasFixedSize(false)
            it.adapter = adapter
        }

        // The divider takes the layout manager's orientation, which is vertical for a default
        // LinearLayoutManager, so dividers run between rows.
        val dividerItemDecoration = DividerItemDecoration(
            requireView().findViewById<RecyclerView>(R.id.recyclerView).context,
            layoutManager.orientation
        )
        view.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(dividerItemDecoration)

        // Only the fixed texts are bound here; whether the row is shown is decided later by the
        // storage-low stream in onResume.
        view.findViewById<View>(R.id.storageSpaceLow).also {
            bindEventItem(
                it,
                R.string.logbook__event__lowStorageSpace__title,
                R.string.logbook__event__lowStorageSpace__subtitle
            )
        }

        view.findViewById<View>(R.id.subscriptionExpiring).also {
            bindEventItem(
                it,
                R.string.logbook__event__expiredSubscription__title,
                R.string.logbook__event__expiredSubscription__subtitle
            )
        }

        clickDisposable = CompositeDisposable()
        val prefs = Prefs.getInstance(activity)
        // Clicks are wired only when subscription info is stored or debug is on; otherwise both
        // warning rows can still appear but taps do nothing.
        if (prefs.subscriptionInfo != null || AppConfig.debugEnabled) {
            clickDisposable.add(
                com.d.a.b.a_2.a(view.findViewById(R.id.storageSpaceLow))
                    .subscribe {
                        navigator.navigateToDetails()
                    }
            )
            clickDisposable.add(
                com.d.a.b.a_2.a(view.findViewById(R.id.subscriptionExpiring))
                    .subscribe {
                        navigator.navigateToDetails()
                    }
            )
        }

        viewCreated = true
        emptyView = view.findViewById(R.id.emptyView)
    }

    override fun onDestroyView() {
        if (viewCreated) {
            clickDisposable.dispose()
            super.onDestroyView()
        }
    }

    override fun onResume() {
        if (!subscribed) {
            val logBook = LogBookManager.getInstance()
            eventDisposable = CompositeDisposable()
            eventDisposable.add(
                logBook.observeEvents().subscribe {
                    adapter.submitItems(it)
                    updateEmptyView()
                }
            )

            eventDisposable.add(
                logBook.observeStorageLow().subscribe {
                    requireView().findViewById<View>(R.id.storageSpaceLow).setVisible(it)
                }
            )

            eventDisposable.add(
                logBook.observeSubscriptionExpiring().subscribe {
                    requireView().findViewById<View>(R.id.subscriptionExpiring).setVisible(it)
                }
            )

            // combineLatest emits only after both streams have produced a value. The middle
            // separator needs both rows, and the bottom one needs either. For example, storage low
            // and subscription not expiring shows the bottom separator and hides the middle one.
            eventDisposable.add(
                Observable.combineLatest(
                    logBook.observeStorageLow(),
                    logBook.observeSubscriptionExpiring(),
                    BiFunction<Boolean, Boolean, Unit> { storageLow, subsExpiring ->
                        requireView().findViewById<View>(R.id.nonCollapsibleMiddleSeparator)
                            .setVisible(storageLow && subsExpiring)

                        requireView().findViewById<View>(R.id.nonCollapsibleBottomSeparator)
                            .setVisible(storageLow || subsExpiring)
                    }
                ).subscribe(NoOpConsumer)
            )

            // The storage check's true or false result is handed to StorageAvailabilityRecorder,
            // which stores the matching timestamp in LogBookManager.
            eventDisposable.add(
                Single.create(StorageSpaceCheck()).subscribe(StorageAvailabilityRecorder)
            )

            subscribed = true
        }

        // Runs on every resume, after the subscriptions above exist, so any values the refresh
        // produces reach them.
        LogBookManager.getInstance().refresh()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (subscribed) {
            eventDisposable.dispose()
            subscribed = false
        }
    }
    //endregion

    //region ---------- Getters and Setters ----------
    override fun getToolbarConfig(): ToolbarConfig {
        // The title comes from a string resource, set after the config is constructed.
        return ToolbarConfig(null, false).apply {
            titleRes = R.string.logbook__title
        }
    }
    //endregion

    //region ---------- Internal Logic ----------
    private fun bindEventItem(widget: View, titleRes: Int, subtitleRes: Int) {
        widget.findViewById<AppCompatImageView>(R.id.eventIcon).isVisible = true
        widget.findViewById<AppCompatImageView>(R.id.eventIcon).setImageResource(R.drawable.ico_subscrib_warn)
        widget.findViewById<FrameLayout>(R.id.eventThumbContainer).isVisible = false
        widget.findViewById<ConstraintLayout>(R.id.eventTitleSingleGroup).isVisible = true
        widget.findViewById<FontTextView>(R.id.eventTitleSingle).setText(titleRes)
        widget.findViewById<FontTextView>(R.id.eventSubTitle).setText(subtitleRes)
        widget.findViewById<FontTextView>(R.id.eventTitleMultiline).isVisible = false
        widget.findViewById<AppCompatImageView>(R.id.eventChevron).isVisible = true
    }

    private fun updateEmptyView() {
        // The empty view shows only when the list has no items and neither warning row is visible.
        // For example, 0 items with the storage-low row showing keeps it hidden.
        val listIsEmpty = adapter.itemCount == 0
        emptyView.isVisible = listIsEmpty &&
            !requireView().findViewById<View>(R.id.storageSpaceLow).isVisible &&
            !requireView().findViewById<View>(R.id.subscriptionExpiring).isVisible
    }
    //endregion Internal Logic

    companion object {
        /**
         * Attaches an empty arguments Bundle; no values are passed in.
         */
        fun newInstance(): LogBookFragment {
            val args = Bundle()
            val fragment = LogBookFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
