/*
 * Dialog callback whose onCancel hook launches the fragment's suspending deleteSelectedTypes,
 * passing it the host activity. onConfirm does nothing.
 */
package com.evsatro.evsatro.ui.docs.types;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;

import app.ui.events.DialogCallback;

public final class SelectedFoldersCallback implements DialogCallback {
    /**
     * The activity supplies both the coroutine scope and the argument passed to the deletion.
     */
    public final FragmentActivity host;
    public final DocsTypesFragment fragment;

    public SelectedFoldersCallback(FragmentActivity host, DocsTypesFragment docsTypesFragment) {
        this.host = host;
        this.fragment = docsTypesFragment;
    }

    // Runs the action on the selected folders once the dialog has been accepted.
    @Override
    public final void onCancel() {
        FragmentActivity owner = this.host;
        // Throws if host is null, before any coroutine is launched.
        Intrinsics.checkNotNullExpressionValue(owner, "$this_run");
        // Running in the activity's lifecycle scope, rather than the fragment's, ties the
        // coroutine to the activity's lifetime, so it is cancelled only when that lifecycle is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> this.fragment.deleteSelectedTypes(owner, (Continuation) continuation));
    }

    @Override
    public final void onConfirm() {
    }
}
