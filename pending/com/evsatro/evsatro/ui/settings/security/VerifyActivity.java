/*
 * Verification screen that asks for a PIN or a fingerprint. It shows the PIN-entry fragment when a
 * PIN is stored, else the fingerprint fragment when fingerprint is enabled, and closes itself when
 * neither is set. On resume it creates a CryptoHelper key and cipher once, if fingerprint is
 * enabled and supported, and opens FingerprintDialog with that cipher. Success finishes with
 * RESULT_OK, and back clears the whole task through StackEraseActivity. The footer link asks for
 * logout confirmation; on confirm it clears the logged-in flag, tears down the connection and
 * restarts MainActivity in a new task.
 */
package com.evsatro.evsatro.ui.settings.security;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.Fragment;

import com.evsatro.evsatro.BaseActivity;
import com.evsatro.evsatro.Callbacks;
import com.evsatro.evsatro.ResourceIds;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.tool.ClientException;
import com.evsatro.evsatro.tool.NetworkException;
import com.evsatro.evsatro.tool.ServerException;
import com.evsatro.evsatro.tool.errors.SmsSendException;
import com.evsatro.evsatro.ui.DialogUtils;
import com.evsatro.evsatro.ui.MainActivity;
import com.evsatro.evsatro.ui.view.FontTextView;
import com.evsatro.evsatro.work.AppComponents;
import com.evsatro.evsatro.work.Prefs;
import com.evsatro.logging.AppLogger;
import com.evsatro.vodafone.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import javax.crypto.Cipher;

import kotlin.text.StringsKt;

public final class VerifyActivity extends BaseActivity {
  public static final VerifyActivity.Companion companion = new VerifyActivity.Companion();
  private HashMap viewCache;
  private CompositeDisposable disposables;
  /**
   * Set from outside through setListener. It is cancelled on success and before the logout dialog
   * opens, and it may be null.
   */
  private VerifyListener listener;
  /**
   * Created at most once per instance, in onResume, and only when fingerprint is enabled and
   * supported. While it is null no fingerprint dialog can open.
   */
  private CryptoHelper cryptoHelper;

