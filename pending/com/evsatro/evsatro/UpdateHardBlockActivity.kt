/*
 * Shows a blocking update screen: the message is filled with the stored application version, and a
 * button opens the app in the store.
 */
package com.evsatro.evsatro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.evsatro.work.SyncPreferences
import com.evsatro.vodafone.R

class UpdateHardBlockActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_hard_block)
        findViewById<AppCompatTextView>(R.id.update_msg).text =
            getString(R.string.update__hard__message, SyncPreferences.getApplicationVersion())
        // Every tap opens the store again, because the listener does not finish the activity.
        findViewById<AppCompatButton>(R.id.btnUpdate).setOnClickListener {
            ViewUtils.openAppInStore(this)
        }
    }
}
