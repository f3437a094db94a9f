/*
 * Navigation arguments for the change-password screen, holding one non-null currentPassword
 * string. The value can be built directly or read back from a Bundle. Equality and hashing depend
 * only on that string.
 */
package app.ui.password;

import android.os.Bundle;

import helpers.BundleHelper;

import androidx.navigation.NavArgs;


public final class ChangePasswordFragmentArgs implements NavArgs {
    public final String currentPassword;

    public ChangePasswordFragmentArgs(String currentPassword) {
        // Rejects null right away, which keeps hashCode free of null checks.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentPassword, "currentPassword");
        this.currentPassword = currentPassword;
    }

    /**
     * Throws IllegalArgumentException in two different cases, each with its own message. The first
     * is when the currentPassword key is absent. The second is when the key is present but holds
     * null.
     */
    public static final ChangePasswordFragmentArgs fromBundle(Bundle bundle) {
        // The helper is given the class along with the key, and the key must be present before any
        // value is read.
        if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, ChangePasswordFragmentArgs.class,
                "currentPassword")) {
            // getString returns null both for a stored null and for a non-string value under this
            // key, and both reach the null error below.
            String string = bundle.getString("currentPassword");
            if (string != null) {
                return new ChangePasswordFragmentArgs(string);
            }
            throw new IllegalArgumentException(
                    "Argument \"currentPassword\" is marked as non-null but was passed a null" +
                            " value.");
        }
        throw new IllegalArgumentException(
                "Required argument \"currentPassword\" is missing and does not have an " +
                        "android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangePasswordFragmentArgs)) {
            return false;
        }
        // Compares the stored strings, which matches hashCode using the same string's hash.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.currentPassword,
                ((ChangePasswordFragmentArgs) obj).currentPassword)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.currentPassword.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ChangePasswordFragmentArgs(currentPassword=")
                .append(this.currentPassword).append(")").toString();
    }
}
