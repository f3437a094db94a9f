/*
 * Turns backup-related data into text for display: a contact's best available name and a localized
 * label for a backup frequency. Both are static helpers with no shared state.
 */
package app.contacts.backup;

import androidx.fragment.app.Fragment;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.cloudikecontacts.core.backup.PlannedBackupProcessor;
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem;

import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContactBackupText {
    /**
     * Falls back in order: a non-empty full name, then the first phone value, then the first email
     * value, and null when the contact has none of these; a null or empty phone or email list
     * counts as absent.
     */
    public static final String getDisplayName(ContactItem contactItem) {
        Intrinsics.checkNotNullParameter(contactItem, "<this>");
        String fullName = contactItem.getFullName();
        if (fullName == null || fullName.length() == 0) {
            Collection phones = contactItem.getPhones();
            if (phones != null && !phones.isEmpty()) {
                List<ContactItem.TypedValue> phoneList = contactItem.getPhones();
                Intrinsics.checkNotNull(phoneList);
                return ((ContactItem.TypedValue) CollectionsKt.first(phoneList)).getValue();
            }
            Collection emails = contactItem.getEmails();
            if (emails == null || emails.isEmpty()) {
                return null;
            }
            List<ContactItem.TypedValue> emailList = contactItem.getEmails();
            Intrinsics.checkNotNull(emailList);
            return ((ContactItem.TypedValue) CollectionsKt.first(emailList)).getValue();
        }
        return contactItem.getFullName();
    }

    public static final String getFrequencyLabel(PlannedBackupProcessor.BackupFrequency backupFrequency, Fragment fragment) {
        // Each frequency maps to one string resource read through the fragment; a value outside
        // the four cases throws NoWhenBranchMatchedException, and a null frequency fails in the
        // switch with NullPointerException.
        switch (backupFrequency) {
            case NONE:
                return AppUtils.getString(fragment, R.string.bf_never);
            case DAILY:
                return AppUtils.getString(fragment, R.string.bf_daily);
            case WEEKLY:
                return AppUtils.getString(fragment, R.string.bf_weekly);
            case MONTHLY:
                return AppUtils.getString(fragment, R.string.bf_monthly);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
