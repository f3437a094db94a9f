package app.support2;

import android.content.Intent;

import com.evsatro.evsatro.ui.more.security.PinActivity;
import com.evsatro.evsatro.ui.more.security.PinMode;

/**
 * Starts PinActivity in the given mode.
 */
public final class PinContract extends X7.k_2 {
    @Override
    public final Intent h(androidx.activity.a_2 context, Object obj) {
        PinMode pinMode = (PinMode) obj;
        P7.d_2.l("context", context);
        P7.d_2.l("pinMode", pinMode);
        Intent intent = new Intent(context, (Class<?>) PinActivity.class);
        intent.putExtra("pin_mode", pinMode);
        return intent;
    }

    @Override
    public final Object w(int resultCode, Intent intent) {
        // True only for RESULT_OK (-1); any other code, such as a cancel, gives false.
        return Boolean.valueOf(resultCode == -1);
    }
}
