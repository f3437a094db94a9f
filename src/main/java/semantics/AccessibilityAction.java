/*
 * Value pair of a label and an action, compared with Intrinsics.areEqual, which treats two nulls
 * as equal. hashCode is the label hash times 31 plus the action hash, with null counting as 0, so
 * a label hash h and action hash a give 31h + a, and two nulls give 0.
 */
package semantics;

public final class AccessibilityAction {
    public final String label;
    public final kotlin.Function action;

    public AccessibilityAction(String label, kotlin.Function action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccessibilityAction)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, ((AccessibilityAction) other).label)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.action, ((AccessibilityAction) other).action);
    }

    @Override
    public int hashCode() {
        int i = 0;
        int result = (this.label == null ? 0 : this.label.hashCode()) * 31;
        if (this.action != null) {
            i = this.action.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ")";
    }
}
