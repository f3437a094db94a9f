/*
 * Decides which screen follows the launch screen and then closes itself. onCreate finishes at once
 * when an existing task was only brought to the front. Otherwise it sets the layout, registers the
 * media store receiver, runs checkStartup and asks for any missing permissions. checkStartup uses
 * the AccountSession account and the AppConfig start flags to choose between jumping forward
 * through startIfPermitted and running a StartupCheck. startNextScreen holds the routing table
 * from account, profile and login-mode flags to an activity, and it logs the first-start analytics
 * event. startFromActivity and startPreloaderOrSetup are static entry points that other activities
 * use to reach login or setup.
 */
package com.evsatro.evsatro;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.AppConfig;
import com.evsatro.evsatro.app.ui.DashboardActivity;
import com.evsatro.evsatro.app.ui.preloader.PreloaderAppActivity;
import com.evsatro.evsatro.app.ui.preloader.PreloaderLoginActivity;
import com.evsatro.evsatro.sync.messages.MessagesSync;
import com.evsatro.evsatro.utils.AppLog;
import com.evsatro.evsatro.utils.permissions.PermissionRequester;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.vodafone.R;

public class MainActivity extends BaseActivity2 implements View.OnClickListener {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The brought-to-front flag means an existing instance was reopened. The static MessagesSync
      // flag is set and this copy finishes without building any UI.
      if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
         AppLog.e("AppLifeCycle", "MainActivity> skip creating new instance");
         MessagesSync.skipNewInstance = true;
         finish();
      } else {
         setContentView(R.layout.activity_main);
         MediaStoreReciever.register(getApplicationContext());
         getSupportActionBar().c();
         // checkStartup runs before the permission request. Without permissions, startIfPermitted
         // starts nothing and this activity stays open while the request and PermissionCallback
         // run.
         checkStartup(true);
         if (!PermissionRequester.hasPermissions(this)) {
            PermissionRequester.requestPermissions(this, this, new PermissionCallback(this), true);
         }
      }
   }

   /**
    * проверяем стартап приложения и при необходимости запускаем проверку старта
    */
   final void checkStartup(boolean checkStart) {
      AccountSession session = AccountSession.get(this);
      boolean hasAccount = session.getAccount() != null;
      // With an account and granted permissions, the next screen starts and this activity
      // finishes. If permissions are missing, a StartupCheck runs only when checkStart is true and
      // neither silent start nor auto start is configured. Without an account, those start modes
      // and direct login go straight to startIfPermitted.
      if (hasAccount) {
         if (!startIfPermitted()) {
            if (checkStart && !AppConfig.silentStart && !AppConfig.autoStart) {
               new StartupCheck(this).start();
            }
         }
      } else if (AppConfig.silentStart || AppConfig.autoStart || AppConfig.directLoginStart) {
         startIfPermitted();
      } else if (checkStart) {
         new StartupCheck(this).start();
      }
   }

   /**
    * finish() runs whenever permissions are held, even if startNextScreen launched nothing, as on
    * the account-check path. The return value is true only when an intent was actually started.
    */
   private boolean startIfPermitted() {
      boolean started = false;
      if (PermissionRequester.hasPermissions(this)) {
         started = startNextScreen(this);
         finish();
      }
      return started;
   }

   /**
    * The account-check branch casts ctx to MainActivity, so any caller on that path must pass a
    * MainActivity. Example: an account with no profile and usePreloader false leads to
    * FirstCameraUploadActivity. No account, no preloader and only webLogin set leads to
    * GoogleLoginActivity when a Google account exists, otherwise LoginOAuthActivity.
    */
   public static boolean startNextScreen(final Context ctx) {
      boolean started = false;
      Intent st = null;
      AccountSession session = AccountSession.get(ctx);
      boolean hasAccount = session.getAccount() != null;
      boolean hasProfile = session.getProfile() != null;
      if (hasAccount) {
         if (hasProfile) {
            st = new Intent(ctx, DashboardActivity.class);
         } else {
            if (AppConfig.usePreloader) {
               st = new Intent(ctx, PreloaderAppActivity.class);
            } else {
               st = new Intent(ctx, FirstCameraUploadActivity.class);
            }
         }
      } else {
         if (AppConfig.usePreloader) {
            st = new Intent(ctx, PreloaderLoginActivity.class);
         } else {
            if (AccountSession.oauthLogin || AccountSession.accountCheckLogin || AccountSession.webLogin) {
               if (AccountSession.accountCheckLogin) {
                  // The account check starts no intent here, so st stays null and the method
                  // returns false. What happens next is left to AccountCheckCallback.
                  PermissionRequester.checkAccount(ctx, (MainActivity)ctx, new AccountCheckCallback(ctx), true, true);
               } else {
                  if (hasGoogleAccount(ctx)) {
                     st = new Intent(ctx, GoogleLoginActivity.class);
                  } else {
                     st = new Intent(ctx, LoginOAuthActivity.class);
                  }
               }
            } else {
               st = new Intent(ctx, LoginActivity.class);
            }
         }
      }
      if (st != null) {
         ctx.startActivity(st);
      }
      // The first-start flag reads true until it is first written. The event is therefore sent
      // once, and commit() stores false synchronously. The flag is touched only when no account
      // exists.
      if (!hasAccount) {
         SharedPreferences pref = ctx.getSharedPreferences("anal", Context.MODE_PRIVATE);
         boolean firstStart = pref.getBoolean("anal_firstStart", true);
         if (firstStart) {
            Analytics.trackEvent("Application", "Application first start");
         }

         pref.edit().putBoolean("anal_firstStart", false).commit();
      }
      if (st == null) {

      } else {
         started = true;
      }
      return started;
   }

   /**
    * The result is true only when Google accounts are enabled in AppConfig and AccountManager
    * returns at least one account of type "com.google". Each account name is logged before
    * returning.
    */
   private static boolean hasGoogleAccount(Context ctx) {
      boolean hasGoogleAccount = false;
      if (AppConfig.googleAccountsEnabled) {
         final AccountManager manager = AccountManager.get(ctx);
         final Account[] accounts = manager.getAccountsByType("com.google");
         if (accounts.length > 0) {
            for (int i = 0; i < accounts.length; i++) {
               AppLog.i("GoogleAccounts", "name=" + accounts[i].name);
            }
            hasGoogleAccount = true;
         }
      }
      return hasGoogleAccount;
   }

   public static void startFromActivity(Activity activity) {
      Intent st = null;
      // Here hasAccount means that some non-password login mode is configured through the static
      // flags, tokenLogin included. It does not mean a user is signed in. Example: with only
      // tokenLogin set, the user goes to the Google or OAuth login screen.
      boolean hasAccount = AccountSession.oauthLogin || AccountSession.accountCheckLogin || AccountSession.webLogin
            || AccountSession.tokenLogin;
      if (hasAccount) {
         if (AccountSession.accountCheckLogin) {
            PermissionRequester.checkAccount(activity, (MainActivity)activity, new ActivityAccountCheckCallback(activity), true, true);
         } else {
            if (hasGoogleAccount(activity)) {
               st = new Intent(activity, GoogleLoginActivity.class);
            } else {
               st = new Intent(activity, LoginOAuthActivity.class);
            }
         }
      } else {
         st = new Intent(activity, LoginActivity.class);
      }
      // The caller is finished only when an intent was started. The account-check path leaves the
      // calling activity open.
      if (st != null) {
         activity.startActivity(st);
         activity.finish();
      }
   }

   /**
    * This is the same choice startNextScreen makes for an account without a profile, but the
    * calling activity is not finished.
    */
   public static void startPreloaderOrSetup(Activity activity) {
      if (AppConfig.usePreloader) {
         activity.startActivity(new Intent(activity, PreloaderAppActivity.class));
      } else {
         activity.startActivity(new Intent(activity, FirstCameraUploadActivity.class));
      }
   }
}
