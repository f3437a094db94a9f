package com.evsatro.evsatro.ui.files

import android.content.Intent
import com.evsatro.evsatro.ui.docs.scanner.ScanActivity

class ScanAction(private val fragment: FilesFragment) : () -> Unit {
    override fun invoke() {
        // ScanActivity starts only when this check returns true. Otherwise the tap is ignored with
        // no message.
        org.opencv.android.a_2.a().also { isInstalled ->
            when (isInstalled) {
                true -> fragment.requireContext().run {
                    startActivity(Intent(this, ScanActivity::class.java))
                }
                false -> {}
            }
        }
    }
}
