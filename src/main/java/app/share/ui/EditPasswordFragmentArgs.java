/*
 * Carries the required toolbar subtitle for the password-editing destination and restores it from
 * a Bundle. fromBundle only builds an instance once the key exists and its value is non-null;
 * otherwise it throws IllegalArgumentException with a message for each case. The constructor does
 * no check itself, so direct callers must pass a non-null subtitle. Equality, hash and text form
 * all use only that field.
 */
package app.share.ui;

import android.os.Bundle;

import helpers.BundleHelper;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class EditPasswordFragmentArgs implements NavArgs {
   public final String toolbarSubtitle;

   public EditPasswordFragmentArgs(String toolbarSubtitle) {
      this.toolbarSubtitle = toolbarSubtitle;
   }

   public static final EditPasswordFragmentArgs fromBundle(Bundle bundle) {
      // Presence is tested before the value is read because getString gives null for an absent key
      // as well as for a stored null.
      if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, EditPasswordFragmentArgs.class, "toolbarSubtitle")) {
         String string = bundle.getString("toolbarSubtitle");
         if (string != null) {
            return new EditPasswordFragmentArgs(string);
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
      } else if (!(other instanceof EditPasswordFragmentArgs)) {
         return false;
      } else {
         EditPasswordFragmentArgs args = (EditPasswordFragmentArgs)other;
         return Intrinsics.areEqual(this.toolbarSubtitle, args.toolbarSubtitle);
      }
   }

   @Override
   public final int hashCode() {
      // This depends on a non-null subtitle. A null passed straight to the constructor would make
      // this call throw NullPointerException.
      return this.toolbarSubtitle.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("EditPasswordFragmentArgs(toolbarSubtitle=");
      return builder.append(this.toolbarSubtitle).append(")").toString();
   }
}
