/*
 * Cleaner screen whose button runs a forced analysis again, called through the storage-permission
 * wrapper.
 */
package com.evsatro.evsatro.ui.cleaner

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentCleanerEmptyBinding

class CleanerEmptyFragment : CleanerBaseFragment() {

    override val layoutId = R.layout.fragment_cleaner_empty

    private val vb by viewBinding(FragmentCleanerEmptyBinding::bind)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.button.setOnClickListener {
            // The forced analysis runs inside the block passed to withStoragePermission, not
            // directly in the click handler.
            withStoragePermission {
                CleanerHelper.analyze(true)
            }
        }
    }
}
