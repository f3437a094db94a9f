package app.ui.linked;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.e_2;

import api.ClientOptions;
import auth.SignInIntents;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.tool.NetworkUtils;
import com.evsatro.evsatro.ui.more.import_.ImportFragment;
import com.evsatro.evsatro.ui.more.import_.ImportHelper;
import com.evsatro.evsatro.work.Prefs2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Objects;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Click handler for the import screen; the action is fixed per instance by type at construction.
 */
public final class ImportOptionClickListener implements View.OnClickListener {
   // 0: back, 1: Dropbox import, otherwise: Google sign-in
   public final int type;
   public final ImportFragment fragment;

   public ImportOptionClickListener(ImportFragment fragment, int type) {
       this.type = type;
       this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      ImportFragment fragment = this.fragment;
      switch (type) {
         case 0:
            {
               fragment.goBack();
               return;
            }
         case 1:
            {
               // Bundle keys below must match DropboxWebViewFragmentArgs.fromBundle. url and
               // cookie must already be set in ImportHelper, or requireNonNull throws before
               // navigating.
               e_2 navController = NavHostFragment.findNavController(fragment);
               String url = ImportHelper.dropboxAuthUrl;
               Objects.requireNonNull(url);
               String cookie = ImportHelper.dropboxCookie;
               Objects.requireNonNull(cookie);
               // Defaults to true when the preference was never written.
               boolean authByCookie = Prefs2.preferences.getBoolean("extra_info_auth_by_cookie", true);
               String title = fragment.getString(2132018202);
               Bundle bundle = new Bundle();
               bundle.putString("url", url);
               bundle.putString("cookie", cookie);
               bundle.putBoolean("authByCookie", authByCookie);
               bundle.putString("title", title);
               // Passed explicitly, although fromBundle would default it to true when absent.
               bundle.putBoolean("alwaysLightTheme", true);
               navController.p(2131362543, bundle, null);
               return;
            }
         default:
            {
               // With no network, only a short toast is shown and sign-in is not started.
               if (!NetworkUtils.isNetworkAvailable()) {
                  String message = AppUtils.getString(null, 2132018351);
                  Toast.makeText(AppUtils.getAppContext(), message, Toast.LENGTH_SHORT).show();
               } else {
                  AppUtils.logDebug(fragment.getLogTag(), "startGoogleAuth");
                  GoogleSignInClient request = (GoogleSignInClient) fragment.signInRequest.getValue();
                  int mode = request.getSignInMode();
                  // Example: mode 3 gives index 2, the fallback APPAUTH_SIGN_IN action; mode 4
                  // gives index 3, the plain sign-in intent; any other nonzero mode gets NO_IMPL.
                  int modeIndex = mode - 1;
                  if (mode == 0) {
                     throw null;
                  }
                  ClientOptions options = request.options;
                  Context context = request.context;
                  Intent intent;
                  // the sign-in mode selects which intent action is used
                  if (modeIndex != 2) {
                     if (modeIndex != 3) {
                        GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
                        Object[] logArgs = new Object[0];
                        SignInIntents.logger.debug("getNoImplementationSignInIntent()", logArgs);
                        intent = SignInIntents.createSignInIntent(context, signInOptions);
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                     } else {
                        intent = SignInIntents.createSignInIntent(context, (GoogleSignInOptions) options);
                     }
                  } else {
                     GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
                     Object[] logArgs = new Object[0];
                     SignInIntents.logger.debug("getFallbackSignInIntent()", logArgs);
                     intent = SignInIntents.createSignInIntent(context, signInOptions);
                     intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                  }
                  // Every branch above sets intent, so the launcher always receives one here.
                  fragment.signInLauncher.launch(intent);
               }
               return;
            }
      }
   }
}
