package foldername

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evsatro.evsatro.ui.docs.types.create.DocsCreateTypeFragment
import com.evsatro.evsatro.ui.docs.types.rename.DocsRenameTypeFragment

/**
 * The keyboard's Done key saves the type name: [kind] 0 on the create screen, 1 on the rename
 * screen.
 */
class FolderNameEditorActionListener(private val fragment: Fragment, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        if (kind == 0) (fragment as DocsCreateTypeFragment).onSaveChanges()
        else (fragment as DocsRenameTypeFragment).saveChanges()
        return true
    }
}
