// Forwards to androidx.core.content.ContextCompat: a(context, permission) = checkSelfPermission; field a is the lock
// object that ContextCompat's inlined callers read.
package E1;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class g_2 {
    public static final Object a = new Object();

    private g_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
