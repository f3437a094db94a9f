/*
 * Reacts to the result of a dialog for a folder action: onCancel starts FolderDeleteAcceptedAction
 * as a coroutine in the activity's lifecycle scope, while onConfirm does nothing.
 */
package com.evsatro.evsatro.ui.docs.browse;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.BuildersKt;

import app.ui.events.DialogCallback;

public final class DocsFolderActionListener implements DialogCallback {
    public final FragmentActivity activity;
    public final DocsBrowseFragment fragment;

    public DocsFolderActionListener(FragmentActivity activity, DocsBrowseFragment docsBrowseFragment) {
        this.activity = activity;
        this.fragment = docsBrowseFragment;
    }

    @Override
    public final void onCancel() {
        FragmentActivity activity = this.activity;
        // With an empty context, the coroutine runs on the lifecycle scope's own dispatcher and is
        // cancelled if the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new FolderDeleteAcceptedAction(this.fragment, activity).invoke((Continuation) continuation));
    }

    @Override
    public final void onConfirm() {
    }
}
