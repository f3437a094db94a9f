/*
 * Stores the required toolbar subtitle for the link-access destination and rebuilds it from a
 * Bundle. fromBundle accepts only a present, non-null string and throws IllegalArgumentException
 * otherwise, with separate messages for a missing key and a null value. The constructor itself
 * accepts whatever it is given, and hashCode needs a non-null value. Value equality and the text
 * form are based solely on the subtitle.
 */
package app.share.ui;

import android.os.Bundle;

import helpers.BundleHelper;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class LinkAccessFragmentArgs implements NavArgs {
   public final String toolbarSubtitle;

   public LinkAccessFragmentArgs(String toolbarSubtitle) {
      this.toolbarSubtitle = toolbarSubtitle;
   }

   public static final LinkAccessFragmentArgs fromBundle(Bundle bundle) {
      // Checking the key first separates "absent" from "present but null", which getString alone
      // cannot tell apart.
      if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, LinkAccessFragmentArgs.class, "toolbarSubtitle")) {
         String string = bundle.getString("toolbarSubtitle");
         if (string != null) {
            return new LinkAccessFragmentArgs(string);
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
      } else if (!(other instanceof LinkAccessFragmentArgs)) {
         return false;
      } else {
         LinkAccessFragmentArgs args = (LinkAccessFragmentArgs)other;
         return Intrinsics.areEqual(this.toolbarSubtitle, args.toolbarSubtitle);
      }
   }

   @Override
   public final int hashCode() {
      // This throws NullPointerException if the instance was built directly with a null subtitle,
      // because only fromBundle screens out null.
      return this.toolbarSubtitle.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("LinkAccessFragmentArgs(toolbarSubtitle=");
      return builder.append(this.toolbarSubtitle).append(")").toString();
   }
}
