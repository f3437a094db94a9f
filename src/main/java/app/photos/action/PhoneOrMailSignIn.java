package app.photos.action;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneOrMailSignIn extends PhotosBlockingOperation {
    public final String countryCode;
    public final String phoneOrMail;

    public PhoneOrMailSignIn(String countryCode, String phoneOrMail) {
        // Only phoneOrMail goes through Intrinsics.checkNotNullParameter; countryCode is stored as given.
        Intrinsics.checkNotNullParameter(phoneOrMail, "phoneOrMail");
        this.countryCode = countryCode;
        this.phoneOrMail = phoneOrMail;
    }

}
