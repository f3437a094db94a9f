/*
 * Reacts to a dialog being cancelled by launching a coroutine in the given fragment's lifecycle
 * scope that acts on the stored item string. Depending on kind, that coroutine either unlinks a
 * linked account or cancels an import task. Confirming the dialog triggers nothing.
 */
package com.evsatro.evsatro.ui.more.import_;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ui.events.DialogCallback;

public final class ImportAcceptAction implements DialogCallback {
    // Selects which adapter's accept coroutine is launched
    public final int kind;
    public final ImportFragment fragment;
    public final String item;

    /**
     * The arguments come in a different order from the fields: the fragment, then the item, then
     * the kind.
     */
    public ImportAcceptAction(ImportFragment importFragment, String str, int i10) {
        this.kind = i10;
        this.fragment = importFragment;
        this.item = str;
    }

    @Override // app.ui.events.DialogCallback
    public final void onCancel() {
        ImportFragment importFragment = this.fragment;
        String str = this.item;
        // Kind 0 unlinks the account; every other value falls to the default branch and cancels the
        // import task.
        switch (this.kind) {
            case 0:
                // The lifecycle scope cancels this coroutine when the fragment's lifecycle is
                // destroyed, and the default start schedules it right away.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(importFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> DeleteLinkedAccountKt.deleteLinkedAccount(importFragment, str, continuation));
                return;
            default:
                // This uses the same launch setup as the unlink branch; only the suspend function
                // that gets called differs.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(importFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> CancelImportTaskKt.cancelImportTask(importFragment, str, continuation));
                return;
        }
    }

    @Override // app.ui.events.DialogCallback
    public final void onConfirm() {
    }
}
