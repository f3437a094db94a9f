/*
 * Handles three import-screen buttons, picked by the type code: go back, open the web-view sign-in
 * screen, or start Google sign-in. The web-view branch takes the auth URL and cookie from
 * ImportHelper and the auth-by-cookie flag from preferences. It packs them with a title into a
 * Bundle whose keys match what DropboxWebViewFragmentArgs.fromBundle reads, then navigates. The
 * Google branch first checks connectivity and shows a short toast instead when offline.
 */
package app.ui.linked;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.NavController;


import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.tool.NetworkUtils;
import com.evsatro.evsatro.ui.more.import_.ImportFragment;
import com.evsatro.evsatro.ui.more.import_.ImportHelper;
import com.evsatro.evsatro.work.Prefs2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Objects;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import androidx.navigation.fragment.NavHostFragment;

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
               fragment.navigateBackSafely();
               return;
            }
         case 1:
            {
               NavController navController = NavHostFragment.findNavController(fragment);
               String url = ImportHelper.INSTANCE.getAuthUrl();
               // Throws NullPointerException before navigating if the helper has no URL or cookie
               // yet; fromBundle would reject null strings anyway.
               Objects.requireNonNull(url);
               String cookie = ImportHelper.INSTANCE.getCookie();
               Objects.requireNonNull(cookie);
               // Defaults to true when the preference was never written.
               boolean authByCookie = Prefs2.prefs.getBoolean("extra_info_auth_by_cookie", true);
               String title = fragment.getString(2132018202);
               Bundle bundle = new Bundle();
               bundle.putString("url", url);
               bundle.putString("cookie", cookie);
               bundle.putBoolean("authByCookie", authByCookie);
               bundle.putString("title", title);
               // Set explicitly, although fromBundle would default it to true if it were left out.
               bundle.putBoolean("alwaysLightTheme", true);
               navController.navigate(2131362543, bundle, null);
               return;
            }
         default:
            {
               if (!NetworkUtils.isNetworkAvailable()) {
                  String message = AppUtils.getString(null, 2132018351);
                  Toast.makeText(AppUtils.getAppContext(), message, Toast.LENGTH_SHORT).show();
               } else {
                  AppUtils.logDebug(fragment.getLogTag(), "startGoogleAuth");
                  GoogleSignInClient request = fragment.getGoogleSignInClient();
                  // The client's sign-in intent (its action follows the client's sign-in mode).
                  Intent intent = request.getSignInIntent();
                  // The result arrives through whatever callback the fragment registered with this
                  // launcher.
                  fragment.getGoogleSignInLauncher().launch(intent);
               }
               return;
            }
      }
   }
}
