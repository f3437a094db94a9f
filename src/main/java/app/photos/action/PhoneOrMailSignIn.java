package app.photos.action;

import P7.d_2;

public final class PhoneOrMailSignIn extends PhotosBlockingOperation {
    public final String countryCode;
    public final String phoneOrMail;

    public PhoneOrMailSignIn(String countryCode, String phoneOrMail) {
        // Only phoneOrMail goes through d_2.l; countryCode is stored as given.
        d_2.l("phoneOrMail", phoneOrMail);
        this.countryCode = countryCode;
        this.phoneOrMail = phoneOrMail;
    }

}
