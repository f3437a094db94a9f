package com.evsatro.evsatro.ui.settings.security;

import android.os.Bundle;

import com.evsatro.evsatro.BaseActivity;

// Started with a cleared task so the back stack is emptied, then closes itself.
public final class StackEraseActivity extends BaseActivity {
  /**
   * Closes at once without a layout; its only effect comes from the flags it was started with.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.finish();
  }
}
