/*
 * Adapts a Void callback to the dialog callback: confirming runs the wrapped callback with null,
 * and cancelling does nothing.
 */
package com.evsatro.evsatro.ui.settings.security;

import com.evsatro.evsatro.Callbacks;
import com.evsatro.evsatro.ui.DialogUtils;

public final class ConfirmCallback implements DialogUtils.DialogCallback {
  final Callbacks.Callback<Void> callback;

  @Override
  public void onConfirm() {
    this.callback.run(null);
  }

  @Override
  public void onCancel() {
  }

  ConfirmCallback(Callbacks.Callback<Void> callback) {
    this.callback = callback;
  }
}
