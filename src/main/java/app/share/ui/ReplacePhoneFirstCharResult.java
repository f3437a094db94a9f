/*
 * Immutable pair of a non-null prefix string and a flag named replaced, compared by value on both
 * fields. The constructor rejects a null prefix, and equality checks the flag before comparing
 * prefixes.
 */
package app.share.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ReplacePhoneFirstCharResult {
   public final boolean replaced;
   public final String prefix;

   public ReplacePhoneFirstCharResult(String prefix, boolean replaced) {
      super();
      Intrinsics.checkNotNullParameter(prefix, "prefix");
      this.replaced = replaced;
      this.prefix = prefix;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof ReplacePhoneFirstCharResult)) {
         return false;
      } else {
         ReplacePhoneFirstCharResult other = (ReplacePhoneFirstCharResult)obj;
         if (this.replaced != other.replaced) {
            return false;
         } else {
            return Intrinsics.areEqual(this.prefix, other.prefix);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash combines both fields. For example, prefix "+" (hash 43) with replaced true
      // (Boolean hash 1231) gives 43 + 1231 × 31 = 38204.
      return this.prefix.hashCode() + Boolean.hashCode(this.replaced) * 31;
   }

   @Override
   public final String toString() {
      return "ReplacePhoneFirstCharResult(replaced=" + this.replaced + ", prefix=" + this.prefix + ")";
   }
}
