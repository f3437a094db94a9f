/*
 * Starts PinActivity with the requested PinMode in the "pin_mode" extra and reports true only when
 * it finishes with RESULT_OK; the returned intent is ignored, so a cancel or any other code gives
 * false.
 */
package app.support2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.evsatro.evsatro.ui.more.security.PinActivity;
import com.evsatro.evsatro.ui.more.security.PinMode;

public final class PinContract extends ActivityResultContract<PinMode, Boolean> {
    @Override
    public final Intent createIntent(Context context, PinMode pinMode) {
        Intent intent = new Intent(context, (Class<?>) PinActivity.class);
        intent.putExtra("pin_mode", pinMode);
        return intent;
    }

    @Override
    public final Boolean parseResult(int resultCode, Intent intent) {
        return Boolean.valueOf(resultCode == Activity.RESULT_OK);
    }
}
