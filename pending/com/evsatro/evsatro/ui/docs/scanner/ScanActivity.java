/*
 * Hosts the scanner's Compose UI: on creation the activity installs the third ScanActivity
 * composable lambda as the window's content. If the content frame's first child is already a
 * ComposeView, that view is reused. Otherwise a new view is created, the activity is registered on
 * the decor view for each owner that is missing, and the new view becomes the content view.
 */
package com.evsatro.evsatro.ui.docs.scanner;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.k_2;

import com.evsatro.evsatro.ui.ActivityBase;

public final class ScanActivity extends ActivityBase {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.compose.runtime.internal.a_2 composableLambda = ScanActivityComposables.scanActivityLambda3;
        ViewGroup.LayoutParams layoutParams = d.c_2.a;
        ViewGroup root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View childAt = root.getChildAt(0);
        // Only the first child of the content frame is checked, so a ComposeView at any other
        // position is not reused.
        ComposeView existingComposeView = childAt instanceof ComposeView ? (ComposeView) childAt : null;
        if (existingComposeView != null) {
            // Both paths set the same null parent context, so a reused view and a new view are
            // configured alike.
            existingComposeView.setParentCompositionContext(null);
            existingComposeView.setContent(composableLambda);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(composableLambda);
            View decorView = getWindow().getDecorView();
            // Attach the view tree owners Compose needs when they are missing
            if (k_2.f(decorView) == null) {
                k_2.l(decorView, this);
            }
            if (k_2.g(decorView) == null) {
                k_2.m(decorView, this);
            }
            if (androidx.savedstate.a_2.a(decorView) == null) {
                androidx.savedstate.a_2.b(decorView, this);
            }
            // The owners are attached before the view is added to the window, so they already
            // exist when the view attaches.
            setContentView(composeView, d.c_2.a);
        }
    }
}
