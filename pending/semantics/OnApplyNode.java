/*
 * Modifier node implementing X_2 that passes each Y0.j_2 given to v on to the onApply function
 * fixed at construction.
 */
package semantics;

import U0.X_2;

public final class OnApplyNode extends androidx.compose.ui.c_2 implements X_2 {
    public final ac.c_2 onApply;

    public OnApplyNode(ac.c_2 onApply) {
        this.onApply = onApply;
    }

    @Override
    public void v(Y0.j_2 semantics) {
        this.onApply.invoke(semantics);
    }
}
