/*
 * Keeps app settings in two stores: a plain shared-preferences file opened at class load, and an
 * encrypted store opened lazily through SecurePrefs. Because the encrypted store may be null, each
 * encrypted read or write below checks for it and falls back to a default or skips the write.
 * Getters mostly return a stored value or a default, decode JSON string lists with Gson, and
 * report some security flags to analytics as a side effect. Two memos, cachedAuthToken here and
 * ClientUtils.cachedUserId, mirror stored values and are reset by clearSession. That method wipes
 * the plain file, optionally removes secure keys, and restores a few keys that must outlive it.
 */
package com.evsatro.evsatro.work;


import kotlin.Lazy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.auth.listeners.AnalyticsHolder;

import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.tool.ClientUtils;
import com.evsatro.evsatro.tool.ShowSubsFreq;
import com.evsatro.evsatro.tool.UrlManager;
import com.google.gson.Gson;


import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.collections.EmptyList;

import android.preference.PreferenceManager;

import kotlinx.coroutines.flow.MutableStateFlow;

import network.ServerConfig;

public final class Prefs2 {
    /**
     * Memo for getAuthToken. Null means not loaded, so a missing token or a failed read is retried
     * on every call; clearSession also resets it.
     */
    public static String cachedAuthToken;
    public static final Prefs2 INSTANCE = new Prefs2();
    /**
     * Opened in the class initializer, so AppUtils.getAppContext() must already return a context
     * when Prefs2 is first used. This is the default preferences file name, the same file
     * PreferenceManager defaults use.
     */
    public static final SharedPreferences prefs;
    public static final Lazy encryptedPrefs;

