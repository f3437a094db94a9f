/*
 * Runs the delete step once a confirmation dialog is accepted. onConfirm passes r_2.m of the
 * fragment, two nulls, a DocsOpBaseFragment$deleteSelectedDocuments$1$accepted$1 built from the
 * fragment and the stored URI list, and 3 to w0_2.x, while onCancel does nothing.
 */
package com.evsatro.evsatro.ui.docs;

import H9.r_2;

import ea.w0_2;

import app.ui.events.DialogCallback;

import java.util.List;

public final class DocsDeleteConfirmListener implements DialogCallback {
    public final DocsOpBaseFragment fragment;
    public final List uris;

    public DocsDeleteConfirmListener(DocsOpBaseFragment docsOpBaseFragment, List list) {
        this.fragment = docsOpBaseFragment;
        this.uris = list;
    }

    @Override
    public final void onConfirm() {
        DocsOpBaseFragment docsOpBaseFragment = this.fragment;
        w0_2.x(r_2.m(docsOpBaseFragment), null, null, new DocsOpBaseFragment$deleteSelectedDocuments$1$accepted$1(docsOpBaseFragment, this.uris, null), 3);
    }

    @Override
    public final void onCancel() {
    }
}
