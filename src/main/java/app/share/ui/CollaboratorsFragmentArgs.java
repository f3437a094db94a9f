/*
 * Carries the single navigation argument of the collaborators screen, the toolbar subtitle, and
 * rebuilds it from a Bundle. fromBundle validates the bundle before constructing, and equality,
 * hashing and text form all depend on the subtitle alone.
 */
package app.share.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import helpers.BundleHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments for the collaborators screen.
 */
public final class CollaboratorsFragmentArgs implements NavArgs {

    /**
     * Subtitle shown in the toolbar.
     */
    public final String toolbarSubtitle;

    public CollaboratorsFragmentArgs(String toolbarSubtitle) {
        Intrinsics.checkNotNullParameter(toolbarSubtitle, "toolbarSubtitle");
        this.toolbarSubtitle = toolbarSubtitle;
    }

    public static final CollaboratorsFragmentArgs fromBundle(Bundle bundle) {
        // A missing key and a key holding null each throw IllegalArgumentException with its own
        // message, so any args object built here has a non-null subtitle.
        if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, CollaboratorsFragmentArgs.class, "toolbarSubtitle")) {
            throw new IllegalArgumentException("Required argument \"toolbarSubtitle\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("toolbarSubtitle");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"toolbarSubtitle\" is marked as non-null but was passed a null value.");
        }
        return new CollaboratorsFragmentArgs(string);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollaboratorsFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toolbarSubtitle, ((CollaboratorsFragmentArgs) obj).toolbarSubtitle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Needs no null check because the constructor rejects a null subtitle; it uses the same
        // single field as equals, so equal objects hash alike.
        return this.toolbarSubtitle.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("CollaboratorsFragmentArgs(toolbarSubtitle=").append(this.toolbarSubtitle).append(")").toString();
    }
}
