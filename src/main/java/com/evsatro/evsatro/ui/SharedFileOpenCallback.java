/*
 * Receives the password typed for a shared link and asks the view model to fetch it, opening
 * either a shared album or a shared file depending on openDirectly.
 */
package com.evsatro.evsatro.ui;

import app.ui.events.TextCallback;

import app.ui.widget.DialogHolder;

public final class SharedFileOpenCallback implements TextCallback {
    public final NavActivity activity;
    public final boolean openDirectly;
    public final String shareId;

    public SharedFileOpenCallback(NavActivity navActivity, boolean openDirectly, String shareId) {
        this.activity = navActivity;
        this.openDirectly = openDirectly;
        this.shareId = shareId;
    }

    @Override
    public final void onInput(String password) {
        // Empty input is ignored, so nothing is requested and the dialog is left as it is.
        if (password.length() <= 0) {
            return;
        }
        DialogHolder dialogHolder = this.activity.getDialogHolder();
        // The dialog holder may be null. The request is still sent, only without a loading indicator.
        if (dialogHolder != null) {
            dialogHolder.setLoading(true);
        }
        // The two view-model calls take the share id and password in different argument positions,
        // so keep them apart when editing.
        if (this.openDirectly) {
            this.activity.getViewModel().fetchAndOpenSharedAlbum(this.shareId, password, false);
            return;
        }
        this.activity.getViewModel().fetchAndOpenSharedFile(false, this.shareId, password);
    }
}
