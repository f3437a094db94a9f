/*
 * Immutable value record for one linked account and the state of its import task. The
 * three-argument constructor builds an account with no import yet: importTaskId and sourcePath
 * null, state "not added", an empty destinationPath and all counters zero. equals, hashCode and
 * toString cover all eleven fields.
 */
package app.ui.linked;


import java.util.Objects;


public final class LinkedAccountInfo {
   public final String accountId;
   public final String name;
   public final String type;
   public final String importTaskId;
   /**
    * A free-form string; the only value set in this class is "not added".
    */
   public final String state;
   public final String sourcePath;
   public final String destinationPath;
   /**
    * itemsCount, itemsImported, progress and resultCode are stored as given; nothing here checks
    * ranges or that itemsImported stays within itemsCount.
    */
   public final int itemsCount;
   public final int itemsImported;
   public final int progress;
   public final int resultCode;

   public LinkedAccountInfo(String accountId, String name, String type, String importTaskId, String state, String sourcePath, String destinationPath, int itemsCount, int itemsImported, int progress, int resultCode) {
      super();
      this.accountId = accountId;
      this.name = name;
      this.type = type;
      this.importTaskId = importTaskId;
      this.state = state;
      this.sourcePath = sourcePath;
      this.destinationPath = destinationPath;
      this.itemsCount = itemsCount;
      this.itemsImported = itemsImported;
      this.progress = progress;
      this.resultCode = resultCode;
   }

   public LinkedAccountInfo(String accountId, String name, String type) {
       // Fills in defaults so that state and destinationPath are non-null, which hashCode depends
       // on.
       this(accountId, name, type, (String)null, "not added", (String)null, "", 0, 0, 0, 0);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LinkedAccountInfo)) {
         return false;
      } else {
          LinkedAccountInfo info = (LinkedAccountInfo)other;
         // Strings are compared with Objects.equals, so two nulls match, and ints with ==,
         // stopping at the first difference.
         if (!Objects.equals(this.accountId, info.accountId)) {
            return false;
         } else if (!Objects.equals(this.name, info.name)) {
            return false;
         } else if (!Objects.equals(this.type, info.type)) {
            return false;
         } else if (!Objects.equals(this.importTaskId, info.importTaskId)) {
            return false;
         } else if (!Objects.equals(this.state, info.state)) {
            return false;
         } else if (!Objects.equals(this.sourcePath, info.sourcePath)) {
            return false;
         } else if (!Objects.equals(this.destinationPath, info.destinationPath)) {
            return false;
         } else if (this.itemsCount != info.itemsCount) {
            return false;
         } else if (this.itemsImported != info.itemsImported) {
            return false;
         } else if (this.progress != info.progress) {
            return false;
         } else {
            return this.resultCode == info.resultCode;
         }
      }
   }

   @Override
   public int hashCode() {
      // accountId is hashed without a null check, so it must be non-null; name, type, importTaskId
      // and sourcePath may be null and then add 0.
      int result = this.accountId.hashCode() * 31;
      result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
      result = (result + (this.type == null ? 0 : this.type.hashCode())) * 31;
      result = (result + (this.importTaskId == null ? 0 : this.importTaskId.hashCode())) * 31;
      // state and destinationPath call hashCode() directly instead of an inline null
      // check.
      result = (result + this.state.hashCode()) * 31;
      result = (result + (this.sourcePath != null ? this.sourcePath.hashCode() : 0)) * 31;
      result = (result + this.destinationPath.hashCode()) * 31;
      result = (result + Integer.hashCode(this.itemsCount)) * 31;
      result = (result + Integer.hashCode(this.itemsImported)) * 31;
      result = (result + Integer.hashCode(this.progress)) * 31;
      // Example: two infos that differ only in resultCode, 0 versus 1, get hashes that differ by
      // exactly 1, since the last field is added after the final multiply.
      return Integer.hashCode(this.resultCode) + result;
   }

   @Override
   public String toString() {
      // Null fields print as the text null.
      StringBuilder builder = new StringBuilder("LinkedAccountInfo(accountId=");
      builder.append(this.accountId);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", type=");
      builder.append(this.type);
      builder.append(", importTaskId=");
      builder.append(this.importTaskId);
      builder.append(", state=");
      builder.append(this.state);
      builder.append(", sourcePath=");
      builder.append(this.sourcePath);
      builder.append(", destinationPath=");
      builder.append(this.destinationPath);
      builder.append(", itemsCount=");
      builder.append(this.itemsCount);
      builder.append(", itemsImported=");
      builder.append(this.itemsImported);
      builder.append(", progress=");
      builder.append(this.progress);
      builder.append(", resultCode=");
      return builder.append(this.resultCode).append(")").toString();
   }
}
