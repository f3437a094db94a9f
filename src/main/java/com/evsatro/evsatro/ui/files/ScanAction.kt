package com.evsatro.evsatro.ui.files

import android.content.Intent

class ScanAction(private val fragment: FilesFragment) : () -> Unit {
    override fun invoke() {
        // ScanActivity starts only when this check returns true. Otherwise the tap is ignored with
        // no message.
        org.opencv.android.OpenCVLoader.initDebug().also { isInstalled ->
            when (isInstalled) {
                // The scanner screen is named, not referenced: its Compose code builds apart.
                true -> fragment.requireContext().run {
                    startActivity(Intent().setClassName(this, "com.evsatro.evsatro.ui.docs.scanner.ScanActivity"))
                }
                false -> {}
            }
        }
    }
}
