/*
 * Binds the fragment_more_settings layout, exposing twenty-five views, mostly LinearLayout rows
 * and groups, SwitchCompat toggles and TextViews, plus two untyped View dividers and one Button.
 * inflate inflates the layout and hands it to bind. bind resolves all twenty-five ids in
 * declaration order and constructs the binding only if none is missing, so no field is ever null.
 * The binding only locates views; any link between a row and its switch, or between a group and
 * its contents, is left to the caller.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_more_settings. */
public final class FragmentMoreSettingsBinding implements ViewBinding {
    /**
     * The view handed to bind, returned unchanged by getRoot. Every other field is found among its
     * descendants.
     */
    @NonNull
    private final View rootView;

    /**
     * A row and its switch are separate fields looked up independently. The binding does not
     * require the switch to sit inside the row.
     */
    @NonNull
    public final LinearLayout rowAutoUpload;

    /**
     * The declared type is SwitchCompat, so a framework Switch with this id would fail the cast in
     * bind.
     */
    @NonNull
    public final SwitchCompat autoUploadSwitcher;

    @NonNull
    public final LinearLayout rowVideo;

    @NonNull
    public final SwitchCompat iconVideoSwitch;

    @NonNull
    public final LinearLayout rowMobileData;

    @NonNull
    public final SwitchCompat wifiOnlySwitch;

    @NonNull
    public final LinearLayout rowSelectFolders;

    /**
     * groupSecurity and the fields after it are separate lookups. Nesting in the layout does not
     * change the order, which follows the field declarations.
     */
    @NonNull
    public final LinearLayout groupSecurity;

    @NonNull
    public final LinearLayout layoutRecoveryKey;

    @NonNull
    public final TextView recoveryKeyHint;

    /**
     * Despite the btn prefix, this is a LinearLayout. A Button with this id would fail the cast,
     * because Button is not a LinearLayout.
     */
    @NonNull
    public final LinearLayout btnSecurityPin;

    @NonNull
    public final SwitchCompat recoveryKeySwitcher;

    /**
     * Typed only as View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View securityLockCodeDivider;

    @NonNull
    public final LinearLayout groupBiometricToken;

    /**
     * Like securityLockCodeDivider, this has no narrower type, so the lookup never fails on class
     * and fails only when the id is missing.
     */
    @NonNull
    public final View securityFingerprintDivider;

    @NonNull
    public final LinearLayout btnBiometric;

    @NonNull
    public final SwitchCompat biometricTokenSwitcher;

    @NonNull
    public final LinearLayout groupRecoveryKeyAction;

    @NonNull
    public final LinearLayout btnLanguage;

    @NonNull
    public final TextView selectedLanguage;

    @NonNull
    public final LinearLayout groupResetLanguage;

    /**
     * Unlike the other btn fields, which are LinearLayouts, this one is declared as a real Button.
     */
    @NonNull
    public final Button btnResetLang;

    @NonNull
    public final LinearLayout btnAppearance;

    @NonNull
    public final TextView appearance;

    @NonNull
    public final LinearLayout btnContactsBackup;

