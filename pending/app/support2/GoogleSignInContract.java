package app.support2;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Passes the caller's sign-in intent through unchanged and turns the returned extras into a
 * result.
 */
public final class GoogleSignInContract extends X7.k_2 {
    @Override
    public final Intent h(androidx.activity.a_2 context, Object obj) {
        Intent intent = (Intent) obj;
        P7.d_2.l("context", context);
        P7.d_2.l("intent", intent);
        return intent;
    }

    @Override
    public final Object w(int resultCode, Intent intent) {
        Y7.s_2 logger = g8.i_2.a;
        f8.b_2 signInResult;
        // A null intent, or a missing account extra, gives a result without an account. In that
        // case the status extra is used, or Status.C0 when the extra is absent.
        if (intent == null) {
            signInResult = new f8.b_2(null, Status.C0);
        } else {
            Status statusExtra = (Status) intent.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount accountExtra = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
            if (accountExtra == null) {
                signInResult = new f8.b_2(null, statusExtra == null ? Status.C0 : statusExtra);
            } else {
                signInResult = new f8.b_2(accountExtra, Status.A0);
            }
        }
        Status status = signInResult.X;
        // The account is only returned when status.X is at most 0 and an account is present;
        // otherwise the status goes through ea.w0_2.o.
        return (status.X <= 0) && signInResult.Y != null ? com.bumptech.glide.d_2.y(signInResult.Y) : com.bumptech.glide.d_2.x(ea.w0_2.o(status));
    }
}