  public final void setListener(VerifyListener l) {
    this.listener = l;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_verify_pin);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }

    Prefs prefs = Prefs.getInstance(this.getApplicationContext());
    SecurityBaseFrg content;
    String pinCode = prefs.getSecurityPinCode();
    // A stored PIN takes priority: with both methods enabled the PIN fragment is shown, yet
    // onResume still opens the fingerprint dialog.
    if (!StringsKt.isBlank(pinCode)) {
      // The empty first PIN is newInstance's default
      content = (SecurityBaseFrg)SecurityPinFrg.Factory.newInstance(SecurityPinFrg.Stage.VERIFY_PIN, "");
      ((FontTextView)this.findCachedViewById(ResourceIds.ButtonIds.logout)).setText(R.string.security__forgotPasswordFooter);
    } else {
      if (!prefs.isFingerprintEnabled()) {
        AppLogger.getInstance().warn("VerifyActivity", "Neither fingerprint nor pin-code is active");
        // Returning here skips the fragment and click setup, so disposables stays null and
        // onDestroy has nothing to dispose.
        this.finish();
        return;
      }

      content = (SecurityBaseFrg)SecurityFingerFrg.Factory.newInstance();
      ((FontTextView)this.findCachedViewById(ResourceIds.ButtonIds.logout)).setText(R.string.security__haveIssueWithLoginFooter);
    }

    this.getSupportFragmentManager().beginTransaction().replace(R.id.verifyPinContent, (Fragment)content).commit();
    this.disposables = new CompositeDisposable();
    CompositeDisposable current = this.disposables;
    if (current != null) {
      // The footer text differs by mode, but both texts lead to the same logout confirmation.
      current.add(RxView.clicks((FontTextView)this.findCachedViewById(ResourceIds.ButtonIds.logout)).subscribe(new Consumer<Object>() {
        @Override
        public final void accept(Object it) {
          VerifyActivity.this.showLogoutConfirmation();
        }
      }));
    }

  }

  @Override
  public void onDestroy() {
    CompositeDisposable current = this.disposables;
    if (current != null) {
      current.dispose();
    }

    super.onDestroy();
  }

  @Override
  protected void applyEnterTransition() {
    // Zero for both animations makes the screen appear and leave with no transition, matching
    // applyExitTransition.
    this.overridePendingTransition(0, 0);
  }

  @Override
  protected void applyExitTransition() {
    this.overridePendingTransition(0, 0);
  }

  @Override
  public void onBackPressed() {
    // Back does not return to any activity below. 268468224 is 0x10000000 plus 0x8000, so the new
    // task replaces every activity in the current one, and StackEraseActivity then finishes
    // itself.
    Intent intent = new Intent((Context)this, StackEraseActivity.class);
    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
    intent.addFlags(268468224);
    this.startActivity(intent);
    this.finish();
  }

  public final void finishSuccessfully() {
    // With no listener set, only the result is reported before finishing.
    VerifyListener current = this.listener;
    if (current != null) {
      current.cancel();
    }

    // -1 is RESULT_OK
    this.setResult(-1);
    this.finish();
  }

  private final void showLogoutConfirmation() {
    // Once cancelled, the listener is not restarted if the user dismisses the dialog, because
    // ConfirmCallback.onCancel does nothing.
    VerifyListener current = this.listener;
    if (current != null) {
      current.cancel();
    }

    String title = this.getString(R.string.app__name);
    String message = this.getString(R.string.security__logout__confirmation);
    this.showConfirmDialog(title, R.string.common__action__logout, message, new Callbacks.Callback<Void>() {
      @Override
      public void run(Void unused) {
        // returnToMain is posted through runOnUiThread so that the activity start and finish
        // happen on the main thread, whichever thread execute runs on.
        VerifyActivity.this.runAction((BaseActivity.TaskCallback)(new BaseActivity.TaskCallback() {
          @Override
          public boolean execute(int attempt) throws NetworkException, ServerException, ClientException, SmsSendException {
            Prefs prefs = Prefs.getInstance((Context)VerifyActivity.this);
            // The logged-in flag is cleared before the progress message and connection teardown,
            // so it is already off even if destroyConnection throws.
            prefs.setLoggedIn(false);
            AppLogger.getInstance().info("VerifyActivity", "Logout> begin.");
            VerifyActivity.this.showProgress(R.string.settings__logout__progressMessage);
            AppComponents.destroyConnection();
            AppLogger.getInstance().info("VerifyActivity", "Logout> destroy connection success.");
            VerifyActivity.this.runOnUiThread((Runnable)(new Runnable() {
              @Override
              public final void run() {
                VerifyActivity.this.returnToMain();
              }
            }));
            return false;
          }
        }));
      }
    });
  }

  /**
   * Wrapping in ConfirmCallback means the callback runs only on confirm; the cancel button uses
   * the common cancel string.
   */
  private final void showConfirmDialog(String title, int actionTextId, String message, Callbacks.Callback<Void> callback) {
    // 64 marks the argument after the flag as left to its default
    DialogUtils.Companion.showDialog$default(DialogUtils.companion, (Context)this, message, title, actionTextId, R.string.common__action__cancel, (DialogUtils.DialogCallback)(new ConfirmCallback(callback)), false, 64, null);
  }

  private final void returnToMain() {
    AppLogger.getInstance().info("VerifyActivity", "Logout> send activity result.");
    // Uses the same task-clearing flags as onBackPressed, so the new MainActivity starts in a
    // cleared task with nothing left under it.
    Intent intent = new Intent((Context)this, MainActivity.class);
    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
    intent.addFlags(268468224);
    this.startActivity(intent);
    this.finish();
  }

  public final void showFingerprintDialog() {
    // Shows the dialog only when a cipher helper exists and no fragment tagged "dialogFrg" is
    // present, so repeated resumes do not open duplicate dialogs.
    if (this.cryptoHelper != null && this.getFragmentManager().findFragmentByTag("dialogFrg") == null) {
      FingerprintDialog dialog = new FingerprintDialog();
      CryptoHelper helper = this.cryptoHelper;
      Cipher cipher = helper.getCipher();
      dialog.setCryptoObject(new FingerprintManagerCompat.CryptoObject(cipher));
      dialog.show(this.getFragmentManager(), "dialogFrg");
    } else if (this.cryptoHelper == null) {
      // 2 marks the duration as left to its default
      AppUtils.showToast$default(R.string.security__error__noFingerprintsEnrolled, 0, 2, null);
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Setup needs API 23 or later, VerifyListener reporting support and fingerprint enabled in
    // Prefs. Both calls use the same fixed alias, "default_key".
    if (this.cryptoHelper == null && Build.VERSION.SDK_INT >= 23) {
      VerifyListener.Companion listenerCompanion = VerifyListener.companion;
      Context context = (Context)this;
      if (listenerCompanion.isSupported(context)) {
        Prefs prefs = Prefs.getInstance(context);
        if (prefs.isFingerprintEnabled()) {
          this.cryptoHelper = new CryptoHelper();
          CryptoHelper helper = this.cryptoHelper;
          helper.createKey("default_key");
          helper = this.cryptoHelper;
          helper.initCipher("default_key");
        }
      }
    }

    // Runs on every resume. If the setup above was skipped while the flag is on, cryptoHelper
    // stays null and showFingerprintDialog shows the no-fingerprints toast instead.
    Prefs prefs = Prefs.getInstance((Context)this);
    if (prefs.isFingerprintEnabled()) {
      this.showFingerprintDialog();
    }

  }

  public View findCachedViewById(int id) {
    // A lazily created cache keyed by view id. A null lookup result is stored, but get returns
    // null again, so that id is looked up afresh on the next call.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cached = (View)this.viewCache.get(id);
    View view = cached;
    if (cached == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
