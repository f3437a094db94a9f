/*
 * Wraps the required toolbar subtitle passed to the link-expiration destination and recovers it
 * from a Bundle. Reading goes in two steps: first the key must exist, then its string must be
 * non-null. Either failure throws IllegalArgumentException with its own message. Instances made
 * through the public constructor skip both checks, so those callers must supply a non-null
 * subtitle. Equals, hashCode and toString all reflect only that value.
 */
package app.share.ui;

import android.os.Bundle;

import helpers.BundleHelper;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class LinkExpirationFragmentArgs implements NavArgs {
   public final String toolbarSubtitle;

   public LinkExpirationFragmentArgs(String toolbarSubtitle) {
      this.toolbarSubtitle = toolbarSubtitle;
   }

   public static final LinkExpirationFragmentArgs fromBundle(Bundle bundle) {
      // The presence check must come first because a missing key and an explicit null both read
      // back as null.
      if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, LinkExpirationFragmentArgs.class, "toolbarSubtitle")) {
         String string = bundle.getString("toolbarSubtitle");
         if (string != null) {
            return new LinkExpirationFragmentArgs(string);
         } else {
            throw new IllegalArgumentException("Argument \"toolbarSubtitle\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"toolbarSubtitle\" is missing and does not have an android:defaultValue");
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LinkExpirationFragmentArgs)) {
         return false;
      } else {
         LinkExpirationFragmentArgs args = (LinkExpirationFragmentArgs)other;
         // Equal when the subtitles match as strings. Being the same object returns true early.
         return Intrinsics.areEqual(this.toolbarSubtitle, args.toolbarSubtitle);
      }
   }

   @Override
   public final int hashCode() {
      return this.toolbarSubtitle.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("LinkExpirationFragmentArgs(toolbarSubtitle=");
      return builder.append(this.toolbarSubtitle).append(")").toString();
   }
}
