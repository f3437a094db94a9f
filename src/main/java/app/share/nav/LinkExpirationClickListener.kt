/*
 * Handles taps on the link-expiry screen. One action leaves without saving, one checks and saves
 * the selected expiry, and the last opens a 24-hour time picker whose confirm button is handled by
 * a MultiActionClickListener with action 5.
 */
package app.share.nav

import android.view.HapticFeedbackConstants
import android.view.View
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.files.share.LinkExpirationFragment
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import app.ui.events.MultiActionClickListener
import java.util.Calendar

class LinkExpirationClickListener(
    val fragment: LinkExpirationFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> fragment.navigateBackSafely()
            1 -> {
                // selectedExpiry is a string in the backend date-time format. The !! on both sides
                // throws when nothing is selected or when parsing yields null.
                val date = ShareLinkHelper.backendDateTimeFormat.parse(fragment.selectedExpiry!!)!!
                // An expiry strictly earlier than the current moment is rejected with a toast and
                // the screen stays open. An expiry equal to the current moment is accepted.
                if(date.before(Calendar.getInstance().time)) {
                    ToastHelper.showErrorWithDefaults(fragment.requireActivity(), fragment.getString(R.string.past_time))
                } else {
                    ShareLinkHelper.configuration.value = ShareLinkHelper.configuration.value.copy(
                        expires = fragment.selectedExpiry
                    )
                    fragment.navigateBackSafely()
                }
            }
            else -> {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                val picker = MaterialTimePicker.Builder().run {
                    setTimeFormat(TimeFormat.CLOCK_24H)
                    // The picker opens on the fragment's currently selected hour and minute.
                    setHour(fragment.selectedHour)
                    setMinute(fragment.selectedMinute)
                    build()
                }
                picker.show(fragment.childFragmentManager, "TimePicker")
                picker.addOnPositiveButtonClickListener(MultiActionClickListener(fragment, 5, picker))
            }
        }
    }
}
