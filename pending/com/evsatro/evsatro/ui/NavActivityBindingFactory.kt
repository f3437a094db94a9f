/*
 * Builds a BottomNavBinding for an activity by looking up eight child views of its root view, one
 * at a time and in a fixed order. Each lookup sits inside the previous one's null check, so the
 * first missing view ends the chain. At that point id holds the id last looked up, and the code
 * after the nested blocks turns it into a resource name and throws NullPointerException. Only when
 * all eight are found does it return, and the binding keeps just four of them; the app bar, fab,
 * toasts layout and toolbar must exist but are not stored.
 */
package com.evsatro.evsatro.ui

import views.ViewFinder
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import app.binding.BottomNavBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.view.ToastsLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class NavActivityBindingFactory : (ComponentActivity) -> BottomNavBinding {
    override fun invoke(activity: ComponentActivity): BottomNavBinding {
        val rootView = findRootView(activity)
        // id of the view that is checked last; reported if it is missing
        var id = R.id.app_bar
        if (ViewFinder.findChildViewById(rootView, id) as AppBarLayout? != null) {
            id = R.id.bottom_navigation
            val bottomNavigation = ViewFinder.findChildViewById(rootView, id) as BottomNavigationView?
            if (bottomNavigation != null) {
                // Once the bottom navigation is found, the root must be a CoordinatorLayout; any
                // other root type throws ClassCastException here instead of the missing-view
                // error.
                rootView as CoordinatorLayout
                id = R.id.fab
                if (ViewFinder.findChildViewById(rootView, id) as FloatingActionButton? != null) {
                    id = R.id.divider
                    val divider: View? = ViewFinder.findChildViewById(rootView, id)
                    if (divider != null) {
                        id = R.id.nav_host_fragment
                        val navHostContainer = ViewFinder.findChildViewById(rootView, id) as FragmentContainerView?
                        if (navHostContainer != null) {
                            id = R.id.content_layout
                            val contentLayout = ViewFinder.findChildViewById(rootView, id) as ConstraintLayout?
                            if (contentLayout != null) {
                                id = R.id.toasts_layout
                                if (ViewFinder.findChildViewById(rootView, id) as ToastsLayout? != null) {
                                    id = R.id.toolbar
                                    if (ViewFinder.findChildViewById(rootView, id) as MaterialToolbar? != null) {
                                        return BottomNavBinding(bottomNavigation, divider, navHostContainer, contentLayout)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the divider lookup returns null, id is R.id.divider here and the message
        // names that resource.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
