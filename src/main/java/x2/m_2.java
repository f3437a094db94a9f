// Forwards to androidx.media3.common.util.Log: f(tag, message) = Log.i(tag, message).
package x2;

import androidx.media3.common.util.Log;

public final class m_2 {
    private m_2() {
    }

    public static void f(String tag, String message) {
        Log.i(tag, message);
    }
}
