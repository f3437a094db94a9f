/*
 * Lets the user pick an expiration day and time for a shared link and stores it as a
 * backend-formatted string. A calendar selection sets selectedDate, and applySelectedTime merges
 * in selectedHour and selectedMinute. A future result is formatted through setExpiration, which
 * also drives the save button. When the config already has an expiry, the view starts with that
 * date and time preselected. The weekday header texts come from the current locale.
 */
package com.evsatro.evsatro.ui.photos.share

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.share.ui.LinkExpirationClickListener
import app.share.ui.LinkExpirationFragmentArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentLinkLifetimeBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.google.android.material.appbar.MaterialToolbar
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LinkExpirationFragment : PhotosBaseFragment() {
    override val contentLayoutRes = R.layout.fragment_link_lifetime
    override val toolbarLayoutRes = R.layout.share_settings_subscreen_toolbar

    val vb by viewBinding(FragmentLinkLifetimeBinding::bind)
    val navArgs by navArgs<LinkExpirationFragmentArgs>()

    /**
     * Starts at the moment of construction and is later replaced by the calendar's picked day.
     */
    var selectedDate = Calendar.getInstance().time
    var selectedHour = 0
    var selectedMinute = 0
    var expiration: String? = null
    var saveButton: View? = null

    /**
     * The explicit JVM name is needed because the var expiration already generates a JVM setter
     * setExpiration(String?), which this function would clash with. A null or blank value disables
     * saving.
     */
    @JvmName("updateExpiration")
    fun setExpiration(value: String?) {
        expiration = value
        saveButton?.isEnabled = !value.isNullOrBlank()
    }

    fun applySelectedTime() {
        val localDate = selectedDate
        // Working on a clone keeps localDate unchanged, so it can be restored if the result is
        // rejected.
        selectedDate = localDate.clone() as Date
        selectedDate.hours = (selectedHour)
        selectedDate.minutes = (selectedMinute)
        // Only a moment in the future is accepted as the expiration
        if (selectedDate.after(Calendar.getInstance().time)) {
            setExpiration(ShareLinkHelper.backendDateTimeFormat.value.format(selectedDate))
        } else {
            // Example: picking today at 09:00 when it is already 10:00 fails the check, so the
            // previous date comes back and the save button is disabled.
            selectedDate = localDate
            setExpiration(null)
        }
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbarTitle)?.text = getString(R.string.share_link_expiration_title)
        toolbar.findViewById<View>(R.id.toolbarLeftBtn)?.setOnClickListener(LinkExpirationClickListener(this, 0))
        toolbar.findViewById<TextView>(R.id.toolbarSubtitle)?.text = navArgs.toolbarSubtitle
        saveButton = toolbar.findViewById<View>(R.id.toolbarRightTextBtn)?.apply {
            isEnabled = false
            setOnClickListener(LinkExpirationClickListener(this@LinkExpirationFragment, 1))
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        val currentExpires = ShareLinkHelper.configFlow.value.expires
        // A stored expiry is shown in full: the save button state, the calendar range, the hour
        // and the minute. A null parse result falls back to the current time.
        if (!currentExpires.isNullOrEmpty()) {
            setExpiration(currentExpires)
            val expirationDate = Calendar.getInstance().apply {
                time = ShareLinkHelper.backendDateTimeFormat.value.parse(currentExpires) ?: Date()
            }
            with(vb) {
                // This call runs before selectedDate is reassigned, so the range starts at the
                // field's initial value and ends at the stored expiry.
                calendar.selectDates(selectedDate, expirationDate.time)
                selectedDate = expirationDate.time
                selectedHour = expirationDate.get(Calendar.HOUR_OF_DAY)
                selectedMinute = expirationDate.get(Calendar.MINUTE)
            }
        }
        with(vb) {
            calendar.setOnRangeSelectedListener { from, to ->
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // For a range, only its end date becomes the expiration day.
                selectedDate = to
                applySelectedTime()
            }
            calendar.setOnStartSelectedListener { date ->
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                selectedDate = date
                applySelectedTime()
            }
            // shortWeekdays is indexed by the Calendar day constants and its index 0 is empty. So
            // indices 1 to 7 run from Sunday to Saturday in the current locale.
            val shortWeekdays = DateFormatSymbols(AppUtils.currentLocale()).shortWeekdays
            nextButton.text = shortWeekdays[1].uppercase(Locale.ROOT)
            headerSubtitle.text = shortWeekdays[2].uppercase(Locale.ROOT)
            emptyLabel.text = shortWeekdays[3].uppercase(Locale.ROOT)
            footerLabel.text = shortWeekdays[4].uppercase(Locale.ROOT)
            todayLabel.text = shortWeekdays[5].uppercase(Locale.ROOT)
            headerTitle.text = shortWeekdays[6].uppercase(Locale.ROOT)
            prevButton.text = shortWeekdays[7].uppercase(Locale.ROOT)
            selectedLabel.text = formatTime()
            selectedLabel.setOnClickListener(LinkExpirationClickListener(this@LinkExpirationFragment, 2))
        }
    }

    /**
     * Pads each part to two digits, so hour 7 and minute 5 give 07:05.
     */
    fun formatTime() = buildString {
        if (selectedHour < 10) append("0")
        append(selectedHour)
        append(":")
        if (selectedMinute < 10) append("0")
        append(selectedMinute)
    }
}
