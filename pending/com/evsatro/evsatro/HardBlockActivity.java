/*
 * Shows a blocking screen whose update button calls openAppUpdate from BaseActivity.
 */
package com.evsatro.evsatro;

import android.os.Bundle;
import android.view.View;

import com.evsatro.vodafone.R;

public class HardBlockActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hard_block);
        // The listener is set after setContentView, since the button only exists once this layout
        // is inflated.
        findViewById(R.id.btn_update).setOnClickListener(this::onUpdateClicked);
    }

    private void onUpdateClicked(View view) {
        openAppUpdate();
    }

}
