/*
 * Builds the albums screen's binding from a fragment's root view by looking up thirteen child
 * views by ID in a fixed order. Each lookup is checked at once, and the first missing view stops
 * construction with a NullPointerException naming that ID, so later missing IDs are never
 * reported. The views seasonEmpty and uiMenuDate are only checked for presence. The other eleven
 * are passed, in lookup order, to the AlbumsFragmentBinding constructor.
 */
package com.evsatro.evsatro.ui.photos.albums

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.AlbumsFragmentBinding
import com.evsatro.evsatro.R
import com.google.android.material.imageview.ShapeableImageView
import views.ViewLookup

internal class AlbumsFragmentBindingFactory : Function1<Fragment, AlbumsFragmentBinding> {
  override fun invoke(fragment: Fragment): AlbumsFragmentBinding {
    // requireView throws IllegalStateException when the fragment has no view, so this must run
    // between onCreateView and onDestroyView.
    val view = fragment.requireView()
    // The null check right after each lookup turns a missing ID into an immediate failure instead
    // of a null field in the binding.
    val v1 = ViewLookup.findChildViewById<FrameLayout>(view, R.id.backdrop)
    if (v1 == null) {
      val id = R.id.backdrop
      // getResourceName gives the full package:type/entry form, for example
      // com.evsatro.evsatro:id/backdrop, so the message names the exact absent ID.
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    val v2 = ViewLookup.findChildViewById<ShapeableImageView>(view, R.id.backdropIcon)
    if (v2 == null) {
      val id = R.id.backdropIcon
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    val v3 = ViewLookup.findChildViewById<RecyclerView>(view, R.id.content)
    if (v3 == null) {
      val id = R.id.content
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    val v4 = ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.photoEmpty)
    if (v4 == null) {
      val id = R.id.photoEmpty
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    val v5 = ViewLookup.findChildViewById<RecyclerView>(view, R.id.season)
    if (v5 == null) {
      val id = R.id.season
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    // Only required to be present; not kept in the binding
    val v6 = ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.seasonEmpty)
    // Although v6 is discarded, removing this check would let a layout without seasonEmpty pass
    // silently.
    if (v6 == null) {
      val id = R.id.seasonEmpty
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    val v7 = ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.title)
    if (v7 == null) {
      val id = R.id.title
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    val v8 = ViewLookup.findChildViewById<NestedScrollView>(view, R.id.touch_frame)
    if (v8 == null) {
      val id = R.id.touch_frame
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    val v9 = ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.uiMenu)
    if (v9 == null) {
      val id = R.id.uiMenu
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    val v10 = ViewLookup.findChildViewById<RecyclerView>(view, R.id.uiMenuChips)
    if (v10 == null) {
      val id = R.id.uiMenuChips
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    // Only required to be present; not kept in the binding
    val v11 = ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.uiMenuDate)
    // The same applies to uiMenuDate: only this check requires it.
    if (v11 == null) {
      val id = R.id.uiMenuDate
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    val v12 = ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.uiMenuLocation)
    if (v12 == null) {
      val id = R.id.uiMenuLocation
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    val v13 = ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.uiMenuSubtitle)
    if (v13 == null) {
      val id = R.id.uiMenuSubtitle
      val name = view.getResources().getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
    // Arguments follow lookup order with v6 and v11 left out. Because the constructor is
    // positional, reordering here could swap same-typed views, such as the three RecyclerViews or
    // the AppCompatTextViews, without a compile error.
    return AlbumsFragmentBinding(v1, v2, v3, v4, v5, v7, v8, v9, v10, v12, v13)
  }
}
