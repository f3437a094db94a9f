package com.evsatro.cloudikecontacts.core.restore;

import P7.d_2;

import com.evsatro.cloudikecontacts.core.data.dto.ContactItem;

public final class RestoreOnSubsKt {
    /**
     * One-line summary for logs; phones and emails appear through their own toString output.
     */
    public static final String shortDescription(ContactItem contactItem) {
        d_2.l("<this>", contactItem);
        return "fullName= " + contactItem.getFullName() + ", phones= " + contactItem.getPhones() + ", emails= " + contactItem.getEmails();
    }
}
