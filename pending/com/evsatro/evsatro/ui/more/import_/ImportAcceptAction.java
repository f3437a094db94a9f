package com.evsatro.evsatro.ui.more.import_;

import lifecycle.FragmentScopes;

import coroutines.ContextRunner;

import app.ui.events.DialogCallback;

/**
 * Dialog callback that launches an accept coroutine in the fragment's lifecycle scope, so the work
 * is bound to that fragment's lifecycle. onConfirm does nothing.
 */
public final class ImportAcceptAction implements DialogCallback {
    // Selects which adapter's accept coroutine is launched
    public final int kind;
    public final ImportFragment fragment;
    public final String item;

    public ImportAcceptAction(ImportFragment importFragment, String str, int i10) {
        this.kind = i10;
        this.fragment = importFragment;
        this.item = str;
    }

    @Override // app.ui.events.DialogCallback
    public final void onCancel() {
        ImportFragment importFragment = this.fragment;
        String str = this.item;
        // Only kind 0 uses the adapter$1 coroutine; every other value falls to the default branch
        // and uses the adapter$3 one.
        switch (this.kind) {
            case 0:
                ContextRunner.launch(FragmentScopes.lifecycleScope(importFragment), null, null, new ImportFragment$adapter$1$1$accepted$1(importFragment, str, null), 3);
                return;
            default:
                ContextRunner.launch(FragmentScopes.lifecycleScope(importFragment), null, null, new ImportFragment$adapter$3$1$accepted$1(importFragment, str, null), 3);
                return;
        }
    }

    @Override // app.ui.events.DialogCallback
    public final void onConfirm() {
    }
}