    /**
     * The private constructor takes all twenty-five views in lookup order. Only bind calls it,
     * after every lookup has succeeded.
     */
    private FragmentMoreSettingsBinding(@NonNull View rootView, @NonNull LinearLayout rowAutoUpload, @NonNull SwitchCompat autoUploadSwitcher, @NonNull LinearLayout rowVideo, @NonNull SwitchCompat iconVideoSwitch, @NonNull LinearLayout rowMobileData, @NonNull SwitchCompat wifiOnlySwitch, @NonNull LinearLayout rowSelectFolders, @NonNull LinearLayout groupSecurity, @NonNull LinearLayout layoutRecoveryKey, @NonNull TextView recoveryKeyHint, @NonNull LinearLayout btnSecurityPin, @NonNull SwitchCompat recoveryKeySwitcher, @NonNull View securityLockCodeDivider, @NonNull LinearLayout groupBiometricToken, @NonNull View securityFingerprintDivider, @NonNull LinearLayout btnBiometric, @NonNull SwitchCompat biometricTokenSwitcher, @NonNull LinearLayout groupRecoveryKeyAction, @NonNull LinearLayout btnLanguage, @NonNull TextView selectedLanguage, @NonNull LinearLayout groupResetLanguage, @NonNull Button btnResetLang, @NonNull LinearLayout btnAppearance, @NonNull TextView appearance, @NonNull LinearLayout btnContactsBackup) {
        this.rootView = rootView;
        this.rowAutoUpload = rowAutoUpload;
        this.autoUploadSwitcher = autoUploadSwitcher;
        this.rowVideo = rowVideo;
        this.iconVideoSwitch = iconVideoSwitch;
        this.rowMobileData = rowMobileData;
        this.wifiOnlySwitch = wifiOnlySwitch;
        this.rowSelectFolders = rowSelectFolders;
        this.groupSecurity = groupSecurity;
        this.layoutRecoveryKey = layoutRecoveryKey;
        this.recoveryKeyHint = recoveryKeyHint;
        this.btnSecurityPin = btnSecurityPin;
        this.recoveryKeySwitcher = recoveryKeySwitcher;
        this.securityLockCodeDivider = securityLockCodeDivider;
        this.groupBiometricToken = groupBiometricToken;
        this.securityFingerprintDivider = securityFingerprintDivider;
        this.btnBiometric = btnBiometric;
        this.biometricTokenSwitcher = biometricTokenSwitcher;
        this.groupRecoveryKeyAction = groupRecoveryKeyAction;
        this.btnLanguage = btnLanguage;
        this.selectedLanguage = selectedLanguage;
        this.groupResetLanguage = groupResetLanguage;
        this.btnResetLang = btnResetLang;
        this.btnAppearance = btnAppearance;
        this.appearance = appearance;
        this.btnContactsBackup = btnContactsBackup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached with attachToRoot false. The view joins parent only through addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_more_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreSettingsBinding bind(@NonNull View rootView) {
        int id;
        // The first null result breaks out with id still set. For example, if both iconVideoSwitch
        // and appearance were missing, the message names iconVideoSwitch, the fourth lookup, and
        // appearance is never searched for.
        missingId: {
            id = R.id.rowAutoUpload;
            LinearLayout rowAutoUpload = ViewBindings.findChildViewById(rootView, id);
            if (rowAutoUpload == null) {
                break missingId;
            }
            id = R.id.autoUploadSwitcher;
            SwitchCompat autoUploadSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (autoUploadSwitcher == null) {
                break missingId;
            }
            id = R.id.rowVideo;
            LinearLayout rowVideo = ViewBindings.findChildViewById(rootView, id);
            if (rowVideo == null) {
                break missingId;
            }
            id = R.id.iconVideoSwitch;
            SwitchCompat iconVideoSwitch = ViewBindings.findChildViewById(rootView, id);
            if (iconVideoSwitch == null) {
                break missingId;
            }
            id = R.id.rowMobileData;
            LinearLayout rowMobileData = ViewBindings.findChildViewById(rootView, id);
            if (rowMobileData == null) {
                break missingId;
            }
            id = R.id.wifiOnlySwitch;
            SwitchCompat wifiOnlySwitch = ViewBindings.findChildViewById(rootView, id);
            if (wifiOnlySwitch == null) {
                break missingId;
            }
            id = R.id.rowSelectFolders;
            LinearLayout rowSelectFolders = ViewBindings.findChildViewById(rootView, id);
            if (rowSelectFolders == null) {
                break missingId;
            }
            // Lookups from here cover the security section. A layout change that removes any of
            // these ids makes every bind call throw.
            id = R.id.groupSecurity;
            LinearLayout groupSecurity = ViewBindings.findChildViewById(rootView, id);
            if (groupSecurity == null) {
                break missingId;
            }
            id = R.id.layoutRecoveryKey;
            LinearLayout layoutRecoveryKey = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecoveryKey == null) {
                break missingId;
            }
            id = R.id.recoveryKeyHint;
            TextView recoveryKeyHint = ViewBindings.findChildViewById(rootView, id);
            if (recoveryKeyHint == null) {
                break missingId;
            }
            id = R.id.btnSecurityPin;
            LinearLayout btnSecurityPin = ViewBindings.findChildViewById(rootView, id);
            if (btnSecurityPin == null) {
                break missingId;
            }
            id = R.id.recoveryKeySwitcher;
            SwitchCompat recoveryKeySwitcher = ViewBindings.findChildViewById(rootView, id);
            if (recoveryKeySwitcher == null) {
                break missingId;
            }
            id = R.id.securityLockCodeDivider;
            // No type narrowing applies beyond View, so the assignment cannot throw a
            // ClassCastException.
            View securityLockCodeDivider = ViewBindings.findChildViewById(rootView, id);
            if (securityLockCodeDivider == null) {
                break missingId;
            }
            id = R.id.groupBiometricToken;
            LinearLayout groupBiometricToken = ViewBindings.findChildViewById(rootView, id);
            if (groupBiometricToken == null) {
                break missingId;
            }
            id = R.id.securityFingerprintDivider;
            View securityFingerprintDivider = ViewBindings.findChildViewById(rootView, id);
            if (securityFingerprintDivider == null) {
                break missingId;
            }
            id = R.id.btnBiometric;
            LinearLayout btnBiometric = ViewBindings.findChildViewById(rootView, id);
            if (btnBiometric == null) {
                break missingId;
            }
            // As with the other switches, this lookup also checks the class. A view of another
            // type with this id fails here rather than in the null check.
            id = R.id.biometricTokenSwitcher;
            SwitchCompat biometricTokenSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (biometricTokenSwitcher == null) {
                break missingId;
            }
            id = R.id.groupRecoveryKeyAction;
            LinearLayout groupRecoveryKeyAction = ViewBindings.findChildViewById(rootView, id);
            if (groupRecoveryKeyAction == null) {
                break missingId;
            }
            id = R.id.btnLanguage;
            LinearLayout btnLanguage = ViewBindings.findChildViewById(rootView, id);
            if (btnLanguage == null) {
                break missingId;
            }
            id = R.id.selectedLanguage;
            TextView selectedLanguage = ViewBindings.findChildViewById(rootView, id);
            if (selectedLanguage == null) {
                break missingId;
            }
            id = R.id.groupResetLanguage;
            LinearLayout groupResetLanguage = ViewBindings.findChildViewById(rootView, id);
            if (groupResetLanguage == null) {
                break missingId;
            }
            id = R.id.btnResetLang;
            // This lookup needs the view with this id to be a Button or a subclass of Button.
            Button btnResetLang = ViewBindings.findChildViewById(rootView, id);
            if (btnResetLang == null) {
                break missingId;
            }
            id = R.id.btnAppearance;
            LinearLayout btnAppearance = ViewBindings.findChildViewById(rootView, id);
            if (btnAppearance == null) {
                break missingId;
            }
            id = R.id.appearance;
            TextView appearance = ViewBindings.findChildViewById(rootView, id);
            if (appearance == null) {
                break missingId;
            }
            // This is the last of the twenty-five lookups. Passing it means every field can be
            // filled.
            id = R.id.btnContactsBackup;
            LinearLayout btnContactsBackup = ViewBindings.findChildViewById(rootView, id);
            if (btnContactsBackup == null) {
                break missingId;
            }
            // The arguments follow the same order as the constructor parameters and the lookups
            // above.
            return new FragmentMoreSettingsBinding((View) rootView, rowAutoUpload, autoUploadSwitcher, rowVideo, iconVideoSwitch, rowMobileData, wifiOnlySwitch, rowSelectFolders, groupSecurity, layoutRecoveryKey, recoveryKeyHint, btnSecurityPin, recoveryKeySwitcher, securityLockCodeDivider, groupBiometricToken, securityFingerprintDivider, btnBiometric, biometricTokenSwitcher, groupRecoveryKeyAction, btnLanguage, selectedLanguage, groupResetLanguage, btnResetLang, btnAppearance, appearance, btnContactsBackup);
        }
        // id holds the first id that failed. getResourceName gives its package:type/entry name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
