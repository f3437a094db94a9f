/*
 * Lets the user pick an expiry date and time for a share link and holds it as a backend-formatted
 * string in selectedExpiry. On view setup, an existing expiry from ShareLinkHelper's configuration
 * state is parsed back into the calendar, hour and minute. After that, each calendar pick runs
 * applySelectedTime, which merges the picked day with the stored hour and minute. The toolbar
 * confirm button follows selectedExpiry through its setter.
 */
package com.evsatro.evsatro.ui.files.share

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentLinkLifetimeBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.google.android.material.appbar.MaterialToolbar
import app.share.nav.LinkExpirationClickListener
import app.share.nav.LinkExpirationFragmentArgs
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LinkExpirationFragment : FilesOpBaseFragment() {
    override val contentLayoutRes: Int = 2131558572
    override val toolbarLayoutRes: Int = 2131558830

    val navArgs by navArgs<LinkExpirationFragmentArgs>()

    val vb by viewBinding(FragmentLinkLifetimeBinding::bind)

    var confirmButton: View? = null

    var selectedExpiry: String? = null
        set(value) {
            field = value
            confirmButton?.isEnabled = !(value.isNullOrBlank())
        }
    var selectedDate = Calendar.getInstance().time
    var selectedHour: Int = 0
    var selectedMinute: Int = 0

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbarTitle)?.text =
            getString(2132017254)

        toolbar.findViewById<View>(R.id.toolbarBackButton)?.setOnClickListener(
            LinkExpirationClickListener(this, 0)
        )

        toolbar.findViewById<TextView>(R.id.toolbarSubtitle)?.text = navArgs.toolbarSubtitle

        confirmButton = toolbar.findViewById<View>(R.id.toolbarConfirmButton)?.apply {
            isEnabled = false
            setOnClickListener(
                LinkExpirationClickListener(this@LinkExpirationFragment, 1)
            )
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        with(ShareLinkHelper.configurationStateFlow.value) {
            if (!expires.isNullOrEmpty()) {
                selectedExpiry = expires
                val calendar = Calendar.getInstance()
                // A null parse result falls back to the current time, so the restored selection
                // lands on now.
                calendar.time =
                    ShareLinkHelper.backendDateTimeFormat.parse(expires) ?: Date()
                // selectedDate still holds the creation time here; the next statement replaces it
                // with the parsed expiry.
                vb.calendar.selectDates(selectedDate, calendar.time)
                selectedDate = calendar.time
                selectedHour = calendar.get(Calendar.HOUR_OF_DAY)
                selectedMinute = calendar.get(Calendar.MINUTE)
            }
        }

        // After calendar init
        vb.calendar.setOnRangeSelectedListener { startDate, endDate ->
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            selectedDate = endDate
            applySelectedTime()
        }
        vb.calendar.setOnStartSelectedListener { startDate ->
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            selectedDate = startDate
            applySelectedTime()
        }

        // shortWeekdays is indexed by Calendar day constants, from 1 for Sunday through 7 for
        // Saturday, with index 0 unused; each label gets one day's short name in upper case.
        DateFormatSymbols(AppUtils.getCurrentLocale()).shortWeekdays.let {
            vb.nextButton.text = it[1].uppercase(Locale.ROOT)
            vb.headerSubtitle.text = it[2].uppercase(Locale.ROOT)
            vb.emptyLabel.text = it[3].uppercase(Locale.ROOT)
            vb.footerLabel.text = it[4].uppercase(Locale.ROOT)
            vb.todayLabel.text = it[5].uppercase(Locale.ROOT)
            vb.headerTitle.text = it[6].uppercase(Locale.ROOT)
            vb.prevButton.text = it[7].uppercase(Locale.ROOT)
        }

        vb.selectedLabel.text = formatSelectedTime()
        vb.selectedLabel.setOnClickListener(
            LinkExpirationClickListener(this, 2)
        )
    }

    fun formatSelectedTime(): String {
        return StringBuilder().apply {
            // Pads both parts to two digits, e.g. hour 7 and minute 5 give 07:05.
            if (selectedHour < 10) append('0')
            append(selectedHour)
            append(':')
            if (selectedMinute < 10) append('0')
            append(selectedMinute)
        }.toString()
    }

    /**
     * Works on a clone so the Date from the calendar listener is not changed in place. A result
     * later than now becomes the expiry; otherwise selectedDate reverts to the picked day and the
     * expiry is cleared, which disables confirm. Example: today with hour and minute still 0 gives
     * midnight, which is already past, so nothing is kept.
     */
    fun applySelectedTime() {
        val bkpDate = selectedDate
        selectedDate = bkpDate.clone() as Date
        selectedDate.hours = selectedHour
        selectedDate.minutes = selectedMinute
        when {
            selectedDate.after(Calendar.getInstance().time) -> {
                selectedExpiry = ShareLinkHelper.backendDateTimeFormat.format(selectedDate)
            }

            else -> {
                selectedDate = bkpDate
                selectedExpiry = null
            }
        }
    }
}
