/*
 * Handles the clicks on the link expiration screen by kind: 0 goes back, 1 validates and saves,
 * and any other value opens a 24-hour time picker.
 */
package app.share.ui

import android.view.HapticFeedbackConstants
import android.view.View
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.photos.share.LinkExpirationFragment
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import app.ui.events.MultiActionClickListener
import java.util.Calendar

class LinkExpirationClickListener(
    @JvmField val fragment: LinkExpirationFragment,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // cancel
                fragment.navigateBackSafely()
            }
            1 -> {
                // save
                val sdf = ShareLinkHelper.backendDateTimeFormat
                // The expiration string must be set and must parse with the backend format, or the
                // not-null assertions throw. A time before now shows an error and keeps the screen
                // open.
                if (sdf.value.parse(fragment.expiration!!)!!.before(Calendar.getInstance().time)) {
                    ToastHelper.showErrorWithDefaults(
                        fragment.activity,
                        fragment.getString(R.string.expiration_date_cant_be_in_past)
                    )
                } else {
                    // The same unparsed string is stored, and only the expires field of the config
                    // changes.
                    ShareLinkHelper.configState.value =
                        ShareLinkHelper.configState.value.copy(expires = fragment.expiration)
                    fragment.navigateBackSafely()
                }
            }
            else -> {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                // The picker opens at the fragment's currently selected hour and minute.
                val picker = MaterialTimePicker.Builder().apply {
                    setTimeFormat(TimeFormat.CLOCK_24H)
                    setHour(fragment.selectedHour)
                    setMinute(fragment.selectedMinute)
                }.build()
                picker.show(fragment.childFragmentManager, "TimePicker")
                // The confirmed time is handed to MultiActionClickListener along with the picker
                // itself.
                picker.addOnPositiveButtonClickListener(MultiActionClickListener(fragment, 13, picker))
            }
        }
    }
}
