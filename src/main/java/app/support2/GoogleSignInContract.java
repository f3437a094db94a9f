package app.support2;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Passes the caller's sign-in intent through unchanged and turns the returned extras into a
 * result.
 */
public final class GoogleSignInContract extends ActivityResultContract<Intent, Task<GoogleSignInAccount>> {
    @Override
    public final Intent createIntent(Context context, Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        return intent;
    }

    @Override
    public final Task<GoogleSignInAccount> parseResult(int resultCode, Intent intent) {
        // The account, or the failure that the status extras carry (a null intent or a missing
        // account gives a failed task).
        return GoogleSignIn.getSignedInAccountFromIntent(intent);
    }
}
