/*
 * Wraps the fragment's root view as a SwipeLayoutBinding; the cast throws ClassCastException
 * unless the root itself, not a child, is the app's SwipeRefreshLayout.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.fragment.app.Fragment
import app.binding.SwipeLayoutBinding
import com.evsatro.evsatro.ui.view.SwipeRefreshLayout

internal class SwipeLayoutBindingFactory : Function1<Fragment, SwipeLayoutBinding> {
  override fun invoke(fragment: Fragment): SwipeLayoutBinding {
    val view = fragment.requireView() as SwipeRefreshLayout
    return SwipeLayoutBinding(view)
  }
}
