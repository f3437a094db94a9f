package renametype

import android.view.View
import com.evsatro.evsatro.ui.docs.types.rename.DocsRenameTypeFragment

/**
 * Buttons of the rename screen's toolbar: [kind] 0 goes back, 1 saves the name.
 */
class DocsRenameClickListener(private val fragment: DocsRenameTypeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) fragment.onBack() else fragment.saveChanges()
    }
}