    static {
        Context appContext = AppUtils.getAppContext();
        prefs = appContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(appContext), Context.MODE_PRIVATE);
        // The encrypted store is created on the first getEncryptedPrefs call and then cached; the
        // result can be null, so callers check it.
        encryptedPrefs = kotlin.LazyKt.lazy(() -> SecurePrefs.open(appContext));
    }

    public static SharedPreferences getEncryptedPrefs() {
        return (SharedPreferences) encryptedPrefs.getValue();
    }

    public static String getActualVersion() {
        return prefs.getString("actual_version", null);
    }

    public static String getAuthLogin() {
        return prefs.getString("auth_login", null);
    }

    /**
     * Reads from the encrypted store only when the memo is empty. An exception from opening or
     * reading the store is logged and treated as no token instead of reaching the caller.
     */
    public static String getAuthToken() {
        String str = cachedAuthToken;
        if (str == null) {
            try {
                SharedPreferences encryptedPrefs2 = getEncryptedPrefs();
                if (encryptedPrefs2 != null) {
                    str = encryptedPrefs2.getString("auth_token", null);
                }
            } catch (Throwable th) {
                AppUtils.logError("Prefs", "encryptedPrefs?.getString(KEY.AUTH_TOKEN)", th);
                str = null;
            }
            cachedAuthToken = str;
        }
        return str;
    }

    public static String getDownloadAppLink() {
        return prefs.getString("download_app_link", null);
    }

    /**
     * A missing or blank value gives an empty list. Otherwise Gson parses the string as a JSON
     * array of strings, so a stored ["a","b"] yields a list of two, and text that is not valid
     * JSON makes Gson throw. The two list getters below decode the same way.
     */
    public static List getImportProcessingAccounts() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences.getString("import_processing_accounts", "");
        List emptyList = EmptyList.INSTANCE;
        if (string == null || StringsKt.isBlank(string)) {
            return emptyList;
        }
        Type type = new com.google.gson.reflect.TypeToken<List<String>>() {}.getType();
        Object json = new Gson().fromJson(string, type);
        return (List) json;
    }

    public static String getLanguage() {
        return prefs.getString("language", null);
    }

    public static int getLastOpenedFragment() {
        return prefs.getInt("last_opened_fragment", 0);
    }

    public static String getProfileFamilyId() {
        return prefs.getString("profile_family_id", null);
    }

    public static Long getProfileFamilyOwnerId() {
        SharedPreferences sharedPreferences = prefs;
        // The contains check separates an absent key from a stored 0: an absent key gives null,
        // whereas getLong alone would return the default 0.
        if (sharedPreferences.contains("profile_family_owner_id")) {
            return Long.valueOf(sharedPreferences.getLong("profile_family_owner_id", 0));
        }
        return null;
    }

    public static String getProfileName() {
        SharedPreferences sharedPreferences = prefs;
        // Null means no name was ever stored; a stored empty string is returned as it is.
        if (sharedPreferences.contains("profile_name")) {
            return sharedPreferences.getString("profile_name", "");
        }
        return null;
    }

    public static Long getProfileUserId() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences.contains("profile_user_id")) {
            return Long.valueOf(sharedPreferences.getLong("profile_user_id", 0));
        }
        return null;
    }

    public static String getProvisionerBaseUrl() {
        // The default is the server base URL with the provisioning path appended; a stored value
        // always takes precedence over it.
        String defaultUrl = ServerConfig.getBaseUrl() + "/provisioning-api";
        String string = prefs.getString("provisioner_base_url", defaultUrl);
        return string;
    }

    public static List getPublicLinksAccessTypes() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences.getString("public_links_access_types", "");
        List emptyList = EmptyList.INSTANCE;
        if (string == null || StringsKt.isBlank(string)) {
            return emptyList;
        }
        Type type = new com.google.gson.reflect.TypeToken<List<String>>() {}.getType();
        Object json = new Gson().fromJson(string, type);
        return (List) json;
    }

    public static long getRatingCustomShowDate() {
        // 0 means no date was stored.
        return prefs.getLong("rating_custom_show_date", 0L);
    }

    public static List getRatingExcludedVersions() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences.getString("rating_excluded_versions", "");
        List emptyList = EmptyList.INSTANCE;
        if (string == null || StringsKt.isBlank(string)) {
            return emptyList;
        }
        Type type = new com.google.gson.reflect.TypeToken<List<String>>() {}.getType();
        Object json = new Gson().fromJson(string, type);
        return (List) json;
    }

    public static String getSecurityPinCode() {
        SharedPreferences sharedPreferences = prefs;
        // When the banner flag is true or missing, it is written back as true, which only persists
        // the default; a stored false is left alone. Reading the pin also reports to analytics
        // whether a non-blank pin exists.
        if (sharedPreferences.getBoolean("security_show_banner", true)) {
            sharedPreferences.edit().putBoolean("security_show_banner", true).apply();
        }
        SharedPreferences encryptedPrefs2 = getEncryptedPrefs();
        String pinCode = encryptedPrefs2 != null ? encryptedPrefs2.getString("security_pin_code", "") : null;
        AnalyticsHolder.INSTANCE.setUserProperty("s_pinpass", ClientUtils.toFlag(!(pinCode == null || StringsKt.isBlank(pinCode))));
        // Returns null when the encrypted store is unavailable, and an empty string when the store
        // is available but holds no pin.
        if (encryptedPrefs2 != null) {
            return pinCode;
        }
        return null;
    }

    public static int getSecurityPinCodeAttempts() {
        SharedPreferences encryptedPrefs2 = getEncryptedPrefs();
        if (encryptedPrefs2 != null) {
            // Falls back to 5 when nothing is stored, but to 0 when the encrypted store is
            // unavailable.
            return encryptedPrefs2.getInt("security_pin_code_attempts", 5);
        }
        return 0;
    }

    public static ShowSubsFreq getSubscriptionsFreq() {
        SharedPreferences sharedPreferences = prefs;
        ShowSubsFreq showSubsFreq = ShowSubsFreq.NEVER;
        // The stored int is an enum ordinal. -1 marks it unset and gives NEVER, while a stored 2
        // gives ShowSubsFreq.values()[2]. A stored index past the last constant throws
        // ArrayIndexOutOfBoundsException.
        int i = sharedPreferences.getInt("subscriptions_freq", -1);
        if (i >= 0) {
            return ShowSubsFreq.values()[i];
        }
        return showSubsFreq;
    }

    public static boolean isAuthThemeEnabled() {
        boolean enabledByDefault = true;
        // The default is true on API 29 (Q) and later and false below it; a stored value overrides
        // the default either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            enabledByDefault = false;
        }
        return prefs.getBoolean("auth_theme_enabled", enabledByDefault);
    }

    public static boolean isDocumentWalletUseBiometric() {
        SharedPreferences encryptedPrefs2 = getEncryptedPrefs();
        // Gives false both when nothing is stored and when the encrypted store is unavailable.
        Boolean valueOf = encryptedPrefs2 != null ? Boolean.valueOf(encryptedPrefs2.getBoolean("document_wallet_use_biometric", false)) : null;
        if (valueOf != null) {
            return valueOf.booleanValue();
        }
        return false;
    }

    public static boolean isPublicLinksEnabled() {
        return prefs.getBoolean("enable_public_links", false);
    }

    /** Whether the photos timeline offers the small upload button beside its action button. */
    public static boolean usePhotosSmallUploader() {
        return prefs.getBoolean("use_photos_small_uploader", false);
    }

    public static boolean isSecurityUseBiometric() {
        SharedPreferences encryptedPrefs2 = getEncryptedPrefs();
        Boolean valueOf = encryptedPrefs2 != null ? Boolean.valueOf(encryptedPrefs2.getBoolean("security_use_biometric", false)) : null;
        // Each read also reports the current flag to analytics, using false when the store is
        // unavailable.
        AnalyticsHolder.INSTANCE.setUserProperty("s_biometric", ClientUtils.toFlag(valueOf != null ? valueOf.booleanValue() : false));
        if (valueOf != null) {
            return valueOf.booleanValue();
        }
        return false;
    }

    public static void setAutoUpload(boolean enabled) {
        // The new value is also copied into an analytics user property.
        prefs.edit().putBoolean("auto_upload", enabled).apply();
        AnalyticsHolder.INSTANCE.setUserProperty("s_aupl_status", ClientUtils.toFlag(enabled));
        new HashMap<>().put("s_aupl_status", ClientUtils.toFlag(enabled));
    }

    public static void setDocumentWalletCreated(boolean created) {
        prefs.edit().putBoolean("document_wallet_created", created).apply();
    }

    /**
     * The write goes to the encrypted store and is skipped without error when that store is
     * unavailable; the other encrypted setters use the same null-checked chain.
     */
    public static void setDocumentWalletUseBiometric(boolean useBiometric) {
        SharedPreferences encryptedPrefs2 = getEncryptedPrefs();
        if (encryptedPrefs2 != null) {
            SharedPreferences.Editor edit = encryptedPrefs2.edit();
            if (edit != null) {
                SharedPreferences.Editor putBoolean = edit.putBoolean("document_wallet_use_biometric", useBiometric);
                if (putBoolean != null) {
                    putBoolean.apply();
                }
            }
        }
    }

    public static void setLanguage(String language) {
        SharedPreferences sharedPreferences = prefs;
        sharedPreferences.edit().putString("language", language).apply();
        // Cached urls depend on the language, so they are reset and fetched again
        setTermsAndConditionsUrl(null);
        sharedPreferences.edit().putString("privacy_policy_url", null).apply();
        sharedPreferences.edit().putString("faq_url", null).apply();
        UrlManager.INSTANCE.get_termsUrlStateFlow().setValue(null);
        UrlManager.INSTANCE.get_privacyUrlStateFlow().setValue(null);
        UrlManager.INSTANCE.get_faqUrlStateFlow().setValue(null);
        // The stored URLs and the three state flows are cleared before the fetch starts, so values
        // the fetch stores are not wiped by this reset.
        UrlManager.INSTANCE.tryToFetchUrls();
    }

    /**
     * A non-null id is stored, and null removes the key, so getProfileFamilyOwnerId then returns
     * null instead of an old id.
     */
    public static void setProfileFamilyOwnerId(Long ownerId) {
        if (ownerId != null) {
            long longValue = ownerId.longValue();
            prefs.edit().putLong("profile_family_owner_id", longValue).apply();
        }
        if (ownerId == null) {
            SharedPreferences sharedPreferences = prefs;
            if (sharedPreferences.contains("profile_family_owner_id")) {
                sharedPreferences.edit().remove("profile_family_owner_id").apply();
            }
        }
    }

    public static void setProfileUserId(Long userId) {
        if (userId != null) {
            long longValue = userId.longValue();
            prefs.edit().putLong("profile_user_id", longValue).apply();
        }
        if (userId == null) {
            prefs.edit().remove("profile_user_id").apply();
        }
        // Keeps the in-memory user id in step with the stored one, including clearing it on null.
        ClientUtils.cachedUserId = userId;
    }

    public static void setSecurityPinCode(String pinCode) {
        SharedPreferences sharedPreferences = prefs;
        // The banner flag can only go from true to false here, because it is rewritten only while
        // it is still true. Setting "1234" stores false, and a later blank pin leaves that false
        // in place.
        if (sharedPreferences.getBoolean("security_show_banner", true)) {
            sharedPreferences.edit().putBoolean("security_show_banner", pinCode == null || StringsKt.isBlank(pinCode)).apply();
        }
        boolean hasPinCode = !(pinCode == null || StringsKt.isBlank(pinCode));
        AnalyticsHolder.INSTANCE.setUserProperty("s_pinpass", ClientUtils.toFlag(hasPinCode));
        SharedPreferences encryptedPrefs2 = getEncryptedPrefs();
        if (encryptedPrefs2 != null) {
            SharedPreferences.Editor edit = encryptedPrefs2.edit();
            if (edit != null) {
                // Passing null to putString removes the key, after which getSecurityPinCode
                // returns its empty default.
                SharedPreferences.Editor putString = edit.putString("security_pin_code", pinCode);
                if (putString != null) {
                    putString.apply();
                }
            }
        }
    }

    public static void setSecurityUseBiometric(boolean useBiometric) {
        // Analytics is updated before the write, even when the encrypted store is unavailable and
        // nothing is saved.
        AnalyticsHolder.INSTANCE.setUserProperty("s_biometric", ClientUtils.toFlag(useBiometric));
        SharedPreferences encryptedPrefs2 = getEncryptedPrefs();
        if (encryptedPrefs2 != null) {
            SharedPreferences.Editor edit = encryptedPrefs2.edit();
            if (edit != null) {
                SharedPreferences.Editor putBoolean = edit.putBoolean("security_use_biometric", useBiometric);
                if (putBoolean != null) {
                    putBoolean.apply();
                }
            }
        }
    }

    public static void setTermsAndConditionsUrl(String url) {
        // A null url removes the key; setLanguage uses this to drop the cached terms url.
        prefs.edit().putString("terms_and_conditions_url", url).apply();
    }

    public static void setWizardFilesShown(boolean shown) {
        prefs.edit().putBoolean("wizard_files_shown", shown).apply();
    }

    public static void setWizardPhotosShown(boolean shown) {
        prefs.edit().putBoolean("wizard_photos_shown", shown).apply();
    }

    public static void clearSession(boolean clearSecureData) {
        // These three values are read before the file is wiped so they can be written back after
        // the clear.
        String authLogin = getAuthLogin();
        String language = getLanguage();
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences.getString("installer_package_name", null);
        // Each secure key is removed in its own editor with commit, which writes synchronously.
        // The pin, attempt counter, both biometric flags, wallet password and auth token are
        // therefore gone from storage before the plain file is cleared. When clearSecureData is
        // false, all of them stay in the encrypted store.
        if (clearSecureData) {
            SharedPreferences encryptedPrefs2 = getEncryptedPrefs();
            if (encryptedPrefs2 != null) {
                SharedPreferences.Editor edit = encryptedPrefs2.edit();
                if (edit != null) {
                    SharedPreferences.Editor removed = edit.remove("security_pin_code");
                    if (removed != null) {
                        removed.commit();
                    }
                }
            }
            SharedPreferences encryptedPrefs3 = getEncryptedPrefs();
            if (encryptedPrefs3 != null) {
                SharedPreferences.Editor edit2 = encryptedPrefs3.edit();
                if (edit2 != null) {
                    SharedPreferences.Editor removed2 = edit2.remove("security_pin_code_attempts");
                    if (removed2 != null) {
                        removed2.commit();
                    }
                }
            }
            SharedPreferences encryptedPrefs4 = getEncryptedPrefs();
            if (encryptedPrefs4 != null) {
                SharedPreferences.Editor edit3 = encryptedPrefs4.edit();
                if (edit3 != null) {
                    SharedPreferences.Editor removed3 = edit3.remove("security_use_biometric");
                    if (removed3 != null) {
                        removed3.commit();
                    }
                }
            }
            SharedPreferences encryptedPrefs5 = getEncryptedPrefs();
            if (encryptedPrefs5 != null) {
                SharedPreferences.Editor edit4 = encryptedPrefs5.edit();
                if (edit4 != null) {
                    SharedPreferences.Editor removed4 = edit4.remove("document_wallet_use_biometric");
                    if (removed4 != null) {
                        removed4.commit();
                    }
                }
            }
            SharedPreferences encryptedPrefs6 = getEncryptedPrefs();
            if (encryptedPrefs6 != null) {
                SharedPreferences.Editor edit5 = encryptedPrefs6.edit();
                if (edit5 != null) {
                    SharedPreferences.Editor removed5 = edit5.remove("document_wallet_password");
                    if (removed5 != null) {
                        removed5.commit();
                    }
                }
            }
            SharedPreferences encryptedPrefs7 = getEncryptedPrefs();
            if (encryptedPrefs7 != null) {
                SharedPreferences.Editor edit6 = encryptedPrefs7.edit();
                if (edit6 != null) {
                    SharedPreferences.Editor removed6 = edit6.remove("auth_token");
                    if (removed6 != null) {
                        removed6.commit();
                    }
                }
            }
        }
        // The edits after this one are applied later than the clear, so the restored keys survive
        // it.
        sharedPreferences.edit().clear().apply();
        if (language != null && !StringsKt.isBlank(language)) {
            // Runs only when a language had been set. It stores the current app language and,
            // through setLanguage, also clears the cached URLs and starts a new fetch.
            setLanguage(AppHelpers.INSTANCE.getCurrentLanguage());
        }
        // If no installer package name was stored, string is null and putString leaves the key
        // absent.
        sharedPreferences.edit().putString("installer_package_name", string).apply();
        sharedPreferences.edit().putString("auth_login", authLogin).apply();
        // The wizard flags are written as false explicitly instead of being left absent after the
        // clear.
        setWizardPhotosShown(false);
        sharedPreferences.edit().putBoolean("wizard_contacts_shown", false).apply();
        setWizardFilesShown(false);
        // Resetting the memos makes the next getAuthToken read the encrypted store again, which
        // still holds the token when clearSecureData was false.
        cachedAuthToken = null;
        ClientUtils.cachedUserId = null;
    }
}
