package databinding

import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout fragment_docs_root: the wallet tab's navigation host is the whole view.
 */
class DocsRootBinding(private val rootView: FragmentContainerView) : ViewBinding {
    override fun getRoot(): FragmentContainerView = rootView
}
