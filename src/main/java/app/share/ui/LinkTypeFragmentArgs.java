/*
 * Keeps the required toolbar subtitle for the link-type destination and rebuilds it from a Bundle.
 * fromBundle returns an instance only for a present, non-null string. A missing key and a null
 * value each throw IllegalArgumentException with their own message. Construction without
 * fromBundle performs no check, so hashCode then needs the caller to have passed non-null.
 * Equality and text form look only at the subtitle.
 */
package app.share.ui;

import android.os.Bundle;

import helpers.BundleHelper;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class LinkTypeFragmentArgs implements NavArgs {
   public final String toolbarSubtitle;

   public LinkTypeFragmentArgs(String toolbarSubtitle) {
      this.toolbarSubtitle = toolbarSubtitle;
   }

   public static final LinkTypeFragmentArgs fromBundle(Bundle bundle) {
      // The key is tested before reading so that an absent key is reported differently from a
      // stored null.
      if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, LinkTypeFragmentArgs.class, "toolbarSubtitle")) {
         String string = bundle.getString("toolbarSubtitle");
         if (string != null) {
            return new LinkTypeFragmentArgs(string);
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
      } else if (!(other instanceof LinkTypeFragmentArgs)) {
         return false;
      } else {
         LinkTypeFragmentArgs args = (LinkTypeFragmentArgs)other;
         return Intrinsics.areEqual(this.toolbarSubtitle, args.toolbarSubtitle);
      }
   }

   @Override
   public final int hashCode() {
      // This throws NullPointerException for an instance built directly with a null subtitle.
      return this.toolbarSubtitle.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("LinkTypeFragmentArgs(toolbarSubtitle=");
      return builder.append(this.toolbarSubtitle).append(")").toString();
   }
}
