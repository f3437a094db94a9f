/*
 * Dialog callback whose onCancel hook logs an analytics event and then starts the fragment's
 * suspending deleteWallet in a coroutine. onConfirm does nothing.
 */
package com.evsatro.evsatro.ui.docs.signin;

import app.auth.listeners.AnalyticsHolder;

import kotlinx.coroutines.BuildersKt;

import app.ui.events.DialogCallback;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;

public final class DeleteWalletCallback implements DialogCallback {
    public final DocsSignInFragment fragment;

    public DeleteWalletCallback(DocsSignInFragment docsSignInFragment) {
        this.fragment = docsSignInFragment;
    }

    // Runs the wallet deletion once the dialog has been accepted.
    @Override
    public final void onCancel() {
        // The event is logged without parameters and before the launch, so it is recorded even if
        // the deletion later fails or is cancelled.
        AnalyticsHolder.INSTANCE.logEvent("documents_delete_wallet_click", null);
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled if that
        // lifecycle is destroyed before the deletion finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> this.fragment.deleteWallet((Continuation) continuation));
    }

    @Override
    public final void onConfirm() {
    }
}
