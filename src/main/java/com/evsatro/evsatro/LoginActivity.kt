/*
 * Hosts the phone login flow by placing EnterPhoneFrg in its frame, seeded with the stored login
 * phone. When login succeeds, it logs analytics for the login and premium status, then starts the
 * main application with the update extra.
 */
package com.evsatro.evsatro

import app.auth.listeners.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.databinding.ActivityLoginOtpBinding
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.ui.ActivityBase
import com.evsatro.evsatro.ui.utils.startApplication
import com.evsatro.evsatro.work.Prefs2

class LoginActivity : ActivityBase() {
    override val lockEnabled: Boolean
        get() = false

    /**
     * Starts from the stored login, or an empty string if none is stored.
     */
    var phone = Prefs2.getAuthLogin() ?: ""

    private val vb by viewBinding(ActivityLoginOtpBinding::bind)

    fun onLoginSuccess() {
        // A user counts as premium when the stored storage quota is above zero; a missing quota
        // reads as 0.
        val isPremium = Prefs2.prefs.getLong("profile_storage_quota", 0L) > 0L
        val analytics = AnalyticsHolder.INSTANCE
        analytics.logEvent("login", null)
        analytics.setUserProperty("login_status", ClientUtils.toFlag(true))
        analytics.setUserProperty("login_with_package", ClientUtils.toFlag(isPremium))
        startApplication(needUpdateExtra = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for this request starts the application, whatever the resultCode.
        if (requestCode == 7666) {
            startApplication(needUpdateExtra = true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_otp)
        vb.frameLayout.fitsSystemWindows = false
        supportActionBar?.hide()
        val phone = phone
        val fragment = EnterPhoneFrg().apply {
            arguments = bundleOf("arg.phoneNum" to phone)
        }
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout, fragment, null)
                .commit()
        }
    }
}
