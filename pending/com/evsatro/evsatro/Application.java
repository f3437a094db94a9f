/*
 * Sets up process-wide state at startup and keeps static handles to the application object and its
 * main image cache. The constructor publishes the instance, then onCreate runs the initializers in
 * a fixed order: request ids and app context, both image libraries and the cache initializer, the
 * main ImageCache, logging and modules, a version-migration check against the version saved in
 * AccountSession, then utilities, analytics and backup. onLowMemory clears the caches through
 * CacheManager.
 */
package com.evsatro.evsatro;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;

import com.AppConfig;
import com.evsatro.evsatro.common.AppCacheInitializer;
import com.evsatro.evsatro.common.AppLog;
import com.evsatro.evsatro.common.AppUtils;
import com.evsatro.evsatro.common.CacheManager;
import com.evsatro.evsatro.common.ImageCache;
import com.evsatro.evsatro.common.cache.BitmapCache;
import com.evsatro.evsatro.common.cache.ContentResolverCache;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.App;
import com.evsatro.evsatro.work.CameraUploadSettings;
import com.evsatro.cloudikecontacts.core.BackupRestoreService;
import com.evsatro.vodafone.R;
import com.g.a.b.g_2;
import com.modules.core.CoreModule;
import com.modules.requests.RequestIdGenerator;
import com.modules.setup.ModuleSetup;

public class Application extends android.app.Application {
    private static final String TAG = Application.class.getSimpleName();
    /**
     * Set in onCreate after the image libraries and the cache initializer have run; getMainCache
     * returns null before then.
     */
    private static ImageCache sInstance = null;
    private static Application sApp = null;

    /**
     * Runs before onCreate, so getInstance returns this object before anything that onCreate sets
     * up is ready.
     */
    public Application() {
        sApp = this;
    }

    public static Application getInstance() {
        return sApp;
    }


    public static ImageCache getMainCache() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is already attached when this object is passed on.
        android.support.a.a_2.a(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Pairs with Analytics.start in onCreate; Android calls onTerminate only in emulated
        // process environments, not on production devices.
        Analytics.stop();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RequestIdGenerator.init(getApplicationContext());
        App.init(getApplicationContext());

        initImageCacheLibrary(getApplicationContext());
        initImageLoader(getApplicationContext());
        AppCacheInitializer.init(this);

        sInstance = ImageCache.getInstance(getApplicationContext(), null);

        AppLog.init(getApplicationContext());
        ModuleSetup.init(getApplicationContext(), "Contacts", false);



        AppLog.info("App", "onCreate()");
        // Prints the cache limit in MiB: a 256 MiB heap limit gives 134217728 bytes, which prints
        // as 128.0.
        AppLog.info("App", "BitmapsCache> " + (float) maxCacheSize() / 1024f / 1024f);

        CameraUploadSettings.folderName = getString(R.string.label_camera_upload_folder_name);


        checkAppUpdate();


        AppUtils.init(getApplicationContext());
        CoreModule.init(getApplicationContext());

        Analytics.start();

        AppLog.info("App", "Device> hasTelephony=" + AppUtils.hasTelephony());

        BackupRestoreService.initBackup(this, true);

    }

    /**
     * Each call builds a new memory cache of maxCacheSize bytes and a ContentResolver-backed
     * cache. It passes them to the builder together with 1, LIFO and 104857600 (100 MiB), and
     * installs the built configuration through g_2.a().
     */
    public static void initImageLoader(Context context) {
        int maxCacheSize = maxCacheSize();
        BitmapCache memoryCache = new BitmapCache(maxCacheSize);
        ContentResolverCache uriCache = new ContentResolverCache(context.getContentResolver(),
                new com.g.a.b.b.a_2(false));

        com.g.a.b.j config = new com.g.a.b.l(context).a(1).a(new com.g.a.a.a.b.c_2()).a(com.g.a.b.a.h.LIFO)
                .b(100 * 1024 * 1024).a(memoryCache).a(uriCache).a();

        g_2.a().a(config);
    }

    /**
     * Lazy creation: the unlocked check returns an existing object cheaply, and the recheck under
     * the lock stops two racing threads from each creating one.
     */
    public Context getWrappedContext() {
        if (appContext != null)
            return appContext;

        synchronized (this) {
            if (appContext != null)
                return appContext;

            appContext = new WrappedContext(this, super.getApplicationContext());
            return appContext;
        }
    }

    private Context appContext = null;


    /**
     * Runs the migrations only when the installed versionName differs from the saved one, and
     * saves the new name at the end so the next start returns early. A missing saved version
     * becomes an empty string, which takes the upgrade branch: with no saved version and
     * versionCode 1135, the upload-time check and the storage broadcast both run. A failed package
     * lookup leaves the saved version unchanged.
     */
    private void checkAppUpdate() {
        AccountSession session = AccountSession.getInstance(getApplicationContext());

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appVersion = info.versionName;
            int appCode = info.versionCode;
            String userVersion = session.getAppVersion();
            if (userVersion == null)
                userVersion = "";

            if (appVersion.equals(userVersion))
                return;

            if ((userVersion.length() == 0 || userVersion.startsWith("1.1.28")) && appCode >= 1130) {

                // reset auto-upload time
                if (session.getAutoUploadTime() != null) {
                    // Both times are reset only when a time was saved.
                    session.setAutoUploadTime(0L);
                    session.setAutoUploadTimeUser(0L);
                }

                // announce the external storage as mounted, falling back to the app's own action
                try {
                    getApplicationContext().sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                } catch (Exception ex) {
                    getApplicationContext().sendBroadcast(
                            new Intent("com.evsatro.evsatro.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }

                AppLog.error("QWE> UPDATE", " setAutoUploadTime " + session.getAutoUploadTime());
                AppLog.error("QWE> UPDATE", " setAutoUploadTimeUser " + session.getAutoUploadTimeUser());
                AppLog.error("QWE> UPDATED", " from " + userVersion + " to " + appVersion);
            }

            if (AppConfig.SUBSCRIPTIONS_ENABLED && appVersion.startsWith("1.1.87")) {
                AppLog.error("QWE> UPDATED", " from " + userVersion + " to " + appVersion);
                AppLog.error("QWE> UPDATED", " clear subscriptions");
                session.clearSubscriptions();
            }

            session.setAppVersion(appVersion);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static int maxCacheSize() {
        // Half the heap limit in bytes, cast to int: a 512 MiB limit gives 268435456.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 2);
        return maxMemory;
    }

    private static void initImageCacheLibrary(Context context) {
        a.a.a.a.f.a(context, new com.b.a.b_2()
                .a(new com.b.a.c.s().a(false).a())
                .a());
    }

    @Override
    public void onLowMemory() {
        AppLog.info("OutOfMemory", "low memory!");

        CacheManager.clear(true);

        System.gc();

        AppLog.debug(TAG, "Low memory : cache cleared");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    static {
        // The static block runs once when the class is loaded, before the constructor, and sets
        // the loading thread's context class loader to the loader of Application.
        Application.class.getClassLoader();
        Thread.currentThread().setContextClassLoader(Application.class.getClassLoader());
    }
}
