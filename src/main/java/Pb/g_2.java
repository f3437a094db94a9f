// Forwards to kotlin.Unit.INSTANCE (a); the type itself is kotlin.Unit.
package Pb;

import kotlin.Unit;

public final class g_2 {
    public static final Unit a = Unit.INSTANCE;

    private g_2() {
    }
}
