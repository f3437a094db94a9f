/*
 * Collects a name, email and password for sign-up, checks them in a fixed order, and hands only
 * the email to PasswordRecovery.start with a RegisterCallback. The form values are copied into
 * volatile fields, which the login callbacks read later. startLoginFlow starts a login through
 * startLogin with a LoginCallback, and registrationInProgress blocks a second start until
 * onLoginSuccess or onLoginError clears it. On success the copied credentials go into the shared
 * AccountSession and the screen finishes with RESULT_OK. On the two auth errors the password is
 * dropped before the error is passed to the base class.
 */
package com.evsatro.evsatro;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evsatro.evsatro.common.AppUtils;
import com.evsatro.evsatro.common.ViewUtils;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.PasswordRecovery;
import com.evsatro.vodafone.R;

public class RegisterActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Set by startLoginFlow and cleared in both onLoginSuccess and onLoginError, so only one login
     * runs at a time.
     */
    private boolean registrationInProgress;
    private EditText emailField = null;
    private EditText passwordField = null;
    private EditText nameField = null;
    private Button signUpButton = null;

    /**
     * Copy of the form taken in attemptRegister and used by the login callbacks. Volatile, so a
     * value written here is visible to whichever thread later reads it.
     */
    volatile String email = null;
    volatile String password = null;
    volatile String name = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a().a(false);
        a().c(true);
        a().b(false);
        a().c();

        setupViews();
        showProgress(false);

        if (!isSessionValid()) {
            closeScreen();
        } else {
            // 0 is the value of RESULT_CANCELED, so leaving this screen any other way reports
            // cancellation. Only onLoginSuccess replaces it with RESULT_OK.
            setResult(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean result;
        switch (item.getItemId()) {
            // The action-bar Up button finishes the screen without saving anything.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void closeScreen() {
        finish();
    }

    private boolean isSessionValid() {
        return true;
    }

    private void setupViews() {
        setContentView(R.layout.activity_register);
        super.initProgress(R.id.layout_progress, R.id.text_task);

        ViewUtils.setupFakeSystemViews(this, findViewById(R.id.fakeSystemViewsContainer));

        signUpButton = (Button) findViewById(R.id.button_signUp);
        passwordField = (EditText) findViewById(R.id.activityRegister_EditText_password);
        nameField = (EditText) findViewById(R.id.activityRegister_EditText_name);
        emailField = (EditText) findViewById(R.id.activityRegister_EditText_login);

        signUpButton.setOnClickListener(this);
        findViewById(R.id.activityRegister_TextView_alreadySignedUp).setOnClickListener(this);

        passwordField.setOnKeyListener(new EnterKeyListener(this));
    }

    private void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The window token comes from the password field, but it hides the keyboard for the whole
        // window, whichever field has focus.
        imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
    }

    final void attemptRegister() {
        // Only the email is trimmed. Leading or trailing spaces in the password and name stay part
        // of the values that are checked and stored.
        email = emailField.getText().toString().trim();
        password = passwordField.getText().toString();
        name = nameField.getText().toString();

        // Checks run in this order: name, email, password with 6, then email format. The first
        // failure hides the keyboard, shows one toast and focuses that field, so each tap reports
        // at most one error.
        if (!isFieldValid(nameField, 0, true)) {
            hideKeyboard();
            Toast.makeText(getApplicationContext(),
                    getString(R.string.error_input_field_name),
                    Toast.LENGTH_SHORT).show();
            nameField.requestFocus();
        } else if (!isFieldValid(emailField, 0, true)) {
            hideKeyboard();
            Toast.makeText(getApplicationContext(),
                    getString(R.string.error_input_field_email),
                    Toast.LENGTH_SHORT).show();
            emailField.requestFocus();
        } else if (!isFieldValid(passwordField, 6, false)) {
            hideKeyboard();
            Toast.makeText(getApplicationContext(),
                    String.format(getString(R.string.error_input_field_pass), 6),
                    Toast.LENGTH_SHORT).show();
            passwordField.requestFocus();
            // Selecting the rejected text lets the next keystroke replace it.
            passwordField.selectAll();
        } else if (!AppUtils.isValidEmail(email)) {
            hideKeyboard();
            Toast.makeText(getApplicationContext(),
                    getString(R.string.error_input_field_invalid_email),
                    Toast.LENGTH_SHORT).show();
            emailField.requestFocus();
            emailField.selectAll();
        } else {
            // Reached only when all four checks pass. Only the email goes to the network step,
            // while the password and name wait in the fields for the later callbacks.
            PasswordRecovery.start(this, email, new RegisterCallback(this));
        }
    }

    final void startLoginFlow() {
        // Repeat calls do nothing until a login callback clears the flag.
        if (!registrationInProgress) {
            registrationInProgress = true;
            setProgressTask(R.string.label_channel_login);
            a().c();
            startLogin(new LoginCallback(this), true, false);
        }
    }

    @Override
    protected void onLoginSuccess() {
        AccountSession session = AccountSession.getInstance(this);
        // Stores the values copied in attemptRegister, not the current text of the fields.
        session.setCredentials(email, password);
        session.setLoggedIn(true);

        setResult(Activity.RESULT_OK);
        finish();

        registrationInProgress = false;
    }

    @Override
    protected void onLoginError(int status, String error) {
        AccountSession session = AccountSession.getInstance(this);
        // For both auth failures the session keeps the email, the stored and typed passwords are
        // cleared, and the message is replaced by the matching localized string. Every other
        // status passes its error through unchanged.
        if (status == R.string.label_invalidAuth) {
            session.setCredentials(this.email, null);
            this.password = null;

            // Clear password field
            passwordField.setText("");

            error = getString(R.string.label_invalidAuth);
        } else if (status == R.string.label_invalidLogin) {
            session.setCredentials(this.email, null);
            this.password = null;

            error = getString(R.string.label_invalidLogin);
        }
        super.onLoginError(status, error);
        registrationInProgress = false;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.button_signUp) {
            attemptRegister();
        } else if (view.getId() == R.id.activityRegister_TextView_alreadySignedUp) {
            closeScreen();
        }
    }
}
