// Forwards to kotlinx.coroutines.GlobalScope: X = GlobalScope.INSTANCE.
package lc;

import kotlinx.coroutines.GlobalScope;

public final class U_2 {
    public static final GlobalScope X = GlobalScope.INSTANCE;

    private U_2() {
    }
}
