/*
 * Concrete file-list fragment on top of BaseFilesFrg. It keeps an optional view cache, which is
 * emptied whenever clearViewCache is called, including right after super.o() runs. When AppConfig
 * enables the FAB menu, onCreateEmpty rebuilds that menu with three inflated buttons that share
 * one click listener.
 */
package com.evsatro.evsatro.ui.files.fragments

import android.view.View
import com.AppConfig
import com.evsatro.evsatro.ui.view.fab.FloatingActionButton
import com.evsatro.vodafone.R
import java.util.HashMap

class FilesFrg : BaseFilesFrg() {
    private var viewCache: HashMap<Int, View>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun o() {
        super.o()
        clearViewCache()
    }

    override fun onCreateEmpty() {
        if (AppConfig.isFabMenuEnabled) {
            // Existing buttons are removed first so that repeated calls do not stack duplicates.
            fabMenu()?.removeAllMenuButtons()

            val createFolderButton = layoutInflater.inflate(R.layout.fab_button_create_folder, null) as FloatingActionButton
            val uploadOtherButton = layoutInflater.inflate(R.layout.fab_button_upload_other, null) as FloatingActionButton

            val uploadMediaButton = layoutInflater.inflate(R.layout.fab_button_upload_media, null) as FloatingActionButton

            // The listener closes the menu first and then forwards the clicked view's id, so
            // onFabButtonClick tells the three buttons apart only by their layout ids.
            val buttonListener = View.OnClickListener {
                fabMenu()?.close(true)
                this.onFabButtonClick(it.id)
            }
            createFolderButton.setOnClickListener(buttonListener)
            uploadOtherButton.setOnClickListener(buttonListener)
            uploadMediaButton.setOnClickListener(buttonListener)
            // Buttons are added in the order media upload, other upload, create folder, and the
            // menu is left closed afterwards.
            fabMenu()?.addMenuButton(uploadMediaButton)
            fabMenu()?.addMenuButton(uploadOtherButton)
            fabMenu()?.addMenuButton(createFolderButton)
            fabMenu()?.close(false)
        }
    }

}
