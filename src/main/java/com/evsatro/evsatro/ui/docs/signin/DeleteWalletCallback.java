package com.evsatro.evsatro.ui.docs.signin;

import app.auth.listeners.AnalyticsHolder;

import builders.ContextRunner;

import app.ui.events.DialogCallback;

import scope.FragmentScopes;

import kotlin.coroutines.Continuation;

public final class DeleteWalletCallback implements DialogCallback {
    public final DocsSignInFragment fragment;

    public DeleteWalletCallback(DocsSignInFragment docsSignInFragment) {
        this.fragment = docsSignInFragment;
    }

    // Runs the wallet deletion once the dialog has been accepted.
    @Override
    public final void onCancel() {
        // The click is logged before the deletion job is launched, so it is counted even if the
        // deletion later fails.
        AnalyticsHolder.INSTANCE.logEvent("documents_delete_wallet_click", null);
        // The deletion job is tied to the fragment's lifecycle scope.
        ContextRunner.launch(FragmentScopes.lifecycleScope(this.fragment), null, null,
                (scope, continuation) -> this.fragment.deleteWallet((Continuation) continuation), 3);
    }

    @Override
    public final void onConfirm() {
    }
}
