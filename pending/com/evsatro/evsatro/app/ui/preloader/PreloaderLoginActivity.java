/*
 * An entry screen with two choices. Setup protection opens PreloaderSetupProtectionActivity and
 * closes this screen. Login restore clears the saved protection preferences and then calls
 * MainActivity.a. Any other clicked view goes to the base class handler.
 */
package com.evsatro.evsatro.app.ui.preloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evsatro.evsatro.BaseActivity2;
import com.evsatro.evsatro.MainActivity;
import com.evsatro.vodafone.R;

public class PreloaderLoginActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBarHelper().hide();
        setContentView(R.layout.activity_preloader_login);
        findViewById(R.id.buttonSetupProtection).setOnClickListener(this);
        findViewById(R.id.buttonLoginRestore).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonSetupProtection:
                openSetupProtection();
                break;
            case R.id.buttonLoginRestore:
                openLoginRestore();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void openSetupProtection() {
        startActivity(new Intent(this, PreloaderSetupProtectionActivity.class));
        // Finishing keeps this screen out of the back stack behind the setup flow.
        finish();
    }

    private void openLoginRestore() {
        // The protection preferences are cleared, so choices from an earlier setup do not carry
        // into the restore path.
        PreloaderSetupProtectionActivity.clearProtectionPreferences(this);

        MainActivity.a(this);
    }

}
