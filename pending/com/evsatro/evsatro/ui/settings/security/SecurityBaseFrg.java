/*
 * Common base for the security fragments. When the view is destroyed it calls clearViews, which
 * subclasses that keep their own view cache override.
 */
package com.evsatro.evsatro.ui.settings.security;

import com.evsatro.evsatro.BaseFragment;

import java.util.HashMap;

public class SecurityBaseFrg extends BaseFragment {
  private HashMap viewCache;

  // Drops the cached view lookups.
  public void clearViews() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViews();
  }
}
