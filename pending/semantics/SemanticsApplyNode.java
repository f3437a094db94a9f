/*
 * Mutable X_2 node whose k0 and y return its two flags and whose v passes its argument to onApply.
 * onApply must be set before v runs.
 */
package semantics;

import U0.X_2;

public final class SemanticsApplyNode extends androidx.compose.ui.c_2 implements X_2 {
    public boolean mergeDescendants;
    public boolean clearSemantics;
    public ac.c_2 onApply;

    @Override
    public boolean k0() {
        return this.mergeDescendants;
    }

    @Override
    public boolean y() {
        return this.clearSemantics;
    }

    @Override
    public void v(Y0.j_2 semantics) {
        this.onApply.invoke(semantics);
    }
}
