// Forwards to android.content.SharedPreferences (u = edit().putBoolean(key, value).apply()), java.lang.StringBuilder
// (n = new StringBuilder().append(a).append(b); z = a + b + c), float arithmetic (a = (x - y) * z + w) and
// androidx.compose.runtime.Composer (s = updateRememberedValue(key) then apply(value, block)).
package B;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class s_2 {
    private s_2() {
    }

    public static void u(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static float a(float x, float y, float z, float w) {
        return (x - y) * z + w;
    }

    public static String z(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder n(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    public static <T> void s(int rememberedKey, Composer composer, int value, Function2<? super T, ? super Integer, Unit> block) {
        composer.updateRememberedValue(Integer.valueOf(rememberedKey));
        composer.apply(Integer.valueOf(value), block);
    }
}
