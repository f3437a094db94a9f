/*
 * Value pair of initials and a color string, with equality, hash and text built from both fields.
 */
package ui.persons;


import kotlin.jvm.internal.Intrinsics;

public final class EditColorItem {

  public final String color;
  public final String initials;

  public EditColorItem(String str, String str2) {
    this.initials = str;
    this.color = str2;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof EditColorItem)) {
      return false;
    }
    EditColorItem editColorItem = (EditColorItem) obj;
    return Intrinsics.areEqual(this.initials, editColorItem.initials) && Intrinsics.areEqual(this.color, editColorItem.color);
  }

  @Override
  public final int hashCode() {
    // Initials hash times 31 plus color hash; the constructor allows null for either, but then
    // this throws.
    return this.color.hashCode() + (this.initials.hashCode() * 31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("EditColorItem(initials=");
    sb.append(this.initials);
    sb.append(", color=");
    return sb.append(this.color).append(")").toString();
  }
}
