/*
 * Holds the navigation arguments for a web-view screen and rebuilds them from a Bundle. fromBundle
 * requires url, cookie, authByCookie and title, and throws IllegalArgumentException when a key is
 * absent or a string value is null. alwaysLightTheme may be omitted, and it then defaults to true.
 * equals, hashCode and toString cover all five fields, so two instances built from the same bundle
 * compare equal.
 */
package app.ui.linked;

import android.os.Bundle;

import helpers.BundleHelper;
import androidx.navigation.NavArgs;

import java.util.Objects;

public final class DropboxWebViewFragmentArgs implements NavArgs {
   public final String url;
   public final String cookie;
   public final boolean authByCookie;
   public final String title;
   public final boolean alwaysLightTheme;

   public DropboxWebViewFragmentArgs(String url, String cookie, String title, boolean authByCookie, boolean alwaysLightTheme) {
      super();
      this.url = url;
      this.cookie = cookie;
      this.authByCookie = authByCookie;
      this.title = title;
      this.alwaysLightTheme = alwaysLightTheme;
   }

   public static final DropboxWebViewFragmentArgs fromBundle(Bundle bundle) {
      if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, DropboxWebViewFragmentArgs.class, "url")) {
         throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
      }
      // Presence and non-null value are checked separately: a key stored with a null string passes
      // the presence test but fails the null check below.
      String url = bundle.getString("url");
      if (url == null) {
         throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      if (!bundle.containsKey("cookie")) {
         throw new IllegalArgumentException("Required argument \"cookie\" is missing and does not have an android:defaultValue");
      }
      String cookie = bundle.getString("cookie");
      if (cookie == null) {
         throw new IllegalArgumentException("Argument \"cookie\" is marked as non-null but was passed a null value.");
      }
      if (!bundle.containsKey("authByCookie")) {
         throw new IllegalArgumentException("Required argument \"authByCookie\" is missing and does not have an android:defaultValue");
      }
      // Because presence was checked above, the false that getBoolean returns for a missing key
      // can't be mistaken for a stored false.
      boolean authByCookie = bundle.getBoolean("authByCookie");
      if (!bundle.containsKey("title")) {
         throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
      }
      String title = bundle.getString("title");
      if (title == null) {
         throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      // optional argument, defaults to true
      boolean alwaysLightTheme = bundle.containsKey("alwaysLightTheme") ? bundle.getBoolean("alwaysLightTheme") : true;
      // The constructor takes title before authByCookie, which is not the order the fields are
      // declared in.
      return new DropboxWebViewFragmentArgs(url, cookie, title, authByCookie, alwaysLightTheme);
   }

   @Override
   public boolean equals(Object other) {
      // Strings are compared with Objects.equals and booleans with ==, in field order, returning
      // at the first mismatch.
      if (this == other) {
         return true;
      } else if (!(other instanceof DropboxWebViewFragmentArgs)) {
         return false;
      } else {
          DropboxWebViewFragmentArgs args = (DropboxWebViewFragmentArgs)other;
         if (!Objects.equals(this.url, args.url)) {
            return false;
         } else if (!Objects.equals(this.cookie, args.cookie)) {
            return false;
         } else if (this.authByCookie != args.authByCookie) {
            return false;
         } else if (!Objects.equals(this.title, args.title)) {
            return false;
         } else {
            return this.alwaysLightTheme == args.alwaysLightTheme;
         }
      }
   }

   @Override
   public int hashCode() {
      // Requires url, cookie and title to be non-null, as fromBundle guarantees; the running total
      // is multiplied by 31 before each next field is added.
      int result = this.url.hashCode() * 31;
      result = (result + this.cookie.hashCode()) * 31;
      result = (result + Boolean.hashCode(this.authByCookie)) * 31;
      result = (result + this.title.hashCode()) * 31;
      return Boolean.hashCode(this.alwaysLightTheme) + result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("DropboxWebViewFragmentArgs(url=");
      builder.append(this.url);
      builder.append(", cookie=");
      builder.append(this.cookie);
      builder.append(", authByCookie=");
      builder.append(this.authByCookie);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", alwaysLightTheme=");
      return builder.append(this.alwaysLightTheme).append(")").toString();
   }
}
