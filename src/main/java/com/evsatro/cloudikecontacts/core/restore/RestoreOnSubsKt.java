/*
 * Formats a one-line log description of a ContactItem from its full name, phone list and email
 * list, rejecting a null item first.
 */
package com.evsatro.cloudikecontacts.core.restore;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.cloudikecontacts.core.data.dto.ContactItem;

public final class RestoreOnSubsKt {
    public static final String shortDescription(ContactItem contactItem) {
        Intrinsics.checkNotNullParameter(contactItem, "<this>");
        return "fullName= " + contactItem.getFullName() + ", phones= " + contactItem.getPhones() + ", emails= " + contactItem.getEmails();
    }
}
