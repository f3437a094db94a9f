/*
 * Host screen for the security settings. It sets the layout and toolbar title, sends the back
 * button to normal back handling, and places SecurityOptionsFrg into securityContent.
 * SecurityOptionsFrg later replaces itself there with SecurityPinFrg and adds that swap to the
 * back stack.
 */
package com.evsatro.evsatro.ui.settings.security;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evsatro.evsatro.BaseActivity;
import com.evsatro.vodafone.R;

public final class SecurityActivity extends BaseActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_security);
    this.setToolbarTitle(this.getString(R.string.security__title));
    View backButton = this.rootView.findViewById(R.id.homeup_back);
    View.OnClickListener backListener = (View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        SecurityActivity.this.onBackPressed();
      }
    });
    backButton.setOnClickListener(backListener);
    this.getSupportFragmentManager().beginTransaction().replace(R.id.securityContent, (Fragment)SecurityOptionsFrg.companion.newInstance()).commit();
  }
}
