package com.evsatro.evsatro.ui.docs.browse;

import scopes.FragmentScopes;

import androidx.fragment.app.e_2;

import builders.ContextRunner;

import app.ui.events.DialogCallback;

/**
 * Only onCancel starts work. It runs in the activity's lifecycle scope, so it is cancelled along
 * with that activity. Confirming takes no action here.
 */
public final class DocsFolderActionListener implements DialogCallback {
    public final e_2 activity;
    public final DocsBrowseFragment fragment;

    public DocsFolderActionListener(e_2 activity, DocsBrowseFragment docsBrowseFragment) {
        this.activity = activity;
        this.fragment = docsBrowseFragment;
    }

    @Override
    public final void onCancel() {
        e_2 activity = this.activity;
        ContextRunner.launch(FragmentScopes.lifecycleScope(activity), null, null, new DocsBrowseFragment$showFolderActionSheet$1$1$1$accepted$1(this.fragment, activity, null), 3);
    }

    @Override
    public final void onConfirm() {
    }
}
