/*
 * Dialog button listener that stores a device-auth dialog together with a user id, a request
 * object, a verification code and two dates. On click it passes all six stored values unchanged to
 * the static DeviceAuthDialog.n0 method. It ignores the clicked dialog interface and the button
 * index.
 */
package app.auth.device;

import P6.v_2;

import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;

import java.util.Date;

public final class DeviceAuthDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final DeviceAuthDialog dialog;
    public final Date expiresAt;
    public final Date nextPollAt;
    public final v_2 request;
    public final String userId;
    public final String verificationCode;

    public DeviceAuthDialogClickListener(DeviceAuthDialog deviceAuthDialog, String userId, v_2 request, String verificationCode, Date expiresAt, Date nextPollAt) {
        this.dialog = deviceAuthDialog;
        this.userId = userId;
        this.request = request;
        this.verificationCode = verificationCode;
        this.expiresAt = expiresAt;
        this.nextPollAt = nextPollAt;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Arguments go to n0 in the same order the constructor received them.
        DeviceAuthDialog.n0(this.dialog, this.userId, this.request, this.verificationCode, this.expiresAt, this.nextPollAt);
    }
}
