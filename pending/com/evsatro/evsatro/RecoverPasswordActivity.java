/*
 * A password-reset form: the entered email is validated, then PasswordRecovery.resetPassword is
 * called with a callback. The progress overlay stays up until onRequestDone or onRequestFailed
 * hides it. On success a dialog shows a message formatted with the same email.
 */
package com.evsatro.evsatro;

import android.os.Bundle;
import android.text.SpannedString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.AppConfig;
import com.evsatro.evsatro.common.AppLog;
import com.evsatro.evsatro.common.ViewUtils;
import com.evsatro.evsatro.view.FontTextView;
import com.evsatro.evsatro.work.PasswordRecovery;
import com.evsatro.vodafone.R;

public class RecoverPasswordActivity extends FormActivity implements View.OnClickListener {

    private Button resetButton;
    private TextView emailField;
    private View progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        a().c();
    }

    private void initViews() {
        setContentView(R.layout.activity_recover_password);
        super.setupHeader(0, 0);

        ViewUtils.setupSystemViews(this, findViewById(R.id.fakeSystemViewsContainer));

        resetButton = (Button) findViewById(R.id.activityRecoverPassword_Button_resetPassword);
        emailField = (TextView) findViewById(R.id.activityRecoverPassword_EditText_mail);
        progressView = findViewById(R.id.activityRecoverPassword_FrameLayout_progress);

        resetButton.setOnClickListener(this);
        emailField.setOnKeyListener(new EmailKeyListener(this));
    }

    String email;

    /**
     * Keeps the email in a field so onRequestDone can put it in its message. An invalid field
     * shows a toast and sends nothing, and when the reset flag in AppConfig is set,
     * PasswordRecovery.clearConfig runs before the request.
     */
    final void submitReset () {
        email = emailField.getText().toString();
        if (!isFieldValid((EditText) emailField, 0, true)) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_input_field_email), Toast.LENGTH_SHORT).show();
            return;
        }

        if (AppConfig.resetStandConfig) {
            AppLog.debug("ResetPasswordActivity", "Clear stand config!");
            PasswordRecovery.clearConfig();
        }
        PasswordRecovery.resetPassword(this, email, new ResetPasswordCallback(this));
    }

    @Override
    public void onClick(View view) {
        // The base form handler runs first; only the reset button starts a request.
        super.onClick(view);
        if (view.getId() == R.id.activityRecoverPassword_Button_resetPassword) {
            submitReset();
        }
    }

    final void showLoading() {
        progressView.setVisibility(View.VISIBLE);

        runTask(new LoadingTask(this));
    }

    @Override
    protected void onRequestDone() {
        progressView.setVisibility(View.GONE);

        String title = getString(R.string.app_name);
        String text = String.format(getString(R.string.label_recover_password_info_done), email);
        // The message view gets the dialog text appearance and font before it is handed to the
        // dialog.
        FontTextView fontTextView = new FontTextView(this);
        fontTextView.setTextAppearance(this, R.style.Widget_Styled_TextView_DialogMessage);
        fontTextView.loadFont(this, getString(R.string.font_dialog_message));
        fontTextView.setText(text);

        showMessageDialog(0, new SpannedString(title), android.R.string.ok, 0,
                new DoneDialogListener(this), fontTextView);
    }

    @Override
    protected void onRequestFailed(int errorStringRes, String info) {
        progressView.setVisibility(View.GONE);
        super.onRequestFailed(errorStringRes, info);
    }
}
