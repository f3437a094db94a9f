// Forwards to com.google.android.material.animation.AnimationUtils: c(start, fraction, end) = lerp(start, end, fraction).
package H8;

import com.google.android.material.animation.AnimationUtils;

public final class a_2 {
    private a_2() {
    }

    public static int c(int startValue, float fraction, int endValue) {
        return AnimationUtils.lerp(startValue, endValue, fraction);
    }
}
