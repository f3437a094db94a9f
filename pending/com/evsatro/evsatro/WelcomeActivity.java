/*
 * Shows the welcome layout and wires three upgrade options and one unlimited option to onClick.
 * Its menu's cloud item opens FirstCameraUploadActivity and finishes this screen. Because
 * isWelcomeShown returns true, onCreate leaves the screen open.
 */
package com.evsatro.evsatro;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evsatro.vodafone.R;

public class WelcomeActivity extends BaseActivity2 implements View.OnClickListener {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a().a(false);
        a().c(false);
        a().b(false);

        setupViews();
        if (!isWelcomeShown()) {
            closeScreen();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        // Returning true makes the inflated menu visible.
        inflater.inflate(R.menu.activity_welcome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean result;
        switch (item.getItemId()) {
            case R.id.menu_cloud:
                // openCameraUpload starts the camera-upload screen and already finishes this one.
                openCameraUpload();
                closeScreen();
                result = true;
                break;

            default:
                // Returning false lets the system continue its normal handling of other items.
                result = false;
                break;
        }
        return result;
    }

    private void openCameraUpload() {
        startActivity(new Intent(this, FirstCameraUploadActivity.class));
        closeScreen();
    }

    private void closeScreen() {
        finish();
    }

    private boolean isWelcomeShown() {
        return true;
    }

    private void setupViews() {
        setContentView(R.layout.activity_welcome);
        super.initProgress(R.id.layout_progress, R.id.text_task);

        // The progress overlay registered just above starts hidden.
        showProgress(false);

        findViewById(R.id.upgrade_option1).setOnClickListener(WelcomeActivity.this);
        findViewById(R.id.upgrade_option2).setOnClickListener(WelcomeActivity.this);
        findViewById(R.id.upgrade_option3).setOnClickListener(WelcomeActivity.this);
        findViewById(R.id.unlimited_option1).setOnClickListener(WelcomeActivity.this);
    }

    @Override
    public void onClick(View view) {
        // Every click goes to the base class first.
        super.onClick(view);
        if (view.getId() == R.id.upgrade_option1) {
        } else if (view.getId() == R.id.upgrade_option2) {
        } else if (view.getId() == R.id.upgrade_option3) {
        } else if (view.getId() == R.id.unlimited_option1) {
        }
    }
}
