package semantics;

import U0.X_2;

/**
 * Modifier node implementing X_2 whose v leaves its Y0.j_2 argument untouched.
 */
public final class EmptySemanticsNode extends androidx.compose.ui.c_2 implements X_2 {
    @Override
    public void v(Y0.j_2 semantics) {
    }
}
