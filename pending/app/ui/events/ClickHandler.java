package app.ui.events;

import android.app.Activity;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import factory.RoomQueryFactory;

import dialogs.SimpleDialog;

import endicon.ClearTextEndIcon;
import endicon.EndIconAction;
import endicon.PasswordToggleEndIcon;

import com.evsatro.evsatro.ui.ActivityBase;
import com.evsatro.evsatro.ui.BaseWebViewFragment;
import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.NavActivity;
import com.evsatro.evsatro.ui.UpdateHardBlockActivity;
import com.evsatro.evsatro.ui.cleaner.CleanerAnalyzingFragment;
import com.evsatro.evsatro.ui.cleaner.CleanerBaseFragment;
import com.evsatro.evsatro.ui.cleaner.CleanerCleanedFragment;
import com.evsatro.evsatro.ui.cleaner.CleanerCleaningFragment;
import com.evsatro.evsatro.ui.cleaner.CleanerEmptyFragment;
import com.evsatro.evsatro.ui.cleaner.CleanerInactiveFragment;
import com.evsatro.evsatro.ui.cleaner.CleanerRootFragment;
import com.evsatro.evsatro.ui.cleaner.CleanerRootVM;
import com.evsatro.evsatro.ui.docs.create.DocsNoWalletFragment;
import com.evsatro.evsatro.ui.files.open.FilesMediaFragment;
import com.evsatro.evsatro.ui.more.notifications.NotificationsFragment;
import com.evsatro.evsatro.ui.more.profile.statistic.StatisticFragment;
import com.evsatro.evsatro.ui.photos.albums.persons.PersonsFragment;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.google.android.material.datepicker.MaterialDatePicker;

import navigation.NavigationHelper;

/**
 * One listener serves many buttons. `type` picks the action, and `target` must be the class that
 * case casts to, or the click throws ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Activity activity;
        int clickType = this.type;
        Object clickTarget = this.target;
        switch (clickType) {
            case 0:
                ActivityBase activityBase = (ActivityBase) clickTarget;
                activityBase.finish();
                return;
            case 1:
                BaseWebViewFragment baseWebViewFragment = (BaseWebViewFragment) clickTarget;
                // The web view is marked closed before leaving. Inside a NavActivity it navigates
                // back; otherwise it finishes the host activity, if any.
                baseWebViewFragment.getWebViewModel().isOpen = false;
                if (baseWebViewFragment.n() instanceof NavActivity) {
                    baseWebViewFragment.navigateBackSafely();
                    return;
                }
                activity = baseWebViewFragment.n();
                if (activity != null) {
                    activity.finish();
                }
                return;
            case 2:
                SimpleDialog simpleDialog = (SimpleDialog) clickTarget;
                // A null dialog is allowed here; the click then does nothing.
                if (simpleDialog != null) {
                    simpleDialog.dismiss();
                    return;
                }
                return;
            case 3:
                UpdateHardBlockActivity updateHardBlockActivity = (UpdateHardBlockActivity) clickTarget;
                UiExtensionsKt.goToStore(updateHardBlockActivity);
                return;
            case 4:
                CleanerAnalyzingFragment cleanerAnalyzingFragment = (CleanerAnalyzingFragment) clickTarget;
                ((CleanerRootVM) cleanerAnalyzingFragment.rootViewModel.getValue()).events = DialogHelper.showTextDialogWithDefaults(cleanerAnalyzingFragment.X(), null, cleanerAnalyzingFragment.v(2132017834), 2132017167, 2132017165, new RoomQueryFactory(1), 64);
                return;
            case 5:
                CleanerBaseFragment cleanerBaseFragment = (CleanerBaseFragment) clickTarget;
                // Navigation goes through the root fragment's controller, not this fragment's.
                CleanerRootFragment cleanerRootFragment = (CleanerRootFragment) cleanerBaseFragment.rootFragment.getValue();
                NavigationHelper.navControllerOf(cleanerRootFragment).r();
                return;
            case 6:
                CleanerCleanedFragment.onDoneClicked((CleanerCleanedFragment) clickTarget);
                return;
            case 7:
                CleanerCleaningFragment cleanerCleaningFragment = (CleanerCleaningFragment) clickTarget;
                ((CleanerRootVM) cleanerCleaningFragment.rootViewModel.getValue()).events = DialogHelper.showTextDialogWithDefaults(cleanerCleaningFragment.X(), null, cleanerCleaningFragment.v(2132017833), 2132017166, 2132017164, new RoomQueryFactory(2), 64);
                return;
            case 8:
                CleanerEmptyFragment.onBackClick((CleanerEmptyFragment) clickTarget);
                return;
            case 9:
                CleanerInactiveFragment.onBackClick((CleanerInactiveFragment) clickTarget);
                return;
            case 10:
                DocsNoWalletFragment docsNoWalletFragment = (DocsNoWalletFragment) clickTarget;
                NavigationHelper.navControllerOf(docsNoWalletFragment).p(2131362531, null, null);
                return;
            case 11:
                FilesMediaFragment filesMediaFragment = (FilesMediaFragment) clickTarget;
                filesMediaFragment.handleBackPress();
                return;
            case 12:
                NotificationsFragment notificationsFragment = (NotificationsFragment) clickTarget;
                notificationsFragment.navigateBackSafely();
                return;
            case 13:
                StatisticFragment statisticFragment = (StatisticFragment) clickTarget;
                statisticFragment.navigateBackSafely();
                return;
            case 14:
                PersonsFragment personsFragment = (PersonsFragment) clickTarget;
                personsFragment.navigateBackSafely();
                return;
            case 15:
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) clickTarget;
                materialDatePicker.m0();
                throw null;
            case 16:
                ClearTextEndIcon clearTextEndIcon = (ClearTextEndIcon) clickTarget;
                EditText editText = clearTextEndIcon.editText;
                // A null edit text skips both the clear and the icon refresh.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextEndIcon.refreshIconState();
                    return;
                }
                return;
            case 17:
                ((EndIconAction) clickTarget).onIconClicked();
                return;
            // Type 18 and any other unlisted type all act as the password toggle.
            default:
                PasswordToggleEndIcon passwordToggleEndIcon = (PasswordToggleEndIcon) clickTarget;
                TextView textView = passwordToggleEndIcon.editText;
                if (textView != null) {
                    // The selection end is read before the transformation changes and put back
                    // afterwards. A value of -1 (no selection) is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentTextView = passwordToggleEndIcon.editText;
                    // An existing password transformation is removed. Anything else, including
                    // none, becomes a password transformation.
                    if (currentTextView != null && (currentTextView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleEndIcon.editText.setTransformationMethod(null);
                    } else {
                        passwordToggleEndIcon.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleEndIcon.editText.setSelection(selectionEnd);
                    }
                    passwordToggleEndIcon.refreshIconState();
                    return;
                }
                return;
        }
    }
}
