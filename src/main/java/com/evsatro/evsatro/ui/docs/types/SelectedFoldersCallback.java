package com.evsatro.evsatro.ui.docs.types;

import scope.FragmentScopes;

import checks.NullChecks;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import builders.ContextRunner;

import app.ui.events.DialogCallback;

public final class SelectedFoldersCallback implements DialogCallback {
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
        // Throws if the host is null, before any job is launched.
        NullChecks.checkNotNullExpressionValue("$this_run", owner);
        // The job runs in the host's lifecycle scope and is given both the fragment and the host.
        ContextRunner.launch(FragmentScopes.lifecycleScope(owner), null, null,
                (scope, continuation) -> this.fragment.deleteSelectedTypes(owner, (Continuation) continuation), 3);
    }

    @Override
    public final void onConfirm() {
    }
}
