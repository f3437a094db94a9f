/*
 * Fills the offline page. It reuses the BaseFilesFrg setup but shows the default empty-state
 * container instead of the offline one. When offline mode is enabled, it adds an upload button to
 * the floating action menu and passes its clicks to onFabItemClick.
 */
package com.evsatro.evsatro.ui.files.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.AppConfig
import com.evsatro.evsatro.ResourceIds
import com.evsatro.evsatro.tool.ViewUtils
import com.evsatro.evsatro.ui.view.fab.FloatingActionButton
import com.evsatro.vodafone.R
import java.util.HashMap

class FilesOfflineFrg : BaseFilesFrg() {

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // The default empty-state container is shown and the offline one hidden on this page.
        ViewUtils.showView(view.findViewById<LinearLayoutCompat>(ResourceIds.id.empty_default_container))
        ViewUtils.hideView(view.findViewById<LinearLayoutCompat>(ResourceIds.id.empty_offline_container))
    }

    override fun onCreateEmpty() {
        // FilesHomeFrg calls this whenever this page becomes current; nothing changes when offline
        // mode is off.
        if (AppConfig.isOfflineEnabled) {
            fabMenu?.close()

            val fabMenuItem = layoutInflater.inflate(R.layout.fab_button_upload_other, null) as FloatingActionButton
            fabMenuItem.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Closes the menu with animation, then passes the clicked button's id on.
                    fabMenu?.close(true)
                    onFabItemClick(view.id)
                }
            })

            fabMenu?.addMenuButton(fabMenuItem)
            // Leaves the menu closed, without animation, after the button is added.
            fabMenu?.close(false)
        }
    }

    private var viewCache4: HashMap<Any?, Any?>? = null

    /**
     * Clears this class's own cache; onDestroyView calls it after the base teardown.
     */
    override fun clearViewCache() {
        if (viewCache4 != null) {
            viewCache4!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
