/*
 * Screen that only shows a message naming Prefs.actualVersion and an OK button that goes back. It
 * extends AppCompatActivity, not ActivityBase, so it has no PIN check, launch counting or custom
 * title.
 */
package com.evsatro.evsatro.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.ActivityUpdateHardBlockBinding
import com.evsatro.evsatro.tool.ThemeUtils
import com.evsatro.evsatro.ui.utils.applyAppLocale
import com.evsatro.evsatro.work.Prefs

class UpdateHardBlockActivity : AppCompatActivity() {
    private val vb: ActivityUpdateHardBlockBinding by viewBinding(ActivityUpdateHardBlockBinding::bind)

    /**
     * The context gets the same night-mode and locale wrapping as ActivityBase, without the
     * restart tracking.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let { ctx ->
            super.attachBaseContext(
                ThemeUtils.applyNightMode(ctx, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)?.applyAppLocale()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_hard_block)
        vb.textView.text = getString(R.string.update_press_ok, Prefs.actualVersion)
        // The OK button behaves exactly like the system back action.
        vb.button.setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        ThemeUtils.applyStatusBarStyle(this)
    }
}
