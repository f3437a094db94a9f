package viewutil;

import android.view.View;

import androidx.core.view.ViewKt;

import kotlin.Unit;

/**
 * View helpers the list rows use.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Runs action once view is laid out: at once when it already is, otherwise after its next
     * layout (androidx.core doOnLayout).
     */
    public static void runOnLayout(View view, Runnable action) {
        ViewKt.doOnLayout(view, laidOut -> {
            action.run();
            return Unit.INSTANCE;
        });
    }
}
