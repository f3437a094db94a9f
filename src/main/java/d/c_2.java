// Stands for androidx.activity.compose.ComponentActivityKt's private DefaultActivityContentLayoutParams (a): WRAP_CONTENT x WRAP_CONTENT.
package d;

import android.view.ViewGroup;

public final class c_2 {
    public static final ViewGroup.LayoutParams a =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private c_2() {
    }
}
