/*
 * Typed navigation arguments for a web view screen, read from and written to a Bundle. fromBundle
 * checks each key in turn and throws IllegalArgumentException for a missing required key or a null
 * url or title. Only alwaysLightTheme may be absent, defaulting to true. toBundle writes all five
 * keys, so a bundle it produces passes fromBundle whenever url and title are non-null. equals,
 * hashCode and toString cover every field.
 */
package app.more;


import android.os.Bundle;

import helpers.BundleHelper;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class WebViewFragmentArgs implements NavArgs {
    public final String url;
    public final String userAgent;
    public final boolean authByCookie;
    public final String title;
    public final boolean alwaysLightTheme;

    /**
     * Parameter order is url, userAgent, title, then the two flags, which differs from the field
     * order; swapping the two trailing strings would still compile.
     */
    public WebViewFragmentArgs(String url, String userAgent, String title, boolean authByCookie, boolean alwaysLightTheme) {
        this.url = url;
        this.userAgent = userAgent;
        this.authByCookie = authByCookie;
        this.title = title;
        this.alwaysLightTheme = alwaysLightTheme;
    }

    public static final WebViewFragmentArgs fromBundle(Bundle bundle) {
        String titleArg;
        boolean alwaysLightTheme;
        // Only the url check goes through BundleHelper; every later key uses Bundle.containsKey
        // directly.
        if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, WebViewFragmentArgs.class, "url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String url = bundle.getString("url");
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("userAgent")) {
            throw new IllegalArgumentException("Required argument \"userAgent\" is missing and does not have an android:defaultValue");
        }
        // userAgent must be present as a key, but its value may be null.
        String userAgent = bundle.getString("userAgent");
        if (!bundle.containsKey("authByCookie")) {
            throw new IllegalArgumentException("Required argument \"authByCookie\" is missing and does not have an android:defaultValue");
        }
        // getBoolean returns false for a key holding a non-boolean value, so only the key's
        // presence is checked.
        boolean authByCookie = bundle.getBoolean("authByCookie");
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String title = bundle.getString("title");
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        // A bundle without this key yields true; one with it set to false yields false.
        if (bundle.containsKey("alwaysLightTheme")) {
            titleArg = title;
            alwaysLightTheme = bundle.getBoolean("alwaysLightTheme");
        } else {
            titleArg = title;
            alwaysLightTheme = true;
        }
        return new WebViewFragmentArgs(url, userAgent, titleArg, authByCookie, alwaysLightTheme);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("url", this.url);
        bundle.putString("userAgent", this.userAgent);
        bundle.putBoolean("authByCookie", this.authByCookie);
        bundle.putString("title", this.title);
        bundle.putBoolean("alwaysLightTheme", this.alwaysLightTheme);
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewFragmentArgs)) {
            return false;
        }
        WebViewFragmentArgs webViewFragmentArgs = (WebViewFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.url, webViewFragmentArgs.url) || !Intrinsics.areEqual(this.userAgent, webViewFragmentArgs.userAgent) || this.authByCookie != webViewFragmentArgs.authByCookie || !Intrinsics.areEqual(this.title, webViewFragmentArgs.title) || this.alwaysLightTheme != webViewFragmentArgs.alwaysLightTheme) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // url is dereferenced directly, while userAgent and title count as 0 when null; each field
        // is folded in with multiplier 31, and alwaysLightTheme's hash is added last.
        int hashCode = this.url.hashCode() * 31;
        String userAgent = this.userAgent;
        return Boolean.hashCode(this.alwaysLightTheme) + (((hashCode + (userAgent == null ? 0 : userAgent.hashCode())) * 31 + Boolean.hashCode(this.authByCookie)) * 31 + (this.title == null ? 0 : this.title.hashCode())) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("WebViewFragmentArgs(url=");
        sb.append(this.url);
        sb.append(", userAgent=");
        sb.append(this.userAgent);
        sb.append(", authByCookie=");
        sb.append(this.authByCookie);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", alwaysLightTheme=");
        return sb.append(this.alwaysLightTheme).append(")").toString();
    }
}
