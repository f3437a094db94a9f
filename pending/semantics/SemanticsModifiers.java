/*
 * appendSemantics chains a new AppendedSemanticsElement, built from properties and false, onto the
 * given modifier through d. nextId is a shared atomic counter starting at 0.
 */
package semantics;

import androidx.compose.ui.semantics.AppendedSemanticsElement;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class SemanticsModifiers {
    public static final AtomicInteger nextId = new AtomicInteger(0);

    public static z0.k_2 appendSemantics(z0.k_2 modifier, ac.c_2 properties) {
        return modifier.d(new AppendedSemanticsElement(properties, false));
    }
}
